/*
 * Hosts the screen for entering a doctor's visiting timings and consultation fee at a practice,
 * and hands state and logic to EditRelationViewModel. The fragment builds or restores the view
 * model, binds it to the layout and calls its init on every view creation, which starts the
 * practice fetch. When the view model submits, createPractice runs a PracticeProfileUpdateTask.
 * That task's completion comes back through onProfileUpdateComplete and is passed on to the view
 * model. Activity results and saved state are forwarded to the view model the same way.
 */
package com.priridex.droid.profile.edit.relation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.common.resource.ApiResponse;
import g.n.a.h.s.extensions.FragmentExtensionsKt;
import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.ClaimBaseFragment;
import com.priridex.droid.profile.claim.viewcontract.ClaimClinicProfileViewContract;
import com.priridex.droid.profile.databinding.FragmentClaimClinicVisitingDetailBinding;
import com.priridex.droid.profile.edit.relation.viewmodel.EditRelationViewModel;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.network.asynctasks.practice.PracticeProfileUpdateTask;
import com.priridex.droid.profile.utils.OnProfileUpdateCompleteListener;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;

import org.json.JSONObject;

public class EditRelationFragment extends ClaimBaseFragment implements ClaimClinicProfileViewContract,
        OnProfileUpdateCompleteListener<PracticeProfile> {
    private static final String BUNDLE_SAVE_VIEW_MODEL = "save_view_model";
    private EditRelationViewModel mClaimClinicEditProfileViewModel;

    @Override
    public void createPractice(int apiVersion, int requestType, int doctorId, PracticeProfile practiceProfile,
                               boolean shouldFinish, JSONObject postData, JSONObject relationParams) {

        // The task is built with 0 and false for its third and sixth arguments and with this
        // fragment as its completion listener, so the result arrives in onProfileUpdateComplete.
        PracticeProfileUpdateTask task = new PracticeProfileUpdateTask(getContext(), apiVersion, 0,
                doctorId, practiceProfile, false, this);

        // postData goes first and relationParams second; when EditRelationViewModel submits,
        // postData is null and the relation JSON carries the timings, fee and doctor id.
        task.execute(postData, relationParams);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mClaimClinicEditProfileViewModel.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        // There are three cases. A first creation builds the view model from preferences and
        // arguments. A restore reads it from the bundle. A view recreated with no saved state
        // keeps the instance the fragment already holds.
        if (savedInstanceState == null && mClaimClinicEditProfileViewModel == null) {
            mClaimClinicEditProfileViewModel = new EditRelationViewModel(
                    new ProfilePreferenceUtils(getContext()),
                    getArguments()
            );
        } else if (savedInstanceState != null) {
            mClaimClinicEditProfileViewModel = savedInstanceState.getParcelable(BUNDLE_SAVE_VIEW_MODEL);
        }

        FragmentClaimClinicVisitingDetailBinding
                fragmentEditClinicProfileBinding =
                DataBindingUtil.inflate(inflater, R.layout
                        .fragment_claim_clinic_visiting_detail, null, false);

        fragmentEditClinicProfileBinding.setClaimClinicEditProfileViewModel(mClaimClinicEditProfileViewModel);
        // init runs after binding and on each view creation. This sets the toolbar title before
        // onViewCreated reads it and starts a fresh practice fetch each time.
        mClaimClinicEditProfileViewModel.init(getContext(), new ProfileRequestHelper(getContext()),
                getTag(), getResources(), this);

        return fragmentEditClinicProfileBinding.getRoot();
    }

    @Override
    public void onProfileUpdateComplete(boolean success, String errorMessage,
            ApiResponse<PracticeProfile> response, Context context) {

        mClaimClinicEditProfileViewModel.profileUpdateComplete(success, getContext());
    }

    @Override
    public void onProfileUpdateCompleteNowUploadPhoto(boolean success, String errorMessage,
            ApiResponse<PracticeProfile> response, Context context) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that onCreateView reads back, which relies on the view model's
        // Parcelable CREATOR.
        outState.putParcelable(BUNDLE_SAVE_VIEW_MODEL, mClaimClinicEditProfileViewModel);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentExtensionsKt.getToolbarHelper(this).setTitle(mClaimClinicEditProfileViewModel.getToolbarTitle());
    }
}

/*
 * Runs the screen for adding or editing a doctor's clinic practice, handing all form state and
 * validation to EditPracticeProfileViewModel and serving as that view model's view contract. The
 * view model is restored from saved state when there is any; otherwise it is built once from the
 * fragment arguments. On every view creation it is then given the fragment tag, fresh helpers and
 * a weak reference back to this fragment. Clicks on the two timing fields and the location field
 * go to the matching field view models and are tracked as interactions. When the view model asks
 * to save, an update task runs, and both of its completion callbacks return the response to the
 * view model, which either closes the flow or shows an error.
 */
package com.priridex.droid.profile.edit.clinicmvvm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.common.resource.ApiResponse;
import g.n.a.h.s.extensions.FragmentExtensionsKt;

import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.ClaimBaseFragment;
import com.priridex.droid.profile.claim.viewcontract.ClaimClinicProfileViewContract;
import com.priridex.droid.profile.databinding.FragmentClaimClinicEditBinding;
import com.priridex.droid.profile.edit.clinicmvvm.viewmodel.EditPracticeProfileViewModel;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.network.asynctasks.practice.PracticeProfileUpdateTask;
import com.priridex.droid.profile.utils.OnProfileUpdateCompleteListener;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class EditPracticeProfileFragment extends ClaimBaseFragment
        implements ClaimClinicProfileViewContract, OnProfileUpdateCompleteListener<PracticeProfile> {
    /**
     * Bundle key under which the parcelable view model is saved in onSaveInstanceState and read
     * back in onCreateView.
     */
    private static final String BUNDLE_SAVE_VIEW_MODEL = "save_view_model";

    /**
     * Kept across repeated onCreateView calls on the same instance, and replaced by the parcelled
     * copy whenever saved state is present.
     */
    private EditPracticeProfileViewModel mEditPracticeProfileViewModel;

    /**
     * The timing field view model uses its own request code, so the picked timings come back
     * through onActivityResult and the view model's request-code switch.
     */
    private void onDoctorTimingClick(View view) {
        mEditPracticeProfileViewModel.getDoctorTimingFieldViewModel().onSessionTimingsClick(view);
        ProfileEventTracker.Profile.trackInteracted("Doctor Timing", "More Details");
    }

    private void onPracticeTimingClick(View view) {
        mEditPracticeProfileViewModel.getPracticeTimingFieldViewModel().onSessionTimingsClick(view);
        ProfileEventTracker.Profile.trackInteracted("Practice Timing", "More Details");
    }

    private void onLocationClick(View view) {
        mEditPracticeProfileViewModel.getAddressFieldViewModel().onLocationSelectionClick(view);
        ProfileEventTracker.Profile.trackInteracted("Location", "More Details");
    }

    /**
     * Called by the view model only after validation passes. Clinic params and relation params go
     * to the task as varargs in that order. The isChanged argument is not used, because the task
     * always receives true. This fragment is passed as the completion listener.
     */
    @Override
    public void createPractice(int practiceProfileId, int relationId, int doctorFabricId,
                               PracticeProfile model, boolean isChanged, JSONObject params,
                               JSONObject params1) {
        new PracticeProfileUpdateTask(getContext(), practiceProfileId, relationId,
                doctorFabricId, model, true, this).execute(params, params1);
    }

    /**
     * Every result is forwarded; the view model ignores non-OK results and routes the rest by
     * request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        mEditPracticeProfileViewModel.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved state wins over any view model still held in memory. A new one is built only when
        // neither exists, and its constructor requires a "bundle_clinic_model" relation with a
        // non-null practice in the arguments.
        if (savedInstanceState != null) {
            mEditPracticeProfileViewModel = savedInstanceState.getParcelable(BUNDLE_SAVE_VIEW_MODEL);
        } else if (mEditPracticeProfileViewModel == null) {
            mEditPracticeProfileViewModel = new EditPracticeProfileViewModel(
                    new ProfilePreferenceUtils(getContext()), getArguments());
        }
        // The tag lets the view model find this fragment again from a view's context. init then
        // supplies resources, a request helper and the weak contract reference, none of which come
        // from the parcel.
        mEditPracticeProfileViewModel.setFragmentTag(getTag());
        mEditPracticeProfileViewModel.init(new ProfileRequestHelper(getContext()),
                getResources(), new WeakReference<ClaimClinicProfileViewContract>(this));

        // Inflated with no parent and not attached; the returned root is attached by the fragment
        // framework.
        FragmentClaimClinicEditBinding fragmentClaimClinicEditBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_claim_clinic_edit,
                        null, false);
        fragmentClaimClinicEditBinding.setEditPracticeProfileViewModel(mEditPracticeProfileViewModel);
        fragmentClaimClinicEditBinding.layoutFieldDoctorTiming.timingView.setOnClickListener(
                this::onDoctorTimingClick);
        fragmentClaimClinicEditBinding.layoutFieldPracticeTiming.timingView.setOnClickListener(
                this::onPracticeTimingClick);
        fragmentClaimClinicEditBinding.layoutFieldLocation.etLocation.setOnClickListener(
                this::onLocationClick);

        ProfileEventTracker.Profile.trackInitiated("More Details", "Clinic");

        return fragmentClaimClinicEditBinding.getRoot();
    }

    /**
     * Both completion callbacks do the same work and ignore the passed id and context, using
     * getContext() instead.
     */
    @Override
    public void onProfileUpdateComplete(boolean isSuccess, String id, ApiResponse<PracticeProfile> practiceProfile,
                                        Context context) {
        mEditPracticeProfileViewModel.profileCreateSuccess(isSuccess, getContext(), practiceProfile);
    }

    @Override
    public void onProfileUpdateCompleteNowUploadPhoto(boolean isSuccess, String id,
                                                      ApiResponse<PracticeProfile> practiceProfile, Context context) {
        mEditPracticeProfileViewModel.profileCreateSuccess(isSuccess, getContext(), practiceProfile);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(BUNDLE_SAVE_VIEW_MODEL, mEditPracticeProfileViewModel);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The title was chosen by the view model's init during onCreateView, so it is ready by the
        // time this runs.
        FragmentExtensionsKt.getToolbarHelper(this).setTitle(mEditPracticeProfileViewModel.getToolbarTitle());
    }
}

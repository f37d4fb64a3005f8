/*
 * Hosts the doctor search form in the claim flow: it creates or restores a
 * SearchDoctorProfileViewModel, binds it to the inflated layout and forwards picker results to it.
 * Taps on the city and speciality inputs open pickers through the view model, and their answers
 * come back through onActivityResult. The view model is stored as a Parcelable in
 * onSaveInstanceState and read back in onCreateView, so the entered values survive recreation.
 */
package com.priridex.droid.profile.search.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.ClaimBaseFragment;
import com.priridex.droid.profile.databinding.FragmentClaimDoctorSearchBinding;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.search.doctor.viewmodel.SearchDoctorProfileViewModel;

import g.n.a.h.s.extensions.FragmentExtensionsKt;

public class SearchDoctorProfileFragment extends ClaimBaseFragment implements View.OnClickListener {

    /**
     * Key under which the parcelled view model is saved and later read back.
     */
    private static final String BUNDLE_SAVE_VIEW_MODEL = "save_view_model";
    private SearchDoctorProfileViewModel mClaimDoctorEditProfileViewModel;

    private void onCityClick(View v) {
        mClaimDoctorEditProfileViewModel.getCityFieldViewModel().onCitySelectionClick(v);
        ProfileEventTracker.Profile.trackInteracted("City");
    }

    private void onSpecialityClick(View v) {
        mClaimDoctorEditProfileViewModel.getSpecialityFieldViewModel().onSpecialisationSelectionClick(v);
        ProfileEventTracker.Profile.trackInteracted("Speciality");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view model is only set in onCreateView, so a result that arrives before then is
        // dropped.
        if (mClaimDoctorEditProfileViewModel != null) {
            mClaimDoctorEditProfileViewModel.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Three cases: a first creation builds a view model prefilled from the arguments, a
        // restore reads the parcelled one, and a kept fragment with no saved state reuses its
        // existing model.
        if (savedInstanceState == null && mClaimDoctorEditProfileViewModel == null) {
            mClaimDoctorEditProfileViewModel = new SearchDoctorProfileViewModel();
            mClaimDoctorEditProfileViewModel.setSearchDetails(getArguments());
        } else if (savedInstanceState != null) {
            mClaimDoctorEditProfileViewModel =
                    savedInstanceState.getParcelable(BUNDLE_SAVE_VIEW_MODEL);
        }
        // Runs on every path, so a new, restored or reused model is bound to the current tag,
        // context and resources before the layout uses it.
        mClaimDoctorEditProfileViewModel.setFragmentTag(getTag());
        mClaimDoctorEditProfileViewModel.init(new ProfileRequestHelper(getContext()), getResources());

        // Inflated without a parent, and the returned root is attached by the fragment manager.
        FragmentClaimDoctorSearchBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_claim_doctor_search, null, false);
        dataBinding.setClaimDoctorSearchProfileViewModel(mClaimDoctorEditProfileViewModel);
        // Each input click also sends a tracking event naming the field.
        dataBinding.layoutClaimDoctorSearch.layoutFieldCity.editCityEt.setOnClickListener(this::onCityClick);
        dataBinding.layoutClaimDoctorSearch.layoutFieldSpeciality.addSpecialityEdittext.setOnClickListener(this::onSpecialityClick);
        ProfileEventTracker.Profile.trackInitiated();
        return dataBinding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(BUNDLE_SAVE_VIEW_MODEL, mClaimDoctorEditProfileViewModel);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the view model is already created and initialised here.
        FragmentExtensionsKt.getToolbarHelper(this).setTitle(mClaimDoctorEditProfileViewModel.getToolbarTitle());
    }
}

/*
 * A fragment that builds or restores a ClaimDoctorInitViewModel and binds it to its layout through
 * data binding. The view model survives recreation by being parceled in onSaveInstanceState and
 * read back in onCreateView. It then needs a fresh request helper and Resources. The fragment's
 * tag is set on it each time the view is created.
 */
package com.priridex.droid.profile.claim.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.priridex.droid.R;
import com.priridex.droid.profile.claim.ClaimBaseFragment;
import com.priridex.droid.profile.claim.onboarding.viewmodel.ClaimDoctorInitViewModel;
import com.priridex.droid.profile.databinding.FragmentClaimOnboardingBinding;
import com.priridex.droid.profile.network.ProfileRequestHelper;

/**
 * The doctor claim's first screen: it explains claiming and offers to find the doctor's profile
 * or to skip to creating one (ClaimDoctorInitViewModel).
 */
public class ClaimOnboardingFragment extends ClaimBaseFragment {
    /**
     * The bundle key that holds the parceled view model.
     */
    private static final String BUNDLE_SAVE_VIEW_MODEL = "save_view_model";

    private ClaimDoctorInitViewModel mClaimDoctorInitViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On recreation the restored view model takes the place of a new one.
        if (savedInstanceState != null) {
            mClaimDoctorInitViewModel = savedInstanceState.getParcelable(BUNDLE_SAVE_VIEW_MODEL);
        }
        if (mClaimDoctorInitViewModel == null) {
            mClaimDoctorInitViewModel = new ClaimDoctorInitViewModel(new ProfileRequestHelper(getContext()), getResources());
        } else {
            // Parceling does not carry the request helper, so a restored view model gets a new one
            // here.
            mClaimDoctorInitViewModel.init(new ProfileRequestHelper(getContext()), getResources());
        }
        // The tag lets the view model find this fragment by tag, as showRetryMessageBar does.
        mClaimDoctorInitViewModel.setFragmentTag(getTag());

        FragmentClaimOnboardingBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_claim_onboarding, null, false);
        binding.setClaimDoctorInitViewModel(mClaimDoctorInitViewModel);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The parcel holds the fragment tag, view id, footer button text and enabled state, which
        // are read back on recreation.
        outState.putParcelable(BUNDLE_SAVE_VIEW_MODEL, mClaimDoctorInitViewModel);
    }
}

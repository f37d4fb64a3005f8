/*
 * Shows the first screen for adding a clinic claim: it inflates a data-bound layout, binds a
 * ClaimClinicInitViewModel to it, records an "initiated" tracking event and titles the toolbar.
 * The view model is written into the saved state as a Parcelable and read back on recreation.
 * Whether the model is new, restored or kept from before, it gets a new ProfileRequestHelper and
 * the current Resources, through its constructor or init.
 */
package com.priridex.droid.profile.claim.clinic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.ClaimBaseFragment;
import com.priridex.droid.profile.claim.clinic.viewmodel.ClaimClinicInitViewModel;
import com.priridex.droid.profile.databinding.FragmentClaimClinicInitBinding;
import com.priridex.droid.profile.network.ProfileRequestHelper;

import g.n.a.h.s.extensions.FragmentExtensionsKt;

public class ClaimClinicInitFragment extends ClaimBaseFragment {
    private static final String BUNDLE_SAVE_VIEW_MODEL = "save_view_model";

    private ClaimClinicInitViewModel mClaimClinicInitViewModel;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // There are three cases: a first creation, a recreation from saved state, and a new view
        // for a fragment instance that kept its model, such as a return from the back stack.
        if (savedInstanceState == null && mClaimClinicInitViewModel == null) {
            mClaimClinicInitViewModel = new ClaimClinicInitViewModel(
                    new ProfileRequestHelper(getContext()), getResources());
        } else if (savedInstanceState != null) {
            // Restore the view model from the saved state
            mClaimClinicInitViewModel = savedInstanceState.getParcelable(BUNDLE_SAVE_VIEW_MODEL);
            // If nothing was saved under the key, a new model is built.
            if (mClaimClinicInitViewModel == null) {
                mClaimClinicInitViewModel = new ClaimClinicInitViewModel(
                        new ProfileRequestHelper(getContext()), getResources());
            } else {
                mClaimClinicInitViewModel.init(new ProfileRequestHelper(getContext()), getResources());
            }
        } else {
            // Update request helper and resources of the existing view model
            mClaimClinicInitViewModel.init(new ProfileRequestHelper(getContext()), getResources());
        }

        // The layout is inflated without a parent and not attached, and the returned root is
        // attached by the fragment manager.
        final FragmentClaimClinicInitBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_claim_clinic_init, null, false);
        binding.setClaimClinicInitViewModel(mClaimClinicInitViewModel);
        mClaimClinicInitViewModel.setFragmentTag(getTag());
        // This event fires every time the view is created, including back stack returns and
        // recreation.
        ProfileEventTracker.Profile.trackInitiated("Ownership details", "Clinic");
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // This save must use the same key that onCreateView reads. A null model is stored as null,
        // and restore then builds a new one.
        outState.putParcelable(BUNDLE_SAVE_VIEW_MODEL, mClaimClinicInitViewModel);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentExtensionsKt.getToolbarHelper(this).initToolbar(getString(R.string.profile_add_practice), true);
    }
}

/*
 * Reuses the practice search form and layout to add a practice the doctor visits. A
 * VisitingSearchViewModel takes the place of the plain search model. Its getSearchDetails tags
 * each bundle it builds with the visiting claim type, and the results view model reads that tag to
 * open matches as visited practices. City and locality taps, and the picker results that follow
 * them, go to the model's locality field. Backing out records a cancel with the name as typed.
 */
package com.priridex.droid.profile.search.visiting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.priridex.droid.R;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.profile.claim.ClaimBaseFragment;
import com.priridex.droid.profile.common.search.viewmodel.WebProfileViewModel;
import com.priridex.droid.profile.databinding.FragmentClaimClinicSearchBinding;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.search.clinic.viewmodel.SearchPracticeProfileViewModel;

import g.n.a.h.s.extensions.FragmentExtensionsKt;

/**
 * Search for a practice the doctor visits (as the owned clinic search does): its results open the
 * web profile to add the practice as visited.
 */
public class SearchVisitingPracticeFragment extends ClaimBaseFragment {

    private SearchPracticeProfileViewModel mSearchViewModel;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mSearchViewModel != null) {
            mSearchViewModel.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A model is made only on the first view creation; a rebuilt view reuses it along with
        // whatever was typed.
        if (mSearchViewModel == null) {
            mSearchViewModel = new VisitingSearchViewModel();
        }
        mSearchViewModel.setFragmentTag(getTag());
        // Each view build gives init a new request helper for the current context.
        mSearchViewModel.init(new ProfileRequestHelper(getContext()), getResources());
        FragmentClaimClinicSearchBinding dataBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_claim_clinic_search, null, false);
        dataBinding.setSearchPracticeProfileViewModel(mSearchViewModel);
        dataBinding.layoutFieldLocality.etCity.setOnClickListener(
                v -> mSearchViewModel.getLocalityFieldViewModel().onCitySelectionClick(v));
        dataBinding.layoutFieldLocality.etLocality.setOnClickListener(
                v -> mSearchViewModel.getLocalityFieldViewModel().onLocalitySelectionClick(v));
        return dataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentExtensionsKt.getToolbarHelper(this).setTitle(mSearchViewModel.getToolbarTitle());
    }

    public void onBackPressed() {
        // The cancel is tracked with the typed name and marked as a visiting search.
        ProfileEventTracker.Claim.trackCancelled("Clinic", mSearchViewModel.getNameFieldViewModel().getText().get(),
                -1, "Visiting");
    }

    /**
     * The clinic search, whose results are opened as visited practices.
     */
    static class VisitingSearchViewModel extends SearchPracticeProfileViewModel {
        /**
         * Takes the base bundle, which already holds the typed practice, and adds the claim type.
         * The base search then sends both to the results and to the practice form.
         */
        @Override
        public Bundle getSearchDetails() {
            Bundle bundle = super.getSearchDetails();
            bundle.putString(WebProfileViewModel.BUNDLE_EXTRA_CLAIM_TYPE, WebProfileViewModel.PRACTICE_VISITING);
            return bundle;
        }
    }
}

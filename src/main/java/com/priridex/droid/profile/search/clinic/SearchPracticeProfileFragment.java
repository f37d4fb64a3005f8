/*
 * Hosts the practice claim search form. It creates or restores a SearchPracticeProfileViewModel
 * and binds it to the clinic search layout. City and locality taps, and the picker results that
 * follow them, go to the view model's locality field. Every onCreateView calls setFragmentTag and
 * init again, so the model always gets this fragment's tag and a request helper and resources from
 * the current context.
 */
package com.priridex.droid.profile.search.clinic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.priridex.droid.R;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.profile.claim.ClaimBaseFragment;
import com.priridex.droid.profile.databinding.FragmentClaimClinicSearchBinding;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.search.clinic.viewmodel.SearchPracticeProfileViewModel;

import g.n.a.h.s.extensions.FragmentExtensionsKt;

/**
 * Search form screen for claiming a practice profile, as the doctor search is for doctors. Its
 * view model is parcelled into the saved state so entered fields survive recreation.
 */
public class SearchPracticeProfileFragment extends ClaimBaseFragment {

    private static final String BUNDLE_SAVE_VIEW_MODEL = "save_view_model";
    private SearchPracticeProfileViewModel mSearchPracticeProfileViewModel;

    /**
     * Beyond opening the picker, each tap records which field was touched.
     */
    private void onCityClick(View v) {
        mSearchPracticeProfileViewModel.getLocalityFieldViewModel().onCitySelectionClick(v);
        ProfileEventTracker.Profile.trackInteracted("City");
    }

    private void onLocalityClick(View v) {
        mSearchPracticeProfileViewModel.getLocalityFieldViewModel().onLocalitySelectionClick(v);
        ProfileEventTracker.Profile.trackInteracted("Locality");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers a result that arrives before onCreateView has made the model. The
        // model itself ignores request codes that are not its own.
        if (mSearchPracticeProfileViewModel != null) {
            mSearchPracticeProfileViewModel.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There are three cases. A first creation builds a new model. Any saved state replaces the
        // model with its parcelled copy. A view rebuilt without saved state, such as one coming
        // back from the back stack, keeps the existing model and everything typed into it.
        if (savedInstanceState == null && mSearchPracticeProfileViewModel == null) {
            mSearchPracticeProfileViewModel = new SearchPracticeProfileViewModel();
        } else if (savedInstanceState != null) {
            mSearchPracticeProfileViewModel = savedInstanceState.getParcelable(BUNDLE_SAVE_VIEW_MODEL);
        }
        mSearchPracticeProfileViewModel.setFragmentTag(getTag());
        // init runs before binding, so the toolbar title and button text it sets are already there
        // when the layout reads them.
        mSearchPracticeProfileViewModel.init(new ProfileRequestHelper(getContext()), getResources());

        // The layout is inflated without a parent; the fragment framework attaches the returned
        // root.
        FragmentClaimClinicSearchBinding dataBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_claim_clinic_search, null, false);
        dataBinding.setSearchPracticeProfileViewModel(mSearchPracticeProfileViewModel);
        dataBinding.layoutFieldLocality.etCity.setOnClickListener(this::onCityClick);
        dataBinding.layoutFieldLocality.etLocality.setOnClickListener(this::onLocalityClick);
        ProfileEventTracker.Profile.trackInitiated();
        return dataBinding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the whole view model, fields included; onCreateView reads it back under the same
        // key.
        outState.putParcelable(BUNDLE_SAVE_VIEW_MODEL, mSearchPracticeProfileViewModel);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title was set in the model's init, which onCreateView has already run.
        FragmentExtensionsKt.getToolbarHelper(this).setTitle(mSearchPracticeProfileViewModel.getToolbarTitle());
    }
}

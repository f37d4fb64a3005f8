/*
 * Shows claim search results in a RecyclerView whose adapter asks ProfileSearchResultsViewModel
 * for the item count and for filling each row. The view model comes from
 * ProfileSearchResultsFactory using the fragment arguments, or from the saved state, in which case
 * init attaches a new request helper and resources. Each row's item view model holds this
 * fragment, so a tap returns through onItemClick to the view model with the row's position. Back
 * reports a cancelled claim with the search query and the number of results.
 */
package com.priridex.droid.profile.common.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.profile.claim.ClaimBaseFragment;
import com.priridex.droid.profile.common.search.viewmodel.ProfileSearchItemViewModel;
import com.priridex.droid.profile.common.search.viewmodel.ProfileSearchResultsFactory;
import com.priridex.droid.profile.common.search.viewmodel.ProfileSearchResultsViewModel;
import com.priridex.droid.profile.databinding.FragmentClaimSearchResultsBinding;
import com.priridex.droid.profile.databinding.ListItemClaimSearchBinding;
import com.priridex.droid.profile.network.ProfileRequestHelper;

import g.n.a.h.s.extensions.FragmentExtensionsKt;

/**
 * The profiles a claim search found (doctor, clinic or the practices to choose from, as the
 * arguments' "bundle_view_type" says): a row opens what the view model says, the footer skips the
 * claim. The view model is parcelled into the saved state.
 */
public class ProfileSearchResultsFragment extends ClaimBaseFragment implements ProfileSearchResultViewContract {

    /**
     * Key under which onSaveInstanceState stores the parcelled view model and onCreateView looks
     * it up.
     */
    private static final String BUNDLE_SAVE_VIEW_MODEL = "save_view_model";
    private ProfileSearchResultsViewModel mViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A restored view model lacks its request helper and resources, so init supplies them
        // again.
        if (savedInstanceState != null && savedInstanceState.getParcelable(BUNDLE_SAVE_VIEW_MODEL) != null) {
            mViewModel = savedInstanceState.getParcelable(BUNDLE_SAVE_VIEW_MODEL);
            mViewModel.init(new ProfileRequestHelper(getContext()), getResources());
        } else if (mViewModel == null) {
            mViewModel = ProfileSearchResultsFactory.createViewModel(new ProfileRequestHelper(getContext()),
                    getResources(), getArguments());
        }
        // Set on every view creation, on each of the paths above.
        mViewModel.setFragmentTag(getTag());
        FragmentClaimSearchResultsBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_claim_search_results, container, false);
        binding.setClaimSearchResultsViewModel(mViewModel);
        binding.claimListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter has no list of its own; count and row contents come from mViewModel.
        binding.claimListRv.setAdapter(new ResultsAdapter());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is taken from the view model, which onCreateView has already set.
        FragmentExtensionsKt.getToolbarHelper(this).setTitle(mViewModel.getToolbarTitle());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored by onCreateView, which then calls init on the result.
        outState.putParcelable(BUNDLE_SAVE_VIEW_MODEL, mViewModel);
    }

    @Override
    public void onItemClick(View view, int position) {
        mViewModel.onItemClick(view, position);
    }

    /**
     * Back from the results cancels the claim search.
     */
    public void onBackPressed() {
        // The query comes from the arguments and is empty when there are no arguments or no query.
        String query = getArguments() == null ? "" : getArguments().getString(ProfileSearchResultsFactory.BUNDLE_NAME_QUERY, "");
        ProfileEventTracker.Claim.trackCancelled("", query, mViewModel.getItemCount(), "");
    }

    private class ResultsAdapter extends RecyclerView.Adapter<ProfileSearchResultViewHolder> {

        @NonNull
        @Override
        public ProfileSearchResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ListItemClaimSearchBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.list_item_claim_search, parent, false);
            // Each row's item view model gets this fragment as its
            // ProfileSearchResultViewContract, so row taps reach onItemClick.
            binding.setProfileSearchItemViewModel(new ProfileSearchItemViewModel(ProfileSearchResultsFragment.this));
            return new ProfileSearchResultViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ProfileSearchResultViewHolder holder, int position) {
            // The view model fills the holder's binding with the result at this position.
            mViewModel.updateBinding(holder, position);
        }

        @Override
        public int getItemCount() {
            return mViewModel.getItemCount();
        }
    }
}

/*
 * Keeps the inflated binding of one claim search row, so the results adapter can fill it on each
 * bind; the binding's root becomes the holder's item view.
 */
package com.priridex.droid.profile.common.search;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.profile.databinding.ListItemClaimSearchBinding;

/**
 * One row of the claim search results, holding its binding.
 */
public class ProfileSearchResultViewHolder extends RecyclerView.ViewHolder {

    private final ListItemClaimSearchBinding mBinding;

    public ProfileSearchResultViewHolder(ListItemClaimSearchBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public ListItemClaimSearchBinding getBinding() {
        return mBinding;
    }
}

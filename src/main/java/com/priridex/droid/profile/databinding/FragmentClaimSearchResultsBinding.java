/*
 * Base binding type for the fragment_claim_search_results layout. It holds a ButtonPlus, a
 * RecyclerView, a divider view and two text views from that layout, along with the
 * ProfileSearchResultsViewModel bound to it. Every static inflate and bind method resolves to that
 * layout. When no component is passed, they use the default component from DataBindingUtil. A
 * subclass supplies the setter, and the getter returns the field that subclass writes.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.search.viewmodel.ProfileSearchResultsViewModel;

public abstract class FragmentClaimSearchResultsBinding extends ViewDataBinding {
    @NonNull
    public final ButtonPlus buttonPlus3;
    @NonNull
    public final RecyclerView claimListRv;
    @NonNull
    public final View divider;
    @NonNull
    public final TextViewPlus textViewPlus;
    @NonNull
    public final TextViewPlus textViewPlus2;
    /**
     * Null until a model is set.
     */
    public ProfileSearchResultsViewModel mClaimSearchResultsViewModel;

    public FragmentClaimSearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ButtonPlus buttonPlus3, RecyclerView claimListRv, View divider, TextViewPlus textViewPlus, TextViewPlus textViewPlus2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPlus3 = buttonPlus3;
        this.claimListRv = claimListRv;
        this.divider = divider;
        this.textViewPlus = textViewPlus;
        this.textViewPlus2 = textViewPlus2;
    }

    /**
     * The getter returns mClaimSearchResultsViewModel, so an implementation has to store the value
     * there for it to be read back.
     */
    public abstract void setClaimSearchResultsViewModel(@Nullable ProfileSearchResultsViewModel ClaimSearchResultsViewModel);

    @Nullable
    public ProfileSearchResultsViewModel getClaimSearchResultsViewModel() {
        return mClaimSearchResultsViewModel;
    }

    @NonNull
    public static FragmentClaimSearchResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. attachToRoot decides whether the inflated view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentClaimSearchResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(
            inflater, R.layout.fragment_claim_search_results, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentClaimSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentClaimSearchResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root view is left
        // detached.
        return androidx.databinding.ViewDataBinding.inflateInternal(
            inflater, R.layout.fragment_claim_search_results, null, false, bindingComponent);
    }
    @NonNull
    public static FragmentClaimSearchResultsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentClaimSearchResultsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view hierarchy. The cast relies on the view coming from
        // fragment_claim_search_results.
        return (FragmentClaimSearchResultsBinding)bind(bindingComponent, view, R.layout.fragment_claim_search_results);
    }
}

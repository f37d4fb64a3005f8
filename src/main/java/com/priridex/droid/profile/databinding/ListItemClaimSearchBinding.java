/*
 * Binding for the claim-search list item: it holds the result image, three TextViewPlus labels and
 * the clickable RelativeLayout as final fields. It also holds the ProfileSearchItemViewModel that
 * a subclass binds to them. Instances are built by the static inflate overloads from
 * list_item_claim_search, or attached by bind to a root already inflated from it.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.network.ui.BezelImageView;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.search.viewmodel.ProfileSearchItemViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class ListItemClaimSearchBinding extends ViewDataBinding {
  public final BezelImageView ivProfileSearchResult;

  public final TextViewPlus label1;

  public final TextViewPlus label2;

  public final TextViewPlus label3;

  public final RelativeLayout listItem;

  /**
   * Null until a subclass setter assigns it, so the getter can return null before the first model
   * is set.
   */
  public ProfileSearchItemViewModel mProfileSearchItemViewModel;

  /**
   * Stores views already found in the inflated tree. _localFieldCount tells ViewDataBinding how
   * many observable slots to allocate.
   */
  public ListItemClaimSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BezelImageView ivProfileSearchResult, TextViewPlus label1, TextViewPlus label2,
      TextViewPlus label3, RelativeLayout listItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfileSearchResult = ivProfileSearchResult;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.listItem = listItem;
  }

  public abstract void setProfileSearchItemViewModel(
      ProfileSearchItemViewModel profileSearchItemViewModel);

  public ProfileSearchItemViewModel getProfileSearchItemViewModel() {
    return mProfileSearchItemViewModel;
  }

  /**
   * Uses the default DataBindingUtil component. attachToRoot decides whether root becomes the
   * parent or only supplies layout parameters.
   */
  public static ListItemClaimSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemClaimSearchBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ListItemClaimSearchBinding>inflateInternal(inflater, R.layout.list_item_claim_search, root, attachToRoot, component);
  }

  public static ListItemClaimSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemClaimSearchBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ListItemClaimSearchBinding>inflateInternal(inflater, R.layout.list_item_claim_search, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from list_item_claim_search.
   */
  public static ListItemClaimSearchBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemClaimSearchBinding bind(View view, Object component) {
    return (ListItemClaimSearchBinding) ViewDataBinding.bind(component, view, R.layout.list_item_claim_search);
  }
}

/*
 * Holds typed references to the two RelativeLayouts of list_item_loading_progress and to its
 * SignInProgressViewModel variable. A subclass must implement the setter that binds the model.
 * Inflating and binding both go through ViewDataBinding for that layout resource. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.priridex.droid.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.account.signin.databinding.SignInProgressViewModel;

public abstract  class ListItemLoadingProgressBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout itemLay;

  @NonNull
  public final RelativeLayout tickLay;

  /**
   * The bound variable; it is null until a model is set and is returned unchanged by
   * getSignInProgressViewModel.
   */
  public SignInProgressViewModel mSignInProgressViewModel;

  /**
   * The views arrive already located by the subclass; _localFieldCount sets how many observable
   * slots ViewDataBinding reserves.
   */
  public ListItemLoadingProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout itemLay, RelativeLayout tickLay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLay = itemLay;
    this.tickLay = tickLay;
  }

  public abstract void setSignInProgressViewModel(@Nullable SignInProgressViewModel signInProgressViewModel);

  @Nullable
  public SignInProgressViewModel getSignInProgressViewModel() {
    return mSignInProgressViewModel;
  }

  /**
   * Inflates the layout under root, attaching it only when attachToRoot is true, and casts the
   * result to this type.
   */
  @NonNull
  public static ListItemLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListItemLoadingProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_loading_progress, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // hierarchy itself.
    return (ListItemLoadingProgressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.list_item_loading_progress, null, false, component);
  }

  /**
   * For a view already inflated from list_item_loading_progress; the default component is filled
   * in.
   */
  public static ListItemLoadingProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemLoadingProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemLoadingProgressBinding)bind(component, view, R.layout.list_item_loading_progress);
  }
}

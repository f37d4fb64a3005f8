/*
 * Binding type for the claim footer button layout. It exposes the submit ButtonPlus and a bindable
 * ProfileBaseViewModel. Its inflate and bind factories pass the default DataBindingComponent when
 * none is given.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.ProfileBaseViewModel;

public abstract class LayoutClaimFooterButtonBinding extends ViewDataBinding {

  @NonNull
  public final ButtonPlus btnSubmit;

  /**
   * Read through getViewModel. It is written only through the abstract setViewModel, so the
   * implementation can register observers and mark bindings dirty at the same time.
   */
  @Bindable
  public ProfileBaseViewModel mViewModel;

  public LayoutClaimFooterButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonPlus btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
  }

  public abstract void setViewModel(@Nullable ProfileBaseViewModel viewModel);

  @Nullable
  public ProfileBaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutClaimFooterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, which inflates R.layout.layout_claim_footer_button.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutClaimFooterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutClaimFooterButtonBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutClaimFooterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutClaimFooterButtonBinding>inflateInternal(inflater, R.layout.layout_claim_footer_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutClaimFooterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutClaimFooterButtonBinding>inflateInternal(inflater, R.layout.layout_claim_footer_button, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutClaimFooterButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutClaimFooterButtonBinding)bind(component, view, R.layout.layout_claim_footer_button);
  }
}

/*
 * Declares the binding contract for the activity_mv_reset_password layout, holding only the
 * current ResetPasswordOtpValidationViewModel and no view fields, with static factories that
 * inflate that layout or bind an existing view. Overloads without a component argument fill in the
 * default component and delegate to the deprecated forms.
 */
package com.priridex.droid.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.account.mobileverification.databinding.ResetPasswordOtpValidationViewModel;

public abstract class ActivityMvResetPasswordBinding extends ViewDataBinding {
  /**
   * Returned by getResetPasswordViewModel; setResetPasswordViewModel is left to a subclass.
   */
  public ResetPasswordOtpValidationViewModel mResetPasswordViewModel;

  public ActivityMvResetPasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The local field count passes straight through, so a subclass decides how many observable
    // slots it uses.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setResetPasswordViewModel(
      ResetPasswordOtpValidationViewModel resetPasswordViewModel);

  public ResetPasswordOtpValidationViewModel getResetPasswordViewModel() {
    return mResetPasswordViewModel;
  }

  public static ActivityMvResetPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMvResetPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityMvResetPasswordBinding>inflateInternal(inflater, R.layout.activity_mv_reset_password, root, attachToRoot, component);
  }

  public static ActivityMvResetPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMvResetPasswordBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<ActivityMvResetPasswordBinding>inflateInternal(inflater, R.layout.activity_mv_reset_password, null, false, component);
  }

  public static ActivityMvResetPasswordBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMvResetPasswordBinding bind(View view,
      Object component) {
    // The layout id picks which binding class the base bind builds, which is why the result can be
    // cast to this type.
    return (ActivityMvResetPasswordBinding)bind(component, view, R.layout.activity_mv_reset_password);
  }
}

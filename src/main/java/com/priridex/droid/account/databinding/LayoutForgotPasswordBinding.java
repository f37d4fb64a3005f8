/*
 * Holds the forgot-password layout's views as public final fields and offers static ways to
 * inflate that layout or bind it to an existing view. Each entry point goes through the data
 * binding library with R.layout.layout_forgot_password and casts the result to this type. Concrete
 * subclasses supply setForgotPasswordViewModel, which is expected to store the model in
 * mForgotPasswordViewModel for the getter.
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

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
import com.priridex.droid.account.forgotpassword.databinding.ForgotPasswordViewModel;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class LayoutForgotPasswordBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus btnSubmitForgotPassword;

  @NonNull
  public final EditTextPlus etUsername;

  @NonNull
  public final TextViewPlus forgotPasswordHeader;

  @NonNull
  public final RelativeLayout layoutForgotPassword;

  @NonNull
  public final TextInputLayout tilUsername;

  /**
   * Read by getForgotPasswordViewModel; it is null until a subclass setter assigns it.
   */
  public ForgotPasswordViewModel mForgotPasswordViewModel;

  public LayoutForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus btnSubmitForgotPassword, EditTextPlus etUsername, TextViewPlus forgotPasswordHeader,
      RelativeLayout layoutForgotPassword, TextInputLayout tilUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmitForgotPassword = btnSubmitForgotPassword;
    this.etUsername = etUsername;
    this.forgotPasswordHeader = forgotPasswordHeader;
    this.layoutForgotPassword = layoutForgotPassword;
    this.tilUsername = tilUsername;
  }

  public abstract void setForgotPasswordViewModel(@Nullable ForgotPasswordViewModel forgotPasswordViewModel);

  @Nullable
  public ForgotPasswordViewModel getForgotPasswordViewModel() {
    return mForgotPasswordViewModel;
  }

  @NonNull
  public static LayoutForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so these calls behave like the deprecated
    // overloads given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LayoutForgotPasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_forgot_password, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and never attaches, so the caller must add binding's root to a
    // hierarchy itself.
    return (LayoutForgotPasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_forgot_password, null, false, bindingComponent);
  }

  public static LayoutForgotPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutForgotPasswordBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from layout_forgot_password.
    return (LayoutForgotPasswordBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.layout_forgot_password);
  }
}

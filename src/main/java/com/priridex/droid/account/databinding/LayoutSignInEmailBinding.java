/*
 * Declares the view fields and the EmailSignInViewModel variable of an email sign-in layout as an
 * abstract binding whose subclass supplies the view model setter. The constructor receives the
 * located views and stores each one in its final field. Every static inflate or bind method ends
 * in the library's inflateInternal or bind with R.layout.layout_sign_in_email; the variants
 * without a component pass DataBindingUtil's default component.
 */
package com.priridex.droid.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
import com.priridex.droid.account.signin.databinding.EmailSignInViewModel;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class LayoutSignInEmailBinding extends ViewDataBinding {

  @NonNull
  public final ButtonPlus btnPasswordReset;

  @NonNull
  public final ButtonPlus btnShowHidePassword;

  @NonNull
  public final ButtonPlus btnSubmit;

  @NonNull
  public final EditTextPlus etPassword;

  @NonNull
  public final EditTextPlus etUsername;

  @NonNull
  public final RelativeLayout layoutPassword;

  @NonNull
  public final RelativeLayout layoutSignIn;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilUsername;

  @NonNull
  public final TextViewPlus tvTermsAndCondition;

  /**
   * Holds the bound view model read by the getter. Only the abstract setter assigns it, so a
   * subclass is expected to store it and request a rebind.
   */
  @Bindable
  public EmailSignInViewModel mEmailSignInViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register;
   * the view arguments arrive in the order the subclass pulls them from its bindings array.
   */
  public LayoutSignInEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus btnPasswordReset, ButtonPlus btnShowHidePassword, ButtonPlus btnSubmit,
      EditTextPlus etPassword, EditTextPlus etUsername, RelativeLayout layoutPassword,
      RelativeLayout layoutSignIn, TextInputLayout tilPassword, TextInputLayout tilUsername,
      TextViewPlus tvTermsAndCondition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPasswordReset = btnPasswordReset;
    this.btnShowHidePassword = btnShowHidePassword;
    this.btnSubmit = btnSubmit;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.layoutPassword = layoutPassword;
    this.layoutSignIn = layoutSignIn;
    this.tilPassword = tilPassword;
    this.tilUsername = tilUsername;
    this.tvTermsAndCondition = tvTermsAndCondition;
  }

  public abstract void setEmailSignInViewModel(@Nullable EmailSignInViewModel emailSignInViewModel);

  @Nullable
  public EmailSignInViewModel getEmailSignInViewModel() {
    return mEmailSignInViewModel;
  }

  @NonNull
  public static LayoutSignInEmailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Inflates into root; attachToRoot decides whether the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSignInEmailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSignInEmailBinding>inflateInternal(inflater, R.layout.layout_sign_in_email, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSignInEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSignInEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the layout is inflated detached, so layout parameters that would come from a
    // parent are not applied.
    return ViewDataBinding.<LayoutSignInEmailBinding>inflateInternal(inflater, R.layout.layout_sign_in_email, null, false, component);
  }

  public static LayoutSignInEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSignInEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_sign_in_email.
    return (LayoutSignInEmailBinding)bind(component, view, R.layout.layout_sign_in_email);
  }
}

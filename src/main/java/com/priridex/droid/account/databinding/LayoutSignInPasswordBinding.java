/*
 * Declares the binding type for the password step of sign-in. It holds final references to the
 * layout's buttons, password field, containers and header, plus a bindable MobileSignInViewModel
 * variable. Its static factories either inflate layout_sign_in_password or attach to a view
 * already inflated from it. setSignInViewModel is left to a concrete subclass, and the view
 * references are set once by the constructor.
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
import com.priridex.droid.account.signin.databinding.MobileSignInViewModel;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class LayoutSignInPasswordBinding extends ViewDataBinding {

  @NonNull
  public final ButtonPlus btnPasswordReset;

  @NonNull
  public final ButtonPlus btnPasswordSignInOtp;

  @NonNull
  public final ButtonPlus btnPasswordSignInPassword;

  @NonNull
  public final ButtonPlus btnPasswordSignInRemote;

  @NonNull
  public final ButtonPlus btnShowHidePassword;

  @NonNull
  public final EditTextPlus etPassword;

  @NonNull
  public final RelativeLayout layoutPassword;

  @NonNull
  public final RelativeLayout layoutSignInPassword;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextViewPlus tvSignInPasswordHeader;

  @Bindable
  public MobileSignInViewModel mSignInViewModel;

  /**
   * _localFieldCount is passed straight to the superclass as the number of observable slots; the
   * view arguments are stored exactly as given.
   */
  public LayoutSignInPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus btnPasswordReset, ButtonPlus btnPasswordSignInOtp,
      ButtonPlus btnPasswordSignInPassword, ButtonPlus btnPasswordSignInRemote,
      ButtonPlus btnShowHidePassword, EditTextPlus etPassword, RelativeLayout layoutPassword,
      RelativeLayout layoutSignInPassword, TextInputLayout tilPassword,
      TextViewPlus tvSignInPasswordHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPasswordReset = btnPasswordReset;
    this.btnPasswordSignInOtp = btnPasswordSignInOtp;
    this.btnPasswordSignInPassword = btnPasswordSignInPassword;
    this.btnPasswordSignInRemote = btnPasswordSignInRemote;
    this.btnShowHidePassword = btnShowHidePassword;
    this.etPassword = etPassword;
    this.layoutPassword = layoutPassword;
    this.layoutSignInPassword = layoutSignInPassword;
    this.tilPassword = tilPassword;
    this.tvSignInPasswordHeader = tvSignInPasswordHeader;
  }

  public abstract void setSignInViewModel(@Nullable MobileSignInViewModel signInViewModel);

  @Nullable
  public MobileSignInViewModel getSignInViewModel() {
    return mSignInViewModel;
  }

  @NonNull
  public static LayoutSignInPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component, which stays null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSignInPasswordBinding inflate(LayoutInflater inflater,
      Object dataBindingComponent) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // parent.
    return ViewDataBinding.<LayoutSignInPasswordBinding>inflateInternal(inflater, R.layout.layout_sign_in_password, null, false, dataBindingComponent);
  }

  @NonNull
  public static LayoutSignInPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent-aware overloads let the parent supply layout params; attachToParent decides
    // whether the root is also added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSignInPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object dataBindingComponent) {
    return ViewDataBinding.<LayoutSignInPasswordBinding>inflateInternal(inflater, R.layout.layout_sign_in_password, parent, attachToParent, dataBindingComponent);
  }

  @NonNull
  public static LayoutSignInPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSignInPasswordBinding bind(View view, Object bindingComponent) {
    // Looks up or creates the binding for a view inflated from layout_sign_in_password; the cast
    // depends on the view coming from that layout.
    return (LayoutSignInPasswordBinding)bind(bindingComponent, view, R.layout.layout_sign_in_password);
  }
}

/*
 * Holds typed references to the views of the layout_sign_up_details layout and to the
 * SignUpViewModel bound to it. A subclass must implement setSignUpViewModel to connect the model
 * to those views. The static inflate methods build the views from that layout resource, and the
 * bind methods attach to views that already exist. Both routes go through ViewDataBinding and cast
 * its result to this type. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and forward to the overload that takes one.
 */
package com.priridex.droid.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
import com.priridex.droid.account.signup.databinding.SignUpViewModel;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract  class LayoutSignUpDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus btnSubmit;

  @NonNull
  public final RelativeLayout layoutSignUp;

  @NonNull
  public final EditTextPlus signupEtFullName;

  @NonNull
  public final EditTextPlus signupEtPrimaryEmail;

  @NonNull
  public final LinearLayout signupLlRegistrationForm;

  @NonNull
  public final TextInputLayout signupTilFullName;

  @NonNull
  public final TextInputLayout signupTilPrimaryEmail;

  @NonNull
  public final TextViewPlus tvSignUpDetailHeader;

  /**
   * The bound variable, written by the subclass setter and returned by getSignUpViewModel; it is
   * null until a model is set.
   */
  public SignUpViewModel mSignUpViewModel;

  /**
   * Receives the views the subclass has already located, in the order it passes them, and stores
   * them in the final fields. _localFieldCount tells ViewDataBinding how many observable slots to
   * reserve for this binding.
   */
  public LayoutSignUpDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus btnSubmit, RelativeLayout layoutSignUp, EditTextPlus signupEtFullName,
      EditTextPlus signupEtPrimaryEmail, LinearLayout signupLlRegistrationForm,
      TextInputLayout signupTilFullName, TextInputLayout signupTilPrimaryEmail,
      TextViewPlus tvSignUpDetailHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.layoutSignUp = layoutSignUp;
    this.signupEtFullName = signupEtFullName;
    this.signupEtPrimaryEmail = signupEtPrimaryEmail;
    this.signupLlRegistrationForm = signupLlRegistrationForm;
    this.signupTilFullName = signupTilFullName;
    this.signupTilPrimaryEmail = signupTilPrimaryEmail;
    this.tvSignUpDetailHeader = tvSignUpDetailHeader;
  }

  public abstract void setSignUpViewModel(@Nullable SignUpViewModel signUpViewModel);

  @Nullable
  public SignUpViewModel getSignUpViewModel() {
    return mSignUpViewModel;
  }

  /**
   * Inflates layout_sign_up_details under root, attaching it only when attachToRoot is true, with
   * the default binding component.
   */
  @NonNull
  public static LayoutSignUpDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSignUpDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because inflateInternal returns the binding registered for the
   * layout_sign_up_details resource id passed here.
   */
  @NonNull
  @Deprecated
  public static LayoutSignUpDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutSignUpDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_sign_up_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutSignUpDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // hierarchy itself.
    return (LayoutSignUpDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_sign_up_details, null, false, component);
  }

  /**
   * For a view already inflated from layout_sign_up_details; the default component is filled in.
   */
  public static LayoutSignUpDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSignUpDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSignUpDetailsBinding)bind(component, view, R.layout.layout_sign_up_details);
  }
}

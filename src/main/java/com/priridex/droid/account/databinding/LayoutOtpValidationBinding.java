/*
 * Holds the views of the OTP-validation layout and the current OTP view model, and offers static
 * factories that inflate or bind that layout. Subclasses provide setOtpValidationViewModel, which
 * stores the model that getOtpValidationViewModel returns. Every inflate and bind overload ends in
 * the ViewDataBinding helpers with R.layout.layout_otp_validation. The non-deprecated overloads
 * pass DataBindingUtil's default component, while the deprecated ones take an explicit component.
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
import com.priridex.droid.account.mobileverification.databinding.BaseOtpValidationViewModel;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class LayoutOtpValidationBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus btnOtpSubmit;

  @NonNull
  public final ButtonPlus btnResendOtp;

  @NonNull
  public final RelativeLayout layoutOtpValidation;

  @NonNull
  public final EditTextPlus mobileVerificationEtOtp;

  @NonNull
  public final TextInputLayout mobileVerificationTilOtp;

  @NonNull
  public final TextViewPlus tvOtpValidationHeader;

  @NonNull
  public final TextViewPlus tvResendOtpTimer;

  /**
   * Holds the model set through setOtpValidationViewModel; it is null until a model is set.
   */
  public BaseOtpValidationViewModel mOtpValidationViewModel;

  /**
   * _localFieldCount is the number of observed slots that the subclass will use; the views arrive
   * already found in the inflated tree.
   */
  public LayoutOtpValidationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus btnOtpSubmit, ButtonPlus btnResendOtp, RelativeLayout layoutOtpValidation,
      EditTextPlus mobileVerificationEtOtp, TextInputLayout mobileVerificationTilOtp,
      TextViewPlus tvOtpValidationHeader, TextViewPlus tvResendOtpTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOtpSubmit = btnOtpSubmit;
    this.btnResendOtp = btnResendOtp;
    this.layoutOtpValidation = layoutOtpValidation;
    this.mobileVerificationEtOtp = mobileVerificationEtOtp;
    this.mobileVerificationTilOtp = mobileVerificationTilOtp;
    this.tvOtpValidationHeader = tvOtpValidationHeader;
    this.tvResendOtpTimer = tvResendOtpTimer;
  }

  public abstract void setOtpValidationViewModel(
      @Nullable BaseOtpValidationViewModel otpValidationViewModel);

  @Nullable
  public BaseOtpValidationViewModel getOtpValidationViewModel() {
    return mOtpValidationViewModel;
  }

  @NonNull
  public static LayoutOtpValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root, or root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOtpValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutOtpValidationBinding>inflateInternal(inflater, R.layout.layout_otp_validation, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutOtpValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOtpValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching it, so the caller must add the view to a
    // hierarchy.
    return ViewDataBinding.<LayoutOtpValidationBinding>inflateInternal(inflater, R.layout.layout_otp_validation, null, false, bindingComponent);
  }

  public static LayoutOtpValidationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOtpValidationBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of a layout_otp_validation tree, because the result is cast to
    // this type.
    return (LayoutOtpValidationBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_otp_validation);
  }
}

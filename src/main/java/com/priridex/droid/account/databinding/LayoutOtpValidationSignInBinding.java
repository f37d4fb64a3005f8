/*
 * Declares the binding type for the sign-in OTP layout, holding its eight exposed views, the bound
 * SignInOtpValidationViewModel and static entry points that inflate the layout or attach to an
 * already inflated view. The non-deprecated inflate and bind overloads fill in DataBindingUtil's
 * default component and delegate to the deprecated ones, which pass
 * R.layout.layout_otp_validation_sign_in to ViewDataBinding. A subclass supplies the view model
 * setter.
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
import com.priridex.droid.account.mobileverification.databinding.SignInOtpValidationViewModel;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class LayoutOtpValidationSignInBinding extends ViewDataBinding {
    /**
     * Read by the getter and assigned only through the abstract setter a subclass implements.
     */
    @Bindable
    public SignInOtpValidationViewModel mSignInOtpValidationViewModel;
    public final ButtonPlus btnLoginUsingPwd;
    public final ButtonPlus btnOtpSubmit;
    public final ButtonPlus btnResendOtp;
    public final RelativeLayout layoutOtpValidation;
    public final EditTextPlus mobileVerificationEtOtp;
    public final TextInputLayout mobileVerificationTilOtp;
    public final TextViewPlus tvOtpValidationHeader;
    public final TextViewPlus tvResendOtpTimer;
    /**
     * localFieldCount is passed straight to ViewDataBinding; the views arrive in the order a
     * subclass casts them from its mapped bindings.
     */
    public LayoutOtpValidationSignInBinding(Object bindingComponent, View root, int localFieldCount
        , ButtonPlus btnLoginUsingPwd, ButtonPlus btnOtpSubmit, ButtonPlus btnResendOtp, RelativeLayout layoutOtpValidation
        , EditTextPlus mobileVerificationEtOtp, TextInputLayout mobileVerificationTilOtp, TextViewPlus tvOtpValidationHeader
        , TextViewPlus tvResendOtpTimer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnLoginUsingPwd = btnLoginUsingPwd;
        this.btnOtpSubmit = btnOtpSubmit;
        this.btnResendOtp = btnResendOtp;
        this.layoutOtpValidation = layoutOtpValidation;
        this.mobileVerificationEtOtp = mobileVerificationEtOtp;
        this.mobileVerificationTilOtp = mobileVerificationTilOtp;
        this.tvOtpValidationHeader = tvOtpValidationHeader;
        this.tvResendOtpTimer = tvResendOtpTimer;
    }
    public abstract void setSignInOtpValidationViewModel(@Nullable SignInOtpValidationViewModel signInOtpValidationViewModel);
    public SignInOtpValidationViewModel getSignInOtpValidationViewModel() {
        return mSignInOtpValidationViewModel;
    }
    @NonNull
    public static LayoutOtpValidationSignInBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is the same as the four-argument form with a
        // null root and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutOtpValidationSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutOtpValidationSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_otp_validation_sign_in, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static LayoutOtpValidationSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_otp_validation_sign_in, root, attachToRoot, bindingComponent);
    }

    /**
     * For a view already inflated from this layout; the result is cast to this type.
     */
    public static LayoutOtpValidationSignInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutOtpValidationSignInBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LayoutOtpValidationSignInBinding)bind(bindingComponent, view, R.layout.layout_otp_validation_sign_in);
    }
}

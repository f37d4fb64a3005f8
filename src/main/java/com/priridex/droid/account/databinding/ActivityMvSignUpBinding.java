/*
 * Declares the typed binding for the activity_mv_sign_up layout. Its public
 * SignUpOtpValidationViewModel field backs the getter and is filled by the subclass's setter. The
 * static factories inflate or bind this layout, and the short forms supply DataBindingUtil's
 * default component and delegate to the deprecated overloads, which cast the result to this type.
 */
package com.priridex.droid.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.account.mobileverification.databinding.SignUpOtpValidationViewModel;

public abstract class ActivityMvSignUpBinding extends ViewDataBinding {
    /**
     * The subclass setter writes this field, and the subclass's executeBindings reads it.
     */
    public SignUpOtpValidationViewModel mSignUpViewModel;

    public ActivityMvSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations record the model, raise a dirty bit and schedule a rebind instead of
     * touching views.
     */
    public abstract void setSignUpViewModel(@Nullable SignUpOtpValidationViewModel signUpViewModel);

    @Nullable
    public SignUpOtpValidationViewModel getSignUpViewModel() {
        // This is null until the setter has been called.
        return mSignUpViewModel;
    }

    @NonNull
    public static ActivityMvSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMvSignUpBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates without a parent or attaching, so the caller places the root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityMvSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is valid only because this layout id yields a binding of this type.
        return (ActivityMvSignUpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_mv_sign_up, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityMvSignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMvSignUpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_mv_sign_up, null, false, component);
    }

    @NonNull
    public static ActivityMvSignUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityMvSignUpBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a sign-up layout for the cast to match.
        return (ActivityMvSignUpBinding)bind(component, view, R.layout.activity_mv_sign_up);
    }
}

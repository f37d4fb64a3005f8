/*
 * Declares the typed binding for the activity_mv_two_factor_auth layout. It exposes a
 * TwoFactorOtpValidationViewModel through a public field and a getter, and leaves the setter
 * abstract for a subclass to implement. The static inflate and bind factories without a component
 * argument fill in DataBindingUtil's default component and forward to the deprecated overloads.
 * Those overloads inflate or bind this layout and cast the result to this type.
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
import com.priridex.droid.account.mobileverification.databinding.TwoFactorOtpValidationViewModel;

public abstract class ActivityMvTwoFactorAuthBinding extends ViewDataBinding {
    /**
     * The subclass setter is expected to assign this field, and the getter returns it as it
     * stands.
     */
    public TwoFactorOtpValidationViewModel mTwoFactorAuthModel;

    public ActivityMvTwoFactorAuthBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * A subclass decides how the model is stored and when views rebind.
     */
    public abstract void setTwoFactorAuthModel(@Nullable TwoFactorOtpValidationViewModel twoFactorAuthModel);

    @Nullable
    public TwoFactorOtpValidationViewModel getTwoFactorAuthModel() {
        // This stays null until a model is set.
        return mTwoFactorAuthModel;
    }

    @NonNull
    public static ActivityMvTwoFactorAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Whether the root is attached to the parent depends on attachToRoot. The parent is still
        // used for layout parameters when it is not null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMvTwoFactorAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates with no parent and does not attach, so the caller must add the root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityMvTwoFactorAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because this layout id maps to a binding of this type.
        return (ActivityMvTwoFactorAuthBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_mv_two_factor_auth, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityMvTwoFactorAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMvTwoFactorAuthBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_mv_two_factor_auth, null, false, component);
    }

    @NonNull
    public static ActivityMvTwoFactorAuthBinding bind(@NonNull View view) {
        // This uses the default component, and the deprecated overload below does the actual
        // binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityMvTwoFactorAuthBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout for the returned binding to be of this type.
        return (ActivityMvTwoFactorAuthBinding)bind(component, view, R.layout.activity_mv_two_factor_auth);
    }
}

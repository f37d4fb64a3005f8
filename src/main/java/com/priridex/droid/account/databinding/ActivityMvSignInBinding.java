/*
 * Declares the typed binding for the activity_mv_sign_in layout. It keeps the
 * SignInOtpValidationViewModel that the subclass reads when it binds, and it offers static inflate
 * and bind factories. The non-deprecated factories fill in DataBindingUtil's default component and
 * forward to the deprecated overloads. Those overloads do the inflating or binding against this
 * layout and cast the result to this type.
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
import com.priridex.droid.account.mobileverification.databinding.SignInOtpValidationViewModel;

public abstract class ActivityMvSignInBinding extends ViewDataBinding {
    /**
     * The subclass setter assigns this field, and both the getter and the subclass's
     * executeBindings read it.
     */
    public SignInOtpValidationViewModel mSignInOtpValidationViewModel;

    public ActivityMvSignInBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind rather than updating
     * views directly.
     */
    public abstract void setSignInOtpValidationViewModel(@Nullable SignInOtpValidationViewModel signInOtpValidationViewModel);

    @Nullable
    public SignInOtpValidationViewModel getSignInOtpValidationViewModel() {
        // This returns null until a model has been set.
        return mSignInOtpValidationViewModel;
    }

    @NonNull
    public static ActivityMvSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMvSignInBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates with no parent and without attaching, so the caller must attach the
        // returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityMvSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because this layout id maps to a binding of this type.
        return (ActivityMvSignInBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_mv_sign_in, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityMvSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMvSignInBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_mv_sign_in, null, false, component);
    }

    @NonNull
    public static ActivityMvSignInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static ActivityMvSignInBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a sign-in layout; otherwise the binding found for it will
        // not match this type.
        return (ActivityMvSignInBinding)bind(component, view, R.layout.activity_mv_sign_in);
    }
}

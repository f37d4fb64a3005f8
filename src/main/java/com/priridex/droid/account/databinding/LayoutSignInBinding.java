/*
 * Holds the typed views and the view model variable for the sign-in layout, plus static factories
 * that inflate or bind R.layout.layout_sign_in. Subclasses supply setSignInViewModel. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which do the actual inflating or binding.
 */
package com.priridex.droid.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public abstract class LayoutSignInBinding extends ViewDataBinding {

    @NonNull
    public final ButtonPlus btnLoginUsingEmail;

    @NonNull
    public final ButtonPlus btnSelectCountry;

    @NonNull
    public final ButtonPlus btnSubmit;

    @NonNull
    public final EditTextPlus etUsername;

    @NonNull
    public final RelativeLayout layoutSignIn;

    @NonNull
    public final LinearLayout layoutUsername;

    @NonNull
    public final TextInputLayout tilUsername;

    @NonNull
    public final TextViewPlus tvSignInHeader;

    @NonNull
    public final TextViewPlus tvTermsAndCondition;

    /**
     * Read back by getSignInViewModel; it is null until set.
     */
    @Bindable
    public MobileSignInViewModel mSignInViewModel;

    /**
     * Receives views that the caller has already located; localFieldCount is handed to the base
     * class as the number of observable slots.
     */
    public LayoutSignInBinding(Object bindingComponent, View root, int localFieldCount,
                                  ButtonPlus btnLoginUsingEmail, ButtonPlus btnSelectCountry, ButtonPlus btnSubmit,
                                  EditTextPlus etUsername, RelativeLayout layoutSignIn, LinearLayout layoutUsername,
                                  TextInputLayout tilUsername, TextViewPlus tvSignInHeader, TextViewPlus tvTermsAndCondition) {
        super(bindingComponent, root, localFieldCount);
        this.btnLoginUsingEmail = btnLoginUsingEmail;
        this.btnSelectCountry = btnSelectCountry;
        this.btnSubmit = btnSubmit;
        this.etUsername = etUsername;
        this.layoutSignIn = layoutSignIn;
        this.layoutUsername = layoutUsername;
        this.tilUsername = tilUsername;
        this.tvSignInHeader = tvSignInHeader;
        this.tvTermsAndCondition = tvTermsAndCondition;
    }

    /**
     * The only setter declared here; getSignInViewModel returns mSignInViewModel directly.
     */
    public abstract void setSignInViewModel(@Nullable MobileSignInViewModel signInViewModel);

    @Nullable
    public MobileSignInViewModel getSignInViewModel() {
        return mSignInViewModel;
    }

    @NonNull
    public static LayoutSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method could be used to customise the implementation of {@link androidx.databinding.DataBindingComponent}
     */
    @NonNull
    @Deprecated
    public static LayoutSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated layout is added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_sign_in, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method could be used to customise the implementation of {@link androidx.databinding.DataBindingComponent}
     */
    @NonNull
    @Deprecated
    public static LayoutSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given and nothing is attached, so the caller must add the returned
        // binding's root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_sign_in, null, false, bindingComponent);
    }

    @NonNull
    public static LayoutSignInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method could be used to customise the implementation of {@link androidx.databinding.DataBindingComponent}
     */
    @NonNull
    @Deprecated
    public static LayoutSignInBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated layout_sign_in for the cast to this type to
        // succeed.
        return (LayoutSignInBinding) bind(bindingComponent, view, R.layout.layout_sign_in);
    }
}

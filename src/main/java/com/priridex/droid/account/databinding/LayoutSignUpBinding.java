/*
 * Declares the views of the sign-up layout as final fields, along with the SignUpViewModel
 * variable, and leaves setSignUpViewModel to a concrete subclass. The static inflate methods
 * inflate R.layout.layout_sign_up and cast the result to this type. The bind methods wrap a view
 * that is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.priridex.droid.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.priridex.droid.R;

public abstract class LayoutSignUpBinding extends androidx.databinding.ViewDataBinding {
	public final com.priridex.droid.common.ui.ButtonPlus btnSelectCountry;
	public final com.priridex.droid.common.ui.ButtonPlus btnShowHidePassword;
	public final com.priridex.droid.common.ui.ButtonPlus btnSubmit;
	public final com.priridex.droid.common.ui.EditTextPlus etPassword;
	public final com.priridex.droid.common.ui.EditTextPlus etUsername;
	public final android.widget.RelativeLayout layoutPassword;
	public final android.widget.RelativeLayout layoutSignUp;
	public final android.widget.LinearLayout layoutUsername;
	public final com.google.android.material.textfield.TextInputLayout tilPassword;
	public final com.google.android.material.textfield.TextInputLayout tilUsername;
	public final com.priridex.droid.common.ui.TextViewPlus tvSignUpHeader;
	public final com.priridex.droid.common.ui.TextViewPlus tvTermsAndCondition;
	/**
	 * Returned by getSignUpViewModel. It stays null until something assigns it.
	 */
	public com.priridex.droid.account.signup.databinding.SignUpViewModel mSignUpViewModel;
	/**
	 * _localFieldCount tells the base class how many observable slots the subclass will register.
	 * The view arguments must arrive in the declared order, because each one is stored straight
	 * into the field with the same name.
	 */
	public LayoutSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.priridex.droid.common.ui.ButtonPlus btnSelectCountry
        , com.priridex.droid.common.ui.ButtonPlus btnShowHidePassword
        , com.priridex.droid.common.ui.ButtonPlus btnSubmit
        , com.priridex.droid.common.ui.EditTextPlus etPassword
        , com.priridex.droid.common.ui.EditTextPlus etUsername
        , android.widget.RelativeLayout layoutPassword
        , android.widget.RelativeLayout layoutSignUp
        , android.widget.LinearLayout layoutUsername
        , com.google.android.material.textfield.TextInputLayout tilPassword
        , com.google.android.material.textfield.TextInputLayout tilUsername
        , com.priridex.droid.common.ui.TextViewPlus tvSignUpHeader
        , com.priridex.droid.common.ui.TextViewPlus tvTermsAndCondition
        ) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnSelectCountry = btnSelectCountry;
		this.btnShowHidePassword = btnShowHidePassword;
		this.btnSubmit = btnSubmit;
		this.etPassword = etPassword;
		this.etUsername = etUsername;
		this.layoutPassword = layoutPassword;
		this.layoutSignUp = layoutSignUp;
		this.layoutUsername = layoutUsername;
		this.tilPassword = tilPassword;
		this.tilUsername = tilUsername;
		this.tvSignUpHeader = tvSignUpHeader;
		this.tvTermsAndCondition = tvTermsAndCondition;
	}
    /**
     * The concrete subclass decides how the model is stored and observed.
     */
    public abstract void setSignUpViewModel(com.priridex.droid.account.signup.databinding.SignUpViewModel SignUpViewModel);

    public com.priridex.droid.account.signup.databinding.SignUpViewModel getSignUpViewModel() {
        return mSignUpViewModel;
    }

    public static LayoutSignUpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; root also supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutSignUpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (LayoutSignUpBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_sign_up, root, attachToRoot, bindingComponent);
    }
    public static LayoutSignUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutSignUpBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller has to add the returned
        // root view itself.
        return (LayoutSignUpBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_sign_up, null, false, bindingComponent);
    }
    public static LayoutSignUpBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutSignUpBinding bind(View view, Object bindingComponent) {
        // The layout id selects which binding class is built for the view, and the result is cast
        // to this type.
        return (LayoutSignUpBinding)bind(bindingComponent, view, R.layout.layout_sign_up);
    }
}

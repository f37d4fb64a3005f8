/*
 * Declares the typed view fields and factory methods for the account details layout, and leaves
 * setAccountDetailViewModel to a concrete subclass. The inflate overloads create the layout and
 * its binding in one step. bind attaches a binding to a view already inflated from that layout.
 * The overloads without a component argument delegate with DataBindingUtil's default component.
 */
package com.priridex.droid.account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutAccountDetailsBinding extends ViewDataBinding {

    @NonNull
    public final com.priridex.droid.common.ui.TextViewPlus accountDetailBodyEmail;
    @NonNull
    public final com.priridex.droid.common.ui.TextViewPlus accountDetailBodyMobile;
    @NonNull
    public final com.priridex.droid.common.ui.TextViewPlus accountDetailBodyUnverifiedEmail;
    @NonNull
    public final com.priridex.droid.common.ui.ButtonPlus accountDetailBtnChangePassword;
    @NonNull
    public final com.priridex.droid.common.ui.ButtonPlus accountDetailBtnEditEmail;
    @NonNull
    public final com.priridex.droid.common.ui.ButtonPlus accountDetailBtnEditMobile;
    @NonNull
    public final com.priridex.droid.common.ui.ButtonPlus accountDetailBtnLogout;
    @NonNull
    public final com.priridex.droid.common.ui.TextViewPlus accountDetailLabelEmail;
    @NonNull
    public final com.priridex.droid.common.ui.TextViewPlus accountDetailLabelMobile;
    @NonNull
    public final android.widget.LinearLayout accountDetailLlEmail;
    @Bindable
    public com.priridex.droid.account.accountdetail.databinding.AccountDetailViewModel mAccountDetailViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable slots a
     * subclass may register; the ten views arrive already located and are stored unchanged.
     */
    public LayoutAccountDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.priridex.droid.common.ui.TextViewPlus accountDetailBodyEmail
        , com.priridex.droid.common.ui.TextViewPlus accountDetailBodyMobile
        , com.priridex.droid.common.ui.TextViewPlus accountDetailBodyUnverifiedEmail
        , com.priridex.droid.common.ui.ButtonPlus accountDetailBtnChangePassword
        , com.priridex.droid.common.ui.ButtonPlus accountDetailBtnEditEmail
        , com.priridex.droid.common.ui.ButtonPlus accountDetailBtnEditMobile
        , com.priridex.droid.common.ui.ButtonPlus accountDetailBtnLogout
        , com.priridex.droid.common.ui.TextViewPlus accountDetailLabelEmail
        , com.priridex.droid.common.ui.TextViewPlus accountDetailLabelMobile
        , android.widget.LinearLayout accountDetailLlEmail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountDetailBodyEmail = accountDetailBodyEmail;
        this.accountDetailBodyMobile = accountDetailBodyMobile;
        this.accountDetailBodyUnverifiedEmail = accountDetailBodyUnverifiedEmail;
        this.accountDetailBtnChangePassword = accountDetailBtnChangePassword;
        this.accountDetailBtnEditEmail = accountDetailBtnEditEmail;
        this.accountDetailBtnEditMobile = accountDetailBtnEditMobile;
        this.accountDetailBtnLogout = accountDetailBtnLogout;
        this.accountDetailLabelEmail = accountDetailLabelEmail;
        this.accountDetailLabelMobile = accountDetailLabelMobile;
        this.accountDetailLlEmail = accountDetailLlEmail;
    }
    /**
     * Left to the concrete binding class; callers assign the view model through this method rather
     * than the field.
     */
    public abstract void setAccountDetailViewModel(@Nullable com.priridex.droid.account.accountdetail.databinding.AccountDetailViewModel accountDetailViewModel);
    @Nullable
    public com.priridex.droid.account.accountdetail.databinding.AccountDetailViewModel getAccountDetailViewModel() {
        return mAccountDetailViewModel;
    }
    @NonNull
    public static LayoutAccountDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root; root may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutAccountDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates layout_account_details and returns its binding, which is cast
        // here to this type.
        return (LayoutAccountDetailsBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, com.priridex.droid.R.layout.layout_account_details, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutAccountDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutAccountDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent the view is inflated detached, so the caller must add binding.getRoot()
        // to a view hierarchy itself.
        return (LayoutAccountDetailsBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, com.priridex.droid.R.layout.layout_account_details, null, false, component);
    }
    public static LayoutAccountDetailsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LayoutAccountDetailsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Expects a view inflated from layout_account_details; the layout id passed here selects
        // which binding is created.
        return (LayoutAccountDetailsBinding)ViewDataBinding.bind(component, view, com.priridex.droid.R.layout.layout_account_details);
    }
}

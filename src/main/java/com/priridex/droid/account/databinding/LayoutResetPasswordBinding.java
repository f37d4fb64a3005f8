/*
 * Holds the view references and the ChangePasswordViewModel variable for the reset-password
 * layout. The views are passed in once by a subclass constructor and kept as final fields. The
 * static bind and inflate methods resolve R.layout.layout_reset_password and cast the result to
 * this type; each overload without a component argument delegates with
 * DataBindingUtil.getDefaultComponent(). Setting the view model is left abstract, so the subclass
 * decides how a new value triggers a rebind.
 */
package com.priridex.droid.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
import com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class LayoutResetPasswordBinding extends ViewDataBinding {

    // views
    public final ButtonPlus btnShowHideNewPassword;
    public final ButtonPlus btnSubmitResetPassword;
    public final EditTextPlus etConfirmPassword;
    public final EditTextPlus etPassword;
    public final RelativeLayout layoutPassword;
    public final RelativeLayout layoutResetPassword;
    public final TextInputLayout tilConfirmPassword;
    public final TextInputLayout tilPassword;
    public final TextViewPlus tvSignInPasswordHeader;

    // data
    public ChangePasswordViewModel mChangePasswordViewModel;

    /**
     * localFieldCount sizes the base class's observer slots. The view arguments must arrive in
     * this order, since each is stored in the field of the same name.
     */
    public LayoutResetPasswordBinding(Object bindingComponent, View root, int localFieldCount,
            ButtonPlus btnShowHideNewPassword,
            ButtonPlus btnSubmitResetPassword,
            EditTextPlus etConfirmPassword,
            EditTextPlus etPassword,
            RelativeLayout layoutPassword,
            RelativeLayout layoutResetPassword,
            TextInputLayout tilConfirmPassword,
            TextInputLayout tilPassword,
            TextViewPlus tvSignInPasswordHeader
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnShowHideNewPassword = btnShowHideNewPassword;
        this.btnSubmitResetPassword = btnSubmitResetPassword;
        this.etConfirmPassword = etConfirmPassword;
        this.etPassword = etPassword;
        this.layoutPassword = layoutPassword;
        this.layoutResetPassword = layoutResetPassword;
        this.tilConfirmPassword = tilConfirmPassword;
        this.tilPassword = tilPassword;
        this.tvSignInPasswordHeader = tvSignInPasswordHeader;
    }

    @Deprecated
    public static LayoutResetPasswordBinding bind(View view, Object component) {
        // Binds an existing view already inflated from layout_reset_password and casts the result
        // to this type.
        return (LayoutResetPasswordBinding) bind(component, view, R.layout.layout_reset_password);
    }

    /**
     * Same as above, using the default binding component.
     */
    public static LayoutResetPasswordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates layout_reset_password, optionally attaching it to root, and returns its
        // binding.
        return (LayoutResetPasswordBinding) inflateInternal(inflater, R.layout.layout_reset_password, root, attachToRoot, component);
    }

    public static LayoutResetPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutResetPasswordBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attachToRoot false, the inflated view comes back detached and
        // must be added to a view tree by the caller.
        return (LayoutResetPasswordBinding) inflateInternal(inflater, R.layout.layout_reset_password, null, false, component);
    }

    public static LayoutResetPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Subclasses store the value in mChangePasswordViewModel and schedule a rebind.
     */
    public abstract void setChangePasswordViewModel(ChangePasswordViewModel changePasswordViewModel);

    /**
     * Returns null until a view model has been set.
     */
    public ChangePasswordViewModel getChangePasswordViewModel() {
        return mChangePasswordViewModel;
    }

}

/*
 * Holds the views of the change-password layout together with the ChangePasswordViewModel meant
 * for them, and builds instances from that layout. Every inflate and bind variant ends in
 * ViewDataBinding with R.layout.layout_change_password, and the shorter forms fill in
 * DataBindingUtil's default component. Subclasses supply setChangePasswordViewModel, while the
 * getter only returns the stored field.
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
import com.priridex.droid.account.changepassword.databinding.ChangePasswordViewModel;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;

@SuppressWarnings("unchecked")
public abstract class LayoutChangePasswordBinding extends ViewDataBinding {

  /**
   * Null until assigned; unlike the view fields it is public and mutable, and
   * getChangePasswordViewModel returns it as is.
   */
  public ChangePasswordViewModel mChangePasswordViewModel;
  public final ButtonPlus btnShowHideNewPassword;
  public final ButtonPlus btnShowHideOldPassword;
  public final ButtonPlus btnSubmitChangePassword;
  public final EditTextPlus etConfirmPassword;
  public final EditTextPlus etNewPassword;
  public final EditTextPlus etPassword;
  public final RelativeLayout layoutChangePassword;
  public final RelativeLayout layoutOldPassword;
  public final RelativeLayout layoutPassword;
  public final TextInputLayout tilConfirmPassword;
  public final TextInputLayout tilNewPassword;
  public final TextInputLayout tilPassword;
  /**
   * _localFieldCount sets how many observable slots ViewDataBinding reserves for this binding. The
   * twelve views are stored exactly as given.
   */
  public LayoutChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus btnShowHideNewPassword, ButtonPlus btnShowHideOldPassword,
      ButtonPlus btnSubmitChangePassword, EditTextPlus etConfirmPassword,
      EditTextPlus etNewPassword, EditTextPlus etPassword, RelativeLayout layoutChangePassword,
      RelativeLayout layoutOldPassword, RelativeLayout layoutPassword,
      TextInputLayout tilConfirmPassword, TextInputLayout tilNewPassword,
      TextInputLayout tilPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowHideNewPassword = btnShowHideNewPassword;
    this.btnShowHideOldPassword = btnShowHideOldPassword;
    this.btnSubmitChangePassword = btnSubmitChangePassword;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etPassword = etPassword;
    this.layoutChangePassword = layoutChangePassword;
    this.layoutOldPassword = layoutOldPassword;
    this.layoutPassword = layoutPassword;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilNewPassword = tilNewPassword;
    this.tilPassword = tilPassword;
  }

  public abstract void setChangePasswordViewModel(
      @Nullable ChangePasswordViewModel changePasswordViewModel);

  @Nullable
  public ChangePasswordViewModel getChangePasswordViewModel() {
    return mChangePasswordViewModel;
  }

  @NonNull
  public static LayoutChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller has to add the returned root
    // view to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast holds only because this layout resource maps to this binding type; inflating any
    // other layout here would fail at the cast.
    return (LayoutChangePasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_change_password, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters for the root view, and when attachToParent is true the
    // root is also added to it during inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return (LayoutChangePasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_change_password, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static LayoutChangePasswordBinding bind(@NonNull View view) {
    // Wraps views that already exist instead of inflating new ones; the view must be the root
    // inflated from layout_change_password.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChangePasswordBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The result is cast to this type, which holds only for the root of this layout, as with
    // inflateInternal above.
    return (LayoutChangePasswordBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_change_password);
  }
}

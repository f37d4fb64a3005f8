/*
 * Holds the views of the create-password layout together with the CreatePasswordViewModel meant
 * for them, and builds instances from that layout. All inflate and bind forms go through
 * ViewDataBinding with R.layout.layout_create_password, and the forms without a component argument
 * use DataBindingUtil's default. Subclasses provide setCreatePasswordViewModel, while
 * getCreatePasswordViewModel just returns the stored field.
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
import com.priridex.droid.account.createpassword.databinding.CreatePasswordViewModel;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextViewPlus;

@SuppressWarnings("unchecked")
public abstract class LayoutCreatePasswordBinding extends ViewDataBinding {

  /**
   * Null until something assigns it; it is the only non-final field, and the getter hands it back
   * unchanged.
   */
  public CreatePasswordViewModel mCreatePasswordViewModel;
  public final ButtonPlus btnShowHideNewPassword;
  public final ButtonPlus btnSubmitCreatePassword;
  public final EditTextPlus etConfirmPassword;
  public final EditTextPlus etPassword;
  public final RelativeLayout layoutCreatePassword;
  public final RelativeLayout layoutPassword;
  public final TextInputLayout tilConfirmPassword;
  public final TextInputLayout tilPassword;
  public final TextViewPlus tvSignInCreatePasswordHeader;
  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve. The nine views,
   * including the header text, are kept exactly as passed.
   */
  public LayoutCreatePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus btnShowHideNewPassword, ButtonPlus btnSubmitCreatePassword,
      EditTextPlus etConfirmPassword, EditTextPlus etPassword,
      RelativeLayout layoutCreatePassword, RelativeLayout layoutPassword,
      TextInputLayout tilConfirmPassword, TextInputLayout tilPassword,
      TextViewPlus tvSignInCreatePasswordHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowHideNewPassword = btnShowHideNewPassword;
    this.btnSubmitCreatePassword = btnSubmitCreatePassword;
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
    this.layoutCreatePassword = layoutCreatePassword;
    this.layoutPassword = layoutPassword;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilPassword = tilPassword;
    this.tvSignInCreatePasswordHeader = tvSignInCreatePasswordHeader;
  }

  public abstract void setCreatePasswordViewModel(
      @Nullable CreatePasswordViewModel createPasswordViewModel);

  @Nullable
  public CreatePasswordViewModel getCreatePasswordViewModel() {
    return mCreatePasswordViewModel;
  }

  @NonNull
  public static LayoutCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must place the returned root in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast relies on layout_create_password mapping to this binding type.
    return (LayoutCreatePasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_create_password, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root joins parent during inflation; parent also gives the
    // root its layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return (LayoutCreatePasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_create_password, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static LayoutCreatePasswordBinding bind(@NonNull View view) {
    // Wraps an existing view tree rather than inflating one, so the view must be the root of
    // layout_create_password.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCreatePasswordBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casting to this type holds only for a view from this layout; any other root fails here.
    return (LayoutCreatePasswordBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.layout_create_password);
  }
}

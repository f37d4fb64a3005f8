/*
 * Abstract binding for the mobile-verification layout. It holds final references to the layout's
 * views, passed in by a concrete subclass, and the current MobileVerificationViewModel. Static
 * inflate and bind factories resolve to R.layout.layout_mobile_verification through
 * ViewDataBinding. Overloads without a component argument use DataBindingUtil's default component.
 */
package com.priridex.droid.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
import com.priridex.droid.account.mobileverification.databinding.MobileVerificationViewModel;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class LayoutMobileVerificationBinding extends ViewDataBinding {
  /**
   * Holds the bound view model. It is public and not final so the subclass setter can assign it,
   * and the getter returns null until a model is set.
   */
  public MobileVerificationViewModel mMobileVerificationViewModel;

  public final ButtonPlus btnMobileSubmit;

  public final ButtonPlus btnSelectCountry;

  public final RelativeLayout layoutMobileVerification;

  public final LinearLayout layoutUsername;

  public final EditTextPlus mobileVerificationEtMobileNumber;

  public final LinearLayout mobileVerificationMobileForm;

  public final TextViewPlus mobileVerificationMobileHeader;

  public final TextInputLayout mobileVerificationTilMobileNumber;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields the subclass will
   * register. The view arguments are stored unchanged.
   */
  public LayoutMobileVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonPlus btnMobileSubmit, ButtonPlus btnSelectCountry,
      RelativeLayout layoutMobileVerification, LinearLayout layoutUsername,
      EditTextPlus mobileVerificationEtMobileNumber, LinearLayout mobileVerificationMobileForm,
      TextViewPlus mobileVerificationMobileHeader,
      TextInputLayout mobileVerificationTilMobileNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMobileSubmit = btnMobileSubmit;
    this.btnSelectCountry = btnSelectCountry;
    this.layoutMobileVerification = layoutMobileVerification;
    this.layoutUsername = layoutUsername;
    this.mobileVerificationEtMobileNumber = mobileVerificationEtMobileNumber;
    this.mobileVerificationMobileForm = mobileVerificationMobileForm;
    this.mobileVerificationMobileHeader = mobileVerificationMobileHeader;
    this.mobileVerificationTilMobileNumber = mobileVerificationTilMobileNumber;
  }

  public abstract void setMobileVerificationViewModel(
      MobileVerificationViewModel mobileVerificationViewModel);

  public MobileVerificationViewModel getMobileVerificationViewModel() {
    return mMobileVerificationViewModel;
  }

  public static LayoutMobileVerificationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMobileVerificationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters, following LayoutInflater's
    // usual rules.
    return ViewDataBinding.<LayoutMobileVerificationBinding>inflateInternal(inflater, R.layout.layout_mobile_verification, root, attachToRoot, component);
  }

  public static LayoutMobileVerificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMobileVerificationBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent, so the result is not attached to any view group.
    return ViewDataBinding.<LayoutMobileVerificationBinding>inflateInternal(inflater, R.layout.layout_mobile_verification, null, false, component);
  }

  public static LayoutMobileVerificationBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMobileVerificationBinding bind(View view,
      Object component) {
    // Casts the generic binding found for this layout id on the given view.
    return (LayoutMobileVerificationBinding)bind(component, view, R.layout.layout_mobile_verification);
  }
}

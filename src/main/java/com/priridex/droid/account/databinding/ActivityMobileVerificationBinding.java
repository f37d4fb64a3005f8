/*
 * Declares the binding contract for the activity_mobile_verification layout: the toolbar, its
 * action button and title view, plus the current MobileVerificationViewModel. Static factories
 * either inflate that layout or bind an existing view. The overloads without a component argument
 * supply the default binding component and delegate to the deprecated forms, which pass the layout
 * id to ViewDataBinding.
 */
package com.priridex.droid.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.account.mobileverification.databinding.MobileVerificationViewModel;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ActivityMobileVerificationBinding extends ViewDataBinding {
  public final Toolbar toolbar;

  public final ImageButton toolbarButton;

  public final TextViewPlus toolbarTitle;

  /**
   * Read by getMobileVerificationViewModel; the implementing subclass assigns it when the model is
   * set.
   */
  public MobileVerificationViewModel mMobileVerificationViewModel;

  public ActivityMobileVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar,
      ImageButton toolbarButton,
      TextViewPlus toolbarTitle) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarButton = toolbarButton;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setMobileVerificationViewModel(
      MobileVerificationViewModel mobileVerificationViewModel);

  public MobileVerificationViewModel getMobileVerificationViewModel() {
    return mMobileVerificationViewModel;
  }

  public static ActivityMobileVerificationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMobileVerificationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityMobileVerificationBinding>inflateInternal(inflater, R.layout.activity_mobile_verification, root, attachToRoot, component);
  }

  public static ActivityMobileVerificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMobileVerificationBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false inflates the view without attaching it, leaving
    // placement to the caller.
    return ViewDataBinding.<ActivityMobileVerificationBinding>inflateInternal(inflater, R.layout.activity_mobile_verification, null, false, component);
  }

  public static ActivityMobileVerificationBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMobileVerificationBinding bind(View view,
      Object component) {
    // The layout id selects which binding class the base bind builds, which is why the result can
    // be cast to this type.
    return (ActivityMobileVerificationBinding)bind(component, view, R.layout.activity_mobile_verification);
  }
}

/*
 * Declares the email sign-in screen's binding: a CustomLoginProgressView and the toolbar with its
 * button and title as final fields, plus the EmailSignInViewModel variable. It has no included
 * sign-in layout field, unlike the mobile sign-in binding. The setter is abstract so an
 * implementing class can observe the model and rebind; the getter returns the stored field. The
 * static inflate and bind overloads target activity_sign_in_email, with DataBindingUtil's default
 * component when none is passed.
 */
package com.priridex.droid.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.account.signin.databinding.EmailSignInViewModel;
import com.priridex.droid.account.utils.CustomLoginProgressView;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ActivitySignInEmailBinding extends ViewDataBinding {
  @NonNull
  public final CustomLoginProgressView loginProgressView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton toolbarButton;

  @NonNull
  public final TextViewPlus toolbarTitle;

  /**
   * Assigning this public field directly bypasses the setter, so no observation or rebind follows.
   */
  public EmailSignInViewModel mEmailSignInViewModel;

  public ActivitySignInEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomLoginProgressView loginProgressView, Toolbar toolbar, ImageButton toolbarButton,
      TextViewPlus toolbarTitle) {
    // _localFieldCount sizes the observer slots the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.loginProgressView = loginProgressView;
    this.toolbar = toolbar;
    this.toolbarButton = toolbarButton;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Implementations keep the model in mEmailSignInViewModel, which getEmailSignInViewModel
   * returns.
   */
  public abstract void setEmailSignInViewModel(@Nullable EmailSignInViewModel emailSignInViewModel);

  @Nullable
  public EmailSignInViewModel getEmailSignInViewModel() {
    return mEmailSignInViewModel;
  }

  @NonNull
  public static ActivitySignInEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySignInEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivitySignInEmailBinding>inflateInternal(inflater, R.layout.activity_sign_in_email, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignInEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySignInEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivitySignInEmailBinding>inflateInternal(inflater, R.layout.activity_sign_in_email, null, false, component);
  }

  @NonNull
  public static ActivitySignInEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySignInEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_sign_in_email.
    return (ActivitySignInEmailBinding)bind(component, view, R.layout.activity_sign_in_email);
  }
}

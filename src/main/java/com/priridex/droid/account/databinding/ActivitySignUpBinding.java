/*
 * Declares the typed binding for the activity_sign_up layout. It exposes the toolbar, toolbar
 * button and title views and holds the current SignUpViewModel. Its static inflate and bind
 * factories are keyed on that layout's id. Setting the view model is left to an implementation of
 * setSignUpViewModel.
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
import com.priridex.droid.account.signup.databinding.SignUpViewModel;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ActivitySignUpBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton toolbarButton;

  @NonNull
  public final TextViewPlus toolbarTitle;

  /**
   * Null until setSignUpViewModel runs; it is read back through getSignUpViewModel.
   */
  public SignUpViewModel mSignUpViewModel;

  /**
   * Receives views already found by the implementation; _localFieldCount sizes ViewDataBinding's
   * observer slots.
   */
  public ActivitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, ImageButton toolbarButton, TextViewPlus toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarButton = toolbarButton;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Implementations store the view model and schedule the views to be rebound from it.
   */
  public abstract void setSignUpViewModel(@Nullable SignUpViewModel signUpViewModel);

  @Nullable
  public SignUpViewModel getSignUpViewModel() {
    return mSignUpViewModel;
  }

  /**
   * Delegates with the default component from DataBindingUtil, which may be null.
   */
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated in favor of {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // attachToRoot decides whether the inflated layout is added to root or root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, root, attachToRoot, bindingComponent);
  }

  /**
   * This version is deprecated in favor of {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, null, false, bindingComponent);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated in favor of {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Passing the layout id selects the binding for activity_sign_up; the result is cast to this
    // type.
    return (ActivitySignUpBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_sign_up);
  }
}

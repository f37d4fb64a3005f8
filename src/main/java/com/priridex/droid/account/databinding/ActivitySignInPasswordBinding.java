/*
 * Declares the typed binding for the activity_sign_in_password layout. It exposes the toolbar
 * views and the progress view as fields and holds the current MobileSignInViewModel. Its static
 * inflate and bind factories delegate to ViewDataBinding with that layout's id. The implementing
 * subclass supplies setSignInViewModel and the actual binding logic.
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
import com.priridex.droid.account.signin.databinding.MobileSignInViewModel;
import com.priridex.droid.account.utils.CustomLoginProgressView;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ActivitySignInPasswordBinding extends ViewDataBinding {
  @NonNull
  public final CustomLoginProgressView loginProgressView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton toolbarButton;

  @NonNull
  public final TextViewPlus toolbarTitle;

  /**
   * Holds the view model given to setSignInViewModel; getSignInViewModel returns it, and it stays
   * null until set.
   */
  public MobileSignInViewModel mSignInViewModel;

  /**
   * The views arrive already looked up by the subclass; _localFieldCount tells ViewDataBinding how
   * many observed objects to track.
   */
  public ActivitySignInPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomLoginProgressView loginProgressView, Toolbar toolbar, ImageButton toolbarButton,
      TextViewPlus toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginProgressView = loginProgressView;
    this.toolbar = toolbar;
    this.toolbarButton = toolbarButton;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setSignInViewModel(@Nullable MobileSignInViewModel signInViewModel);

  @Nullable
  public MobileSignInViewModel getSignInViewModel() {
    return mSignInViewModel;
  }

  /**
   * Uses the default binding component registered through DataBindingUtil, which may be null.
   */
  @NonNull
  public static ActivitySignInPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static ActivitySignInPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated in favor of {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivitySignInPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and builds the binding through the data binding mapper
    // for this layout id.
    return ViewDataBinding.<ActivitySignInPasswordBinding>inflateInternal(inflater, R.layout.activity_sign_in_password, root, attachToRoot, bindingComponent);
  }

  /**
   * This version is deprecated in favor of {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivitySignInPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivitySignInPasswordBinding>inflateInternal(inflater, R.layout.activity_sign_in_password, null, false, bindingComponent);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  @NonNull
  public static ActivitySignInPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated in favor of {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ActivitySignInPasswordBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id lets ViewDataBinding pick the implementation for this layout; the result is
    // cast to this type.
    return (ActivitySignInPasswordBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_sign_in_password);
  }
}

/*
 * Declares the sign-in screen's binding: the included sign-in layout's binding, a
 * CustomLoginProgressView, and the toolbar with its button and title as final fields, plus the
 * MobileSignInViewModel variable. The setter is abstract so the concrete class can observe the
 * model and schedule a rebind, while the getter just returns the stored field. The static inflate
 * and bind overloads all target activity_sign_in, using DataBindingUtil's default component when
 * none is given.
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

public abstract class ActivitySignInBinding extends ViewDataBinding {
  /**
   * Binding of the included sign-in layout, which the concrete class feeds the same view model.
   */
  @NonNull
  public final LayoutSignInBinding layoutSignIn;

  @NonNull
  public final CustomLoginProgressView loginProgressView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton toolbarButton;

  @NonNull
  public final TextViewPlus toolbarTitle;

  /**
   * Writing this public field directly skips the setter, so no observer is registered and no
   * rebind is scheduled.
   */
  public MobileSignInViewModel mSignInViewModel;

  public ActivitySignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutSignInBinding layoutSignIn, CustomLoginProgressView loginProgressView, Toolbar toolbar,
      ImageButton toolbarButton, TextViewPlus toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSignIn = layoutSignIn;
    this.loginProgressView = loginProgressView;
    this.toolbar = toolbar;
    this.toolbarButton = toolbarButton;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Implementations store the model in mSignInViewModel so that getSignInViewModel sees it.
   */
  public abstract void setSignInViewModel(@Nullable MobileSignInViewModel signInViewModel);

  @Nullable
  public MobileSignInViewModel getSignInViewModel() {
    return mSignInViewModel;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, R.layout.activity_sign_in, null, false, component);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivitySignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_sign_in.
    return (ActivitySignInBinding)bind(component, view, R.layout.activity_sign_in);
  }
}

/*
 * Declares the role-change screen's binding: its two ButtonPlus and two TextViewPlus views as
 * final fields, with no bindable variables. The static inflate overloads inflate
 * activity_role_change, and the bind overloads wrap a view already inflated from it. The overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.priridex.droid.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ActivityRoleChangeBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus learnMore;

  @NonNull
  public final TextViewPlus nameRoleType;

  @NonNull
  public final ButtonPlus proceed;

  @NonNull
  public final TextViewPlus roleType;

  /**
   * Subclasses pass in the views they took from the mapped view array; _localFieldCount sizes the
   * slots used for observed fields.
   */
  public ActivityRoleChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPlus learnMore, TextViewPlus nameRoleType, ButtonPlus proceed,
      TextViewPlus roleType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.learnMore = learnMore;
    this.nameRoleType = nameRoleType;
    this.proceed = proceed;
    this.roleType = roleType;
  }

  @NonNull
  public static ActivityRoleChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityRoleChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<ActivityRoleChangeBinding>inflateInternal(inflater, R.layout.activity_role_change, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRoleChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityRoleChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityRoleChangeBinding>inflateInternal(inflater, R.layout.activity_role_change, null, false, component);
  }

  @NonNull
  public static ActivityRoleChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityRoleChangeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_role_change.
    return (ActivityRoleChangeBinding)bind(component, view, R.layout.activity_role_change);
  }
}

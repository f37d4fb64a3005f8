/*
 * Exposes typed references to the no-connection error layout: a retry ButtonPlus, a LinearLayout
 * container and a TextViewPlus message, plus a slot for the bound BaseViewModel. Static inflate
 * and bind factories create or attach a binding for R.layout.layout_widget_error_data_binding
 * through ViewDataBinding. setBaseViewModel is abstract, so a concrete subclass decides which
 * model fields reach these views.
 */
package com.priridex.droid.common.databinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.R;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import androidx.databinding.DataBindingUtil;

public abstract class LayoutWidgetErrorDataBindingBinding extends ViewDataBinding {
  public final ButtonPlus buttonConnectionRetry;

  public final LinearLayout layoutNoInternet;

  public final TextViewPlus tvNoInternet;

  /**
   * Stores the model last set; getBaseViewModel returns this field directly.
   */
  public BaseViewModel mBaseViewModel;

  public LayoutWidgetErrorDataBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonPlus buttonConnectionRetry, LinearLayout layoutNoInternet,
      TextViewPlus tvNoInternet) {
    // The base class takes the root and the number of observed local fields; the view references
    // below are only stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConnectionRetry = buttonConnectionRetry;
    this.layoutNoInternet = layoutNoInternet;
    this.tvNoInternet = tvNoInternet;
  }

  public abstract void setBaseViewModel(BaseViewModel baseViewModel);

  public BaseViewModel getBaseViewModel() {
    return mBaseViewModel;
  }

  public static LayoutWidgetErrorDataBindingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, equivalent to the deprecated overload with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetErrorDataBindingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutWidgetErrorDataBindingBinding>inflateInternal(inflater, R.layout.layout_widget_error_data_binding, root, attachToRoot, component);
  }

  public static LayoutWidgetErrorDataBindingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetErrorDataBindingBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passing a null parent with attachToRoot false returns a detached root view.
    return ViewDataBinding.<LayoutWidgetErrorDataBindingBinding>inflateInternal(inflater, R.layout.layout_widget_error_data_binding, null, false, component);
  }

  public static LayoutWidgetErrorDataBindingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetErrorDataBindingBinding bind(View view,
      Object component) {
    // The generic binding returned for this layout resource is cast to this type.
    return (LayoutWidgetErrorDataBindingBinding)bind(component, view, R.layout.layout_widget_error_data_binding);
  }
}

/*
 * Exposes typed references to the empty-state layout's LinearLayout container and TextViewPlus
 * message, plus a slot for the bound BaseViewModel. Static inflate and bind factories create or
 * attach a binding for R.layout.layout_widget_empty_data_binding. A concrete subclass implements
 * setBaseViewModel and updates the views.
 */
package com.priridex.droid.common.databinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.R;
import com.priridex.droid.common.ui.TextViewPlus;

import androidx.databinding.DataBindingUtil;

public abstract class LayoutWidgetEmptyDataBindingBinding extends ViewDataBinding {
  public final LinearLayout layoutEmpty;

  public final TextViewPlus tvEmpty;

  /**
   * Holds the model last given to setBaseViewModel; getBaseViewModel returns it as is.
   */
  public BaseViewModel mBaseViewModel;

  public LayoutWidgetEmptyDataBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutEmpty, TextViewPlus tvEmpty) {
    // _localFieldCount sets how many observables the base class can track for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEmpty = layoutEmpty;
    this.tvEmpty = tvEmpty;
  }

  public abstract void setBaseViewModel(BaseViewModel baseViewModel);

  public BaseViewModel getBaseViewModel() {
    return mBaseViewModel;
  }

  public static LayoutWidgetEmptyDataBindingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls through to the deprecated overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetEmptyDataBindingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutWidgetEmptyDataBindingBinding>inflateInternal(inflater, R.layout.layout_widget_empty_data_binding, root, attachToRoot, component);
  }

  public static LayoutWidgetEmptyDataBindingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetEmptyDataBindingBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the returned root view is not attached to any ViewGroup.
    return ViewDataBinding.<LayoutWidgetEmptyDataBindingBinding>inflateInternal(inflater, R.layout.layout_widget_empty_data_binding, null, false, component);
  }

  public static LayoutWidgetEmptyDataBindingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetEmptyDataBindingBinding bind(View view,
      Object component) {
    // The generic bind result is cast to this binding type for the empty layout resource.
    return (LayoutWidgetEmptyDataBindingBinding)bind(component, view, R.layout.layout_widget_empty_data_binding);
  }
}

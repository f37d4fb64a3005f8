/*
 * Declares the binding type for the progress-bar layout, with the root linear layout and the
 * progress bar as final fields and the current model as a mutable field. The static inflate and
 * bind entry points all resolve to that one layout resource. setBaseViewModel is abstract, and
 * getBaseViewModel returns whatever mBaseViewModel holds.
 */
package com.priridex.droid.common.databinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.R;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

import androidx.databinding.DataBindingUtil;

public abstract class LayoutWidgetProgressBarDataBindingBinding extends ViewDataBinding {
  public final LinearLayout widgetProgressBar;

  public final MaterialProgressBar widgetProgressMessage;

  /**
   * Written by the subclass setter and read back by getBaseViewModel and by the subclass's
   * executeBindings.
   */
  public BaseViewModel mBaseViewModel;

  public LayoutWidgetProgressBarDataBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout widgetProgressBar,
      MaterialProgressBar widgetProgressMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.widgetProgressBar = widgetProgressBar;
    this.widgetProgressMessage = widgetProgressMessage;
  }

  public abstract void setBaseViewModel(BaseViewModel baseViewModel);

  public BaseViewModel getBaseViewModel() {
    return mBaseViewModel;
  }

  public static LayoutWidgetProgressBarDataBindingBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetProgressBarDataBindingBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // The layout is added to root only when attachToRoot is true; the cast assumes the resource
    // maps to this binding type.
    return (LayoutWidgetProgressBarDataBindingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_progress_bar_data_binding, root, attachToRoot, component);
  }

  public static LayoutWidgetProgressBarDataBindingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetProgressBarDataBindingBinding inflate(
      LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching the result.
    return (LayoutWidgetProgressBarDataBindingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_widget_progress_bar_data_binding, null, false, component);
  }

  public static LayoutWidgetProgressBarDataBindingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWidgetProgressBarDataBindingBinding bind(View view,
      Object component) {
    // Binds to a view already inflated from this layout instead of inflating a new one.
    return (LayoutWidgetProgressBarDataBindingBinding)bind(component, view, R.layout.layout_widget_progress_bar_data_binding);
  }
}

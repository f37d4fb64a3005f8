package com.priridex.droid.common.databinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.R;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

/**
 * Base type for the toolbar-with-button layout: it holds the toolbar, its button and its title
 * view, plus the current BaseViewModel, for an implementation class to fill and bind. The static
 * inflate and bind methods all end in the library's inflateInternal or bind call with this layout
 * resource. The overloads without a component argument use DataBindingUtil's default component.
 */
public abstract class ToolbarWithButtonWithDataBindingBinding extends ViewDataBinding {
  public final Toolbar toolbar;

  public final ButtonPlus toolbarButton;

  public final TextViewPlus toolbarTitle;

  /**
   * Written by setBaseViewModel in the implementation class; getBaseViewModel returns it as
   * stored, which may be null.
   */
  public BaseViewModel mBaseViewModel;

  public ToolbarWithButtonWithDataBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar, ButtonPlus toolbarButton, TextViewPlus toolbarTitle) {
    // _localFieldCount tells the library how many observable slots the implementation will
    // register, five in this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarButton = toolbarButton;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setBaseViewModel(BaseViewModel baseViewModel);

  public BaseViewModel getBaseViewModel() {
    return mBaseViewModel;
  }

  public static ToolbarWithButtonWithDataBindingBinding inflate(
      LayoutInflater inflater) {
    // Passes a null parent, so the new view is not attached and takes no layout parameters from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ToolbarWithButtonWithDataBindingBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarWithButtonWithDataBindingBinding inflate(
      LayoutInflater inflater, Object component) {
    // Both deprecated overloads inflate the same layout resource; only the parent and attach
    // arguments differ.
    return inflateInternal(inflater, R.layout.toolbar_with_button_with_data_binding, null, false, component);
  }

  @Deprecated
  public static ToolbarWithButtonWithDataBindingBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object component) {
    return inflateInternal(inflater, R.layout.toolbar_with_button_with_data_binding, root, attachToParent, component);
  }

  public static ToolbarWithButtonWithDataBindingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarWithButtonWithDataBindingBinding bind(View view,
      Object component) {
    // The cast holds only if the view was inflated from this layout; the layout id is passed so
    // the library can check it.
    return (ToolbarWithButtonWithDataBindingBinding) bind(component, view, R.layout.toolbar_with_button_with_data_binding);
  }
}

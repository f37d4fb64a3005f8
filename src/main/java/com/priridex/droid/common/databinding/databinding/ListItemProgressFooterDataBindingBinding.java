/*
 * Declares the binding type for a list footer layout holding a progress bar, a text view and a
 * retry button, plus the current base view model. The static inflate and bind overloads all
 * resolve to that one layout resource, and the forms without a component use DataBindingUtil's
 * default component. setBaseViewModel is abstract, and getBaseViewModel returns whatever
 * mBaseViewModel holds.
 */
package com.priridex.droid.common.databinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.R;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

import androidx.databinding.DataBindingUtil;

public abstract class ListItemProgressFooterDataBindingBinding extends ViewDataBinding {
  public final MaterialProgressBar progressBar;

  public final TextViewPlus progressText;

  public final ButtonPlus retry;

  /**
   * Read by getBaseViewModel; null until something assigns it.
   */
  public BaseViewModel mBaseViewModel;

  public ListItemProgressFooterDataBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialProgressBar progressBar, TextViewPlus progressText,
      ButtonPlus retry) {
    // _localFieldCount goes to the base class as the number of observable slots a subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.retry = retry;
  }

  public abstract void setBaseViewModel(BaseViewModel baseViewModel);

  public BaseViewModel getBaseViewModel() {
    return mBaseViewModel;
  }

  public static ListItemProgressFooterDataBindingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemProgressFooterDataBindingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Adds the layout to root when attachToRoot is true; the cast assumes the resource maps to
    // this binding type.
    return (ListItemProgressFooterDataBindingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_progress_footer_data_binding, root, attachToRoot, component);
  }

  public static ListItemProgressFooterDataBindingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemProgressFooterDataBindingBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching the result.
    return (ListItemProgressFooterDataBindingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_progress_footer_data_binding, null, false, component);
  }

  public static ListItemProgressFooterDataBindingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemProgressFooterDataBindingBinding bind(View view,
      Object component) {
    // Binds to an existing view inflated from this layout.
    return (ListItemProgressFooterDataBindingBinding)bind(component, view, R.layout.list_item_progress_footer_data_binding);
  }
}

/*
 * Exposes typed references to the white progress layout's container, progress bar and message
 * text, plus a slot for the bound BaseViewModel. Static inflate and bind factories create or
 * attach a binding for R.layout.layout_progress_data_binding_white through ViewDataBinding. A
 * concrete subclass supplies setBaseViewModel and the rebinding logic.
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
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

import androidx.databinding.DataBindingUtil;

public abstract class LayoutProgressDataBindingWhiteBinding extends ViewDataBinding {
  public final LinearLayout layoutProgress;

  public final MaterialProgressBar progressBar;

  public final TextViewPlus progressMessage;

  /**
   * Backing field for the bound model. Subclasses assign it in setBaseViewModel, and
   * getBaseViewModel returns it unchanged.
   */
  public BaseViewModel mBaseViewModel;

  public LayoutProgressDataBindingWhiteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutProgress, MaterialProgressBar progressBar,
      TextViewPlus progressMessage) {
    // The local field count passed here sizes the base class's table of observed objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutProgress = layoutProgress;
    this.progressBar = progressBar;
    this.progressMessage = progressMessage;
  }

  public abstract void setBaseViewModel(BaseViewModel baseViewModel);

  public BaseViewModel getBaseViewModel() {
    return mBaseViewModel;
  }

  public static LayoutProgressDataBindingWhiteBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so this is the same as calling the deprecated
    // overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProgressDataBindingWhiteBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutProgressDataBindingWhiteBinding>inflateInternal(inflater, R.layout.layout_progress_data_binding_white, root, attachToRoot, component);
  }

  public static LayoutProgressDataBindingWhiteBinding inflate(LayoutInflater inflater) {
    // With no parent view, the inflated layout comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProgressDataBindingWhiteBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LayoutProgressDataBindingWhiteBinding>inflateInternal(inflater, R.layout.layout_progress_data_binding_white, null, false, component);
  }

  public static LayoutProgressDataBindingWhiteBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProgressDataBindingWhiteBinding bind(View view,
      Object component) {
    // The base bind matches the view against this layout resource and returns a generic binding,
    // which is cast to this type.
    return (LayoutProgressDataBindingWhiteBinding)bind(component, view, R.layout.layout_progress_data_binding_white);
  }
}

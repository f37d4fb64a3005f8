/*
 * Declares the binding for R.layout.layout_progress_data_binding. It holds the RelativeLayout
 * root, a MaterialProgressBar and a TextViewPlus message, plus a BaseViewModel variable.
 * setBaseViewModel is left to a subclass, and getBaseViewModel returns the stored model. The
 * static inflate and bind overloads create the binding or attach it to an existing view. The
 * shorter overloads pass DataBindingUtil's default component.
 */
package com.priridex.droid.common.databinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.R;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

public abstract class LayoutProgressDataBindingBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final TextViewPlus progressMessage;

  /**
   * Holds the model passed to setBaseViewModel. It is null until a model is set, and
   * getBaseViewModel returns null in that case.
   */
  public BaseViewModel mBaseViewModel;

  /**
   * _localFieldCount is the number of observable slots the concrete subclass will use.
   */
  public LayoutProgressDataBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout layoutProgress, MaterialProgressBar progressBar,
      TextViewPlus progressMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutProgress = layoutProgress;
    this.progressBar = progressBar;
    this.progressMessage = progressMessage;
  }

  public abstract void setBaseViewModel(@Nullable BaseViewModel baseViewModel);

  @Nullable
  public BaseViewModel getBaseViewModel() {
    return mBaseViewModel;
  }

  @NonNull
  public static LayoutProgressDataBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutProgressDataBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProgressDataBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true, and returns its
    // binding.
    return ViewDataBinding.<LayoutProgressDataBindingBinding>inflateInternal(inflater, R.layout.layout_progress_data_binding, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutProgressDataBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the view is inflated detached and gets no parent layout
    // params.
    return ViewDataBinding.<LayoutProgressDataBindingBinding>inflateInternal(inflater, R.layout.layout_progress_data_binding, null, false, component);
  }

  public static LayoutProgressDataBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProgressDataBindingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to come from this layout, and throws if the lookup returns another
    // binding type.
    return (LayoutProgressDataBindingBinding)bind(component, view, R.layout.layout_progress_data_binding);
  }
}

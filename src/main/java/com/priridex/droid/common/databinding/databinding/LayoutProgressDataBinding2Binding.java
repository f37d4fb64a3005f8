/*
 * Declares the binding for R.layout.layout_progress_data_binding_2. It exposes the root
 * LinearLayout, a MaterialProgressBar and a TextViewPlus message as final fields, and, unlike the
 * other layouts here, declares no view-model variable. The static inflate and bind overloads
 * create the binding or attach it to an existing view. The shorter overloads pass
 * DataBindingUtil's default component.
 */
package com.priridex.droid.common.databinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

public abstract class LayoutProgressDataBinding2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final TextViewPlus progressMessage;

  /**
   * The implementation passes 0 for _localFieldCount, since there is no variable to observe.
   */
  public LayoutProgressDataBinding2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutProgress, MaterialProgressBar progressBar,
      TextViewPlus progressMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutProgress = layoutProgress;
    this.progressBar = progressBar;
    this.progressMessage = progressMessage;
  }

  @NonNull
  public static LayoutProgressDataBinding2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutProgressDataBinding2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProgressDataBinding2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching it only when attachToRoot is true, and returns its
    // binding.
    return ViewDataBinding.<LayoutProgressDataBinding2Binding>inflateInternal(inflater, R.layout.layout_progress_data_binding_2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutProgressDataBinding2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the view is inflated detached.
    return ViewDataBinding.<LayoutProgressDataBinding2Binding>inflateInternal(inflater, R.layout.layout_progress_data_binding_2, null, false, component);
  }

  public static LayoutProgressDataBinding2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProgressDataBinding2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to come from this layout, and throws if the lookup returns another
    // binding type.
    return (LayoutProgressDataBinding2Binding)bind(component, view, R.layout.layout_progress_data_binding_2);
  }
}

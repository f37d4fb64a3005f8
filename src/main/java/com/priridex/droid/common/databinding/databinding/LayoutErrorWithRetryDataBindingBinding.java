/*
 * Declares the binding for the error-with-retry layout. It holds final references to the retry
 * button, the error message text, the smiley image and the root LinearLayout, along with the
 * current BaseViewModel. The static inflate and bind overloads create a binding for
 * R.layout.layout_error_with_retry_data_binding or attach one to an existing view. The shorter
 * overloads pass DataBindingUtil's default component. The subclass implements setBaseViewModel and
 * stores the model in mBaseViewModel.
 */
package com.priridex.droid.common.databinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.R;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class LayoutErrorWithRetryDataBindingBinding extends ViewDataBinding {
  @NonNull
  public final ButtonPlus buttonRetryDataBinding;

  @NonNull
  public final TextViewPlus errorMessage;

  @NonNull
  public final ImageView imageSmileyDataBinding;

  @NonNull
  public final LinearLayout layoutErrorRetryDataBinding;

  /**
   * Holds the model passed to setBaseViewModel, and stays null until one is set. getBaseViewModel
   * returns it.
   */
  public BaseViewModel mBaseViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass uses. The implementation
   * passes 3.
   */
  public LayoutErrorWithRetryDataBindingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonPlus buttonRetryDataBinding, TextViewPlus errorMessage,
      ImageView imageSmileyDataBinding, LinearLayout layoutErrorRetryDataBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRetryDataBinding = buttonRetryDataBinding;
    this.errorMessage = errorMessage;
    this.imageSmileyDataBinding = imageSmileyDataBinding;
    this.layoutErrorRetryDataBinding = layoutErrorRetryDataBinding;
  }

  public abstract void setBaseViewModel(@Nullable BaseViewModel baseViewModel);

  @Nullable
  public BaseViewModel getBaseViewModel() {
    return mBaseViewModel;
  }

  @NonNull
  public static LayoutErrorWithRetryDataBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutErrorWithRetryDataBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutErrorWithRetryDataBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<LayoutErrorWithRetryDataBindingBinding>inflateInternal(inflater, R.layout.layout_error_with_retry_data_binding, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutErrorWithRetryDataBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the view is inflated detached and takes no layout params
    // from a parent.
    return ViewDataBinding.<LayoutErrorWithRetryDataBindingBinding>inflateInternal(inflater, R.layout.layout_error_with_retry_data_binding, null, false, component);
  }

  public static LayoutErrorWithRetryDataBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutErrorWithRetryDataBindingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for a view inflated from this layout. The cast throws if the lookup
    // returns a binding of another type.
    return (LayoutErrorWithRetryDataBindingBinding)bind(component, view, R.layout.layout_error_with_retry_data_binding);
  }
}

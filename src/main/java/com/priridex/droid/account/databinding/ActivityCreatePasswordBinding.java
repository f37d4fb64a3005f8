package com.priridex.droid.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.account.createpassword.databinding.CreatePasswordViewModel;
import com.priridex.droid.common.ui.TextViewPlus;

/**
 * Binding for the activity_create_password layout,
 * with access to its toolbar views.
 */
public abstract class ActivityCreatePasswordBinding extends ViewDataBinding {
  /**
   * The toolbar views are fixed when the binding is built and never reassigned, so callers can
   * hold them for the binding's lifetime.
   */
  public final Toolbar toolbar;

  public final ImageButton toolbarButton;

  public final TextViewPlus toolbarTitle;

  /**
   * Null until a view model is set. The setter in the implementing class writes this field, and
   * the getter reads it back.
   */
  public CreatePasswordViewModel mCreatePasswordViewModel;

  /**
   * @param bindingComponent The binding component to use.
   * @param root             The view to which binding
   *                         will be added.
   * @param localFieldCount  The number of local
   *                         variables that may be set
   *                         in this binding instance.
   */
  public ActivityCreatePasswordBinding(
      Object bindingComponent, View root,
      int localFieldCount,
      Toolbar toolbar,
      ImageButton toolbarButton,
      TextViewPlus toolbarTitle) {
    // The base class gets only the field count. The three views are stored here from the
    // arguments, in the same order as the parameters.
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.toolbarButton = toolbarButton;
    this.toolbarTitle = toolbarTitle;
  }

  public CreatePasswordViewModel getCreatePasswordViewModel() {
    return mCreatePasswordViewModel;
  }

  /**
   * The implementation sets this field and schedules a rebind, so set the model through this
   * method rather than the field.
   */
  public abstract void setCreatePasswordViewModel(
      CreatePasswordViewModel CreatePasswordViewModel);

  /**
   * Inflates the layout using the default binding component.
   */
  public static ActivityCreatePasswordBinding inflate(
      LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil
        .getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreatePasswordBinding inflate(
      LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates activity_create_password. With attachToRoot false, root only supplies layout
    // params, and the caller adds the view.
    return (ActivityCreatePasswordBinding) inflateInternal(inflater, R.layout.activity_create_password,
        root, attachToRoot, component);
  }

  /**
   * Inflates the layout without a parent using the default binding component.
   */
  public static ActivityCreatePasswordBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil
        .getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreatePasswordBinding inflate(
      LayoutInflater inflater, Object component) {
    // With no parent, the root view gets no layout params from a container and is not attached
    // anywhere.
    return (ActivityCreatePasswordBinding) inflateInternal(inflater, R.layout.activity_create_password, null, false, component);
  }

  /**
   * Binds the provided view using the given binding component.
   *
   * @param view The view to bind.
   * @param component The binding component to use.
   * @return A ActivityCreatePasswordBinding for the
   * view.
   */
  @Deprecated
  public static ActivityCreatePasswordBinding bind(View view,
      Object component) {
    // The view must be the root of an activity_create_password layout, because the cast assumes
    // the binding for that layout id.
    return (ActivityCreatePasswordBinding)bind(component, view, R.layout.activity_create_password);
  }

  /**
   * Binds the provided view using the default binding component.
   *
   * @param view The view to bind.
   * @return A ActivityCreatePasswordBinding for the view.
   */
  public static ActivityCreatePasswordBinding bind(View view) {
    return bind(view, DataBindingUtil
        .getDefaultComponent());
  }
}

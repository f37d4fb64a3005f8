package com.priridex.droid.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.account.accountdetail.databinding.AccountDetailViewModel;

/**
 * Binding for the activity_account_details layout.
 */
public abstract class ActivityAccountDetailsBinding extends ViewDataBinding {
  /**
   * Null until a view model is set. The setter in the implementing class writes this field, and
   * the getter reads it back.
   */
  public AccountDetailViewModel mAccountDetailViewModel;

  /**
   * @param bindingComponent The binding component to use.
   * @param root             The view to which binding
   *                         will be added.
   * @param localFieldCount  The number of local
   *                         variables that may be set
   *                         in this binding instance.
   */
  public ActivityAccountDetailsBinding(
      Object bindingComponent,
      View root,
      int localFieldCount
  ) {
    super(bindingComponent, root, localFieldCount);
  }

  public AccountDetailViewModel getAccountDetailViewModel() {
    return mAccountDetailViewModel;
  }

  /**
   * The implementation also registers the model for change callbacks and schedules a rebind, so
   * set the model through this method rather than the field.
   */
  public abstract void setAccountDetailViewModel(
      AccountDetailViewModel AccountDetailsViewModel);

  /**
   * Inflates the layout using the default binding component.
   */
  public static ActivityAccountDetailsBinding inflate(
      LayoutInflater inflater,
      ViewGroup root,
      boolean attachToRoot
  ) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil
        .getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountDetailsBinding inflate(
      LayoutInflater inflater,
      ViewGroup root,
      boolean attachToRoot,
      Object component
  ) {
    // Inflates activity_account_details. With attachToRoot false, root only supplies layout
    // params, and the caller adds the view.
    return (ActivityAccountDetailsBinding) inflateInternal(inflater, R.layout.activity_account_details, root, attachToRoot, component);
  }

  /**
   * Inflates the layout without a parent using the default binding component.
   */
  public static ActivityAccountDetailsBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil
        .getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountDetailsBinding inflate(
      LayoutInflater inflater, Object component) {
    // With no parent, the root view gets no layout params from a container and is not attached
    // anywhere.
    return (ActivityAccountDetailsBinding) inflateInternal(inflater, R.layout.activity_account_details, null, false, component);
  }

  /**
   * Binds the provided view using the given binding component.
   *
   * @param view The view to bind.
   * @param component The binding component to use.
   * @return A ActivityAccountDetailsBinding for the
   * view.
   */
  @Deprecated
  public static ActivityAccountDetailsBinding bind(
      View view,
      Object component
  ) {
    // The view must be the root of an activity_account_details layout, because the cast assumes
    // the binding for that layout id.
    return (ActivityAccountDetailsBinding) bind(component, view, R.layout.activity_account_details);
  }

  /**
   * Binds the provided view using the default binding component.
   *
   * @param view The view to bind.
   * @return A ActivityAccountDetailsBinding for the view.
   */
  public static ActivityAccountDetailsBinding bind(
      View view) {
    return bind(view, DataBindingUtil
        .getDefaultComponent());
  }
}

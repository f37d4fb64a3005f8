/*
 * Declares the typed binding for activity_email_verification. It holds its BaseViewModel and
 * creates instances by inflating or binding that layout through the default binding component,
 * while the concrete subclass supplies the setter.
 */
package com.priridex.droid.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.common.databinding.BaseViewModel;

/**
 * Binding for activity_email_verification: the screen behind the email-verification dialog,
 * showing only the progress of a verification request from its BaseViewModel.
 */
public abstract class ActivityEmailVerificationBinding extends ViewDataBinding {

  /**
   * Assigned by the subclass's setBaseViewModel and read by getBaseViewModel.
   */
  public BaseViewModel mBaseViewModel;

  public ActivityEmailVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setBaseViewModel(@Nullable BaseViewModel baseViewModel);

  @Nullable
  public BaseViewModel getBaseViewModel() {
    return mBaseViewModel;
  }

  @NonNull
  public static ActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout and returns its generated binding; attachToRoot decides whether the
    // result is added to root.
    return ViewDataBinding.<ActivityEmailVerificationBinding>inflateInternal(inflater,
        R.layout.activity_email_verification, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityEmailVerificationBinding bind(@NonNull View view) {
    // The view must be the root of activity_email_verification; the result is cast to this type.
    return (ActivityEmailVerificationBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_email_verification);
  }
}

/*
 * Declares the binding type for the registration field layout. It holds its EditTextPlus and
 * TextInputLayoutPlus views and the current RegistrationFieldViewModel. Static inflate and bind
 * factories create or attach it. A subclass implements setRegistrationFieldViewModel; the getter
 * returns only mRegistrationFieldViewModel, so that setter must store the model in it.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.fields.RegistrationFieldViewModel;

public abstract class LayoutFieldRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final EditTextPlus etRegistration;

  @NonNull
  public final TextInputLayoutPlus tilEditRegistration;

  /**
   * Nothing in this class assigns it; it stays null until the subclass setter writes it.
   */
  public RegistrationFieldViewModel mRegistrationFieldViewModel;

  public LayoutFieldRegistrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditTextPlus etRegistration, TextInputLayoutPlus tilEditRegistration) {
    // _localFieldCount tells the base class how many observable slots the subclass will use.
    super(_bindingComponent, _root, _localFieldCount);
    this.etRegistration = etRegistration;
    this.tilEditRegistration = tilEditRegistration;
  }

  public abstract void setRegistrationFieldViewModel(
      @Nullable RegistrationFieldViewModel registrationFieldViewModel);

  @Nullable
  public RegistrationFieldViewModel getRegistrationFieldViewModel() {
    return mRegistrationFieldViewModel;
  }

  @NonNull
  public static LayoutFieldRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFieldRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_field_registration under root, attaching it only when attachToRoot
    // is true.
    return ViewDataBinding.<LayoutFieldRegistrationBinding>inflateInternal(inflater, R.layout.layout_field_registration, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFieldRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFieldRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is created with no parent and is not attached, so placing it is left to the caller.
    return ViewDataBinding.<LayoutFieldRegistrationBinding>inflateInternal(inflater, R.layout.layout_field_registration, null, false, component);
  }

  public static LayoutFieldRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFieldRegistrationBinding bind(@NonNull View view, @Nullable Object component)
  {
    // Binds an existing view against R.layout.layout_field_registration and casts the generic
    // result to this type.
    return (LayoutFieldRegistrationBinding)bind(component, view, R.layout.layout_field_registration);
  }
}

/*
 * Binding type for the city field layout. It exposes the city EditTextPlus and a bindable
 * CityFieldViewModel, and its inflate and bind factories over R.layout.layout_field_city use the
 * default DataBindingComponent unless one is passed. LayoutClaimDoctorSearchBindingImpl holds one
 * of these as an include and feeds it through setCityFieldViewModel.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.fields.CityFieldViewModel;

public abstract class LayoutFieldCityBinding extends ViewDataBinding {

  @NonNull
  public final EditTextPlus editCityEt;

  /**
   * Read through getCityFieldViewModel. It is written only through the abstract setter, so
   * observers and dirty bits stay in step with it.
   */
  @Bindable
  public CityFieldViewModel mCityFieldViewModel;

  public LayoutFieldCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextPlus editCityEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editCityEt = editCityEt;
  }

  public abstract void setCityFieldViewModel(@Nullable CityFieldViewModel cityFieldViewModel);

  @Nullable
  public CityFieldViewModel getCityFieldViewModel() {
    return mCityFieldViewModel;
  }

  @NonNull
  public static LayoutFieldCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFieldCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent; the caller must attach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFieldCityBinding bind(@NonNull View view) {
    // Binds an existing view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFieldCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFieldCityBinding>inflateInternal(inflater, R.layout.layout_field_city, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutFieldCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFieldCityBinding>inflateInternal(inflater, R.layout.layout_field_city, null, false, component);
  }

  @NonNull
  @Deprecated
  public static LayoutFieldCityBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFieldCityBinding)bind(component, view, R.layout.layout_field_city);
  }
}

/*
 * Declares the binding for the doctor-edit claim form. It holds the included city, gender,
 * qualification, registration and speciality field bindings plus the scroll view, and exposes the
 * bound EditDoctorProfileViewModel. Instances come from the static inflate and bind factories,
 * each of which targets the fragment_claim_doctor_edit layout, while a concrete subclass supplies
 * setEditDoctorProfileViewModel.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.profile.edit.doctormvvm.viewmodel.EditDoctorProfileViewModel;

public abstract class FragmentClaimDoctorEditBinding extends ViewDataBinding {
  @NonNull
  public final LayoutFieldCityBinding layoutFieldCity;

  @NonNull
  public final LayoutFieldGenderBinding layoutFieldGender;

  @NonNull
  public final LayoutFieldQualificationBinding layoutFieldQualification;

  @NonNull
  public final LayoutFieldRegistrationBinding layoutFieldRegistration;

  @NonNull
  public final LayoutFieldSpecialityBinding layoutFieldSpeciality;

  @NonNull
  public final ScrollView scrollVw;

  /**
   * Holds the model read back by getEditDoctorProfileViewModel; it stays null until something
   * assigns it.
   */
  public EditDoctorProfileViewModel mEditDoctorProfileViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the included bindings and scroll view
   * are stored exactly as given.
   */
  public FragmentClaimDoctorEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutFieldCityBinding layoutFieldCity,
      LayoutFieldGenderBinding layoutFieldGender,
      LayoutFieldQualificationBinding layoutFieldQualification,
      LayoutFieldRegistrationBinding layoutFieldRegistration,
      LayoutFieldSpecialityBinding layoutFieldSpeciality, ScrollView scrollVw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutFieldCity = layoutFieldCity;
    this.layoutFieldGender = layoutFieldGender;
    this.layoutFieldQualification = layoutFieldQualification;
    this.layoutFieldRegistration = layoutFieldRegistration;
    this.layoutFieldSpeciality = layoutFieldSpeciality;
    this.scrollVw = scrollVw;
  }

  public abstract void setEditDoctorProfileViewModel(
      @Nullable EditDoctorProfileViewModel editDoctorProfileViewModel);

  @Nullable
  public EditDoctorProfileViewModel getEditDoctorProfileViewModel() {
    return mEditDoctorProfileViewModel;
  }

  @Deprecated
  @NonNull
  public static FragmentClaimDoctorEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_claim_doctor_edit into root, attaching it only when attachToRoot is true,
    // and returns the typed binding.
    return ViewDataBinding.<FragmentClaimDoctorEditBinding>inflateInternal(
        inflater, R.layout.fragment_claim_doctor_edit, root, attachToRoot, component
    );
  }

  @Deprecated
  @NonNull
  public static FragmentClaimDoctorEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentClaimDoctorEditBinding>inflateInternal(
        inflater, R.layout.fragment_claim_doctor_edit, null, false, component
    );
  }

  @NonNull
  public static FragmentClaimDoctorEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, so callers need not supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentClaimDoctorEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentClaimDoctorEditBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_claim_doctor_edit, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClaimDoctorEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, with the layout id identifying
    // which binding to build.
    return (FragmentClaimDoctorEditBinding) ViewDataBinding.bind(component, view, R.layout.fragment_claim_doctor_edit);
  }
}

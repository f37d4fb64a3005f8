/*
 * Gives typed access to the fragment_claim_clinic_edit layout, used to edit a practice profile. It
 * exposes the doctor and practice timing sections, the location section, the nested scroll
 * container and the EditPracticeProfileViewModel bound to them. The static inflate and bind
 * methods create the binding or attach it to an existing view, using the default binding component
 * unless one is passed. The view model setter is abstract, so a subclass decides how a new model
 * triggers a rebind.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.profile.edit.clinicmvvm.viewmodel.EditPracticeProfileViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentClaimClinicEditBinding
  extends ViewDataBinding
{
  /**
   * Doctor timing and practice timing share the LayoutFieldTimingBinding type, so the field name,
   * not the type, tells which section a reference points at.
   */
  public final LayoutFieldTimingBinding layoutFieldDoctorTiming;
  public final LayoutFieldLocationBinding layoutFieldLocation;
  public final LayoutFieldTimingBinding layoutFieldPracticeTiming;
  public final NestedScrollView scrollVw;
  /**
   * Null until setEditPracticeProfileViewModel is called; the getter returns it as is.
   */
  public EditPracticeProfileViewModel mEditPracticeProfileViewModel;
  
  public FragmentClaimClinicEditBinding(Object bindingComponent, View root, int localFieldCount, LayoutFieldTimingBinding layoutFieldDoctorTiming, LayoutFieldLocationBinding layoutFieldLocation, LayoutFieldTimingBinding layoutFieldPracticeTiming, NestedScrollView scrollVw)
  {
    super(bindingComponent, root, localFieldCount);
    this.layoutFieldDoctorTiming = layoutFieldDoctorTiming;
    this.layoutFieldLocation = layoutFieldLocation;
    this.layoutFieldPracticeTiming = layoutFieldPracticeTiming;
    this.scrollVw = scrollVw;
  }
  
  public static FragmentClaimClinicEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    // Passes the default binding component, matching the four-argument form for callers with no
    // custom component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  
  public static FragmentClaimClinicEditBinding bind(View view)
  {
    // Attaches to a view tree that already holds this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static FragmentClaimClinicEditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent)
  {
    return (FragmentClaimClinicEditBinding)ViewDataBinding.inflateInternal(inflater, com.priridex.droid.R.layout.fragment_claim_clinic_edit, parent, attachToParent, bindingComponent);
  }
  
  public static FragmentClaimClinicEditBinding inflate(LayoutInflater inflater)
  {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static FragmentClaimClinicEditBinding inflate(LayoutInflater inflater, Object bindingComponent)
  {
    // Inflates with no parent, so the root view gets no layout parameters until the caller adds it
    // to a container.
    return (FragmentClaimClinicEditBinding)ViewDataBinding.inflateInternal(inflater, com.priridex.droid.R.layout.fragment_claim_clinic_edit, null, false, bindingComponent);
  }
  
  @Deprecated
  public static FragmentClaimClinicEditBinding bind(View view, Object bindingComponent)
  {
    return (FragmentClaimClinicEditBinding)ViewDataBinding.bind(bindingComponent, view, com.priridex.droid.R.layout.fragment_claim_clinic_edit);
  }
  
  public abstract void setEditPracticeProfileViewModel(EditPracticeProfileViewModel editPracticeProfileViewModel);
  
  public EditPracticeProfileViewModel getEditPracticeProfileViewModel()
  {
    return mEditPracticeProfileViewModel;
  }
}

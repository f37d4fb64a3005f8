/*
 * Describes the doctor qualification list row as a binding: it holds the row's three text views,
 * its edit button and the bound view model, and offers static factories that inflate or attach to
 * the list_item_doctor_qualification layout. Each overload without a component passes
 * DataBindingUtil's default component to its sibling, which hands the layout id to
 * ViewDataBinding.inflateInternal or bind. The model setter is left to a subclass, and the getter
 * returns whatever that subclass stored in mQualificationListViewModel.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.selection.qualification.databinding.DoctorQualificationListViewModel;

public abstract class ListItemDoctorQualificationBinding extends ViewDataBinding {
  public final TextViewPlus collegeName;

  public final TextViewPlus completionYear;

  public final TextViewPlus degreeTitle;

  public final ButtonPlus educationEditBtn;

  public DoctorQualificationListViewModel mQualificationListViewModel;

  public ListItemDoctorQualificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus collegeName, TextViewPlus completionYear,
      TextViewPlus degreeTitle, ButtonPlus educationEditBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collegeName = collegeName;
    this.completionYear = completionYear;
    this.degreeTitle = degreeTitle;
    this.educationEditBtn = educationEditBtn;
  }

  /**
   * Abstract so the concrete binding can register for the model's change notifications and
   * schedule a rebind when it is set.
   */
  public abstract void setQualificationListViewModel(DoctorQualificationListViewModel qualificationListViewModel);

  public DoctorQualificationListViewModel getQualificationListViewModel() {
    return mQualificationListViewModel;
  }

  public static ListItemDoctorQualificationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemDoctorQualificationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ListItemDoctorQualificationBinding>inflateInternal(inflater, R.layout.list_item_doctor_qualification, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the row is created detached and must be
   * added to a container by the caller.
   */
  public static ListItemDoctorQualificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemDoctorQualificationBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ListItemDoctorQualificationBinding>inflateInternal(inflater, R.layout.list_item_doctor_qualification, null, false, component);
  }

  /**
   * The given view must be the root of a list_item_doctor_qualification layout, because the result
   * is cast to this type.
   */
  public static ListItemDoctorQualificationBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemDoctorQualificationBinding bind(View view, Object component) {
    return (ListItemDoctorQualificationBinding)bind(component, view, R.layout.list_item_doctor_qualification);
  }
}

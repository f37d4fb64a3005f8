/*
 * Binding for the add-qualification list item: it has no view fields of its own and only carries a
 * DoctorQualificationListViewModel. A subclass sets that model through the abstract setter and
 * wires it to the layout's views. Instances come from the static inflate overloads, which build
 * list_item_add_qualification, or from bind on a root view already inflated from it.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.profile.common.selection.qualification.databinding.DoctorQualificationListViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class ListItemAddQualificationBinding extends ViewDataBinding {
  /**
   * Null until a subclass setter assigns it, so the getter can return null before binding.
   */
  public DoctorQualificationListViewModel mQualificationListViewModel;

  /**
   * Passes only the local field count on, since this type exposes no named child views.
   */
  public ListItemAddQualificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setQualificationListViewModel(
      DoctorQualificationListViewModel qualificationListViewModel);

  public DoctorQualificationListViewModel getQualificationListViewModel() {
    return mQualificationListViewModel;
  }

  /**
   * Routes through the four-argument overload with the default DataBindingUtil component.
   * attachToRoot decides whether root becomes the parent or only provides layout parameters.
   */
  public static ListItemAddQualificationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAddQualificationBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ListItemAddQualificationBinding>inflateInternal(inflater, R.layout.list_item_add_qualification, root, attachToRoot, component);
  }

  public static ListItemAddQualificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAddQualificationBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ListItemAddQualificationBinding>inflateInternal(inflater, R.layout.list_item_add_qualification, null, false, component);
  }

  public static ListItemAddQualificationBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAddQualificationBinding bind(View view,
      Object component) {
    return (ListItemAddQualificationBinding) ViewDataBinding.bind(component, view, R.layout.list_item_add_qualification);
  }
}

/*
 * Declares the binding type for a checkable bottom-sheet list item: a checked text view, plus a
 * checked flag and a title kept as fields. Both setters are abstract, and the getters return
 * mChecked and mTitle. The static inflate and bind overloads resolve to one layout resource, and
 * those without a component use DataBindingUtil's default component.
 */
package com.priridex.droid.common.databinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.CheckedTextViewPlus;

import androidx.databinding.DataBindingUtil;

public abstract class ListItemBottomSheetCheckableBinding extends ViewDataBinding {
  public final CheckedTextViewPlus textView;

  /**
   * False until setChecked runs, as for any uninitialised Java boolean field.
   */
  public boolean mChecked;

  /**
   * Null until setTitle runs.
   */
  public String mTitle;

  public ListItemBottomSheetCheckableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckedTextViewPlus textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setChecked(boolean checked);

  public boolean getChecked() {
    return mChecked;
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  public static ListItemBottomSheetCheckableBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBottomSheetCheckableBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Adds the inflated layout to root only when attachToRoot is true.
    return (ListItemBottomSheetCheckableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_bottom_sheet_checkable, root, attachToRoot, component);
  }

  public static ListItemBottomSheetCheckableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBottomSheetCheckableBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ListItemBottomSheetCheckableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_bottom_sheet_checkable, null, false, component);
  }

  public static ListItemBottomSheetCheckableBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBottomSheetCheckableBinding bind(View view,
      Object component) {
    // Binds a view already inflated from this layout.
    return (ListItemBottomSheetCheckableBinding)bind(component, view, R.layout.list_item_bottom_sheet_checkable);
  }
}

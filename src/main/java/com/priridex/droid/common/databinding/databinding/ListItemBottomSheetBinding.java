/*
 * Declares the binding type for a bottom-sheet list item holding one text view and a title string.
 * The static inflate and bind overloads all resolve to the same layout resource, and those without
 * a component use DataBindingUtil's default component. setTitle is abstract, and getTitle returns
 * mTitle.
 */
package com.priridex.droid.common.databinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.TextViewPlus;

import androidx.databinding.DataBindingUtil;

public abstract class ListItemBottomSheetBinding extends ViewDataBinding {
  public final TextViewPlus textView;

  /**
   * Holds the last value given to setTitle; null until then.
   */
  public String mTitle;

  public ListItemBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  public static ListItemBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (ListItemBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_bottom_sheet, root, attachToRoot, component);
  }

  public static ListItemBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBottomSheetBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflated with no parent and not attached.
    return (ListItemBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_bottom_sheet, null, false, component);
  }

  public static ListItemBottomSheetBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBottomSheetBinding bind(View view, Object component) {
    // Reuses a view already inflated from this layout.
    return (ListItemBottomSheetBinding)bind(component, view, R.layout.list_item_bottom_sheet);
  }
}

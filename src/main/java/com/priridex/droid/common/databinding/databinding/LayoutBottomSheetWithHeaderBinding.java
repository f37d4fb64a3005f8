/*
 * Holds typed references to the two views of layout_bottom_sheet_with_header and offers the static
 * ways to obtain them. Every inflate overload ends in ViewDataBinding.inflateInternal, and every
 * bind overload in ViewDataBinding.bind, with this layout's id, so the library builds the concrete
 * binding for that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.priridex.droid.common.databinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.TextViewPlus;

/**
 * Typed references to the views of layout_bottom_sheet_with_header: a bottom sheet's header title
 * and the list under it. This layout declares no variables, so there is no model setter.
 */
public abstract class LayoutBottomSheetWithHeaderBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the concrete binding passes in the list that it found by id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextViewPlus title;

  /**
   * _localFieldCount is how many observable fields the concrete binding watches; the views arrive
   * already found in the inflated tree.
   */
  public LayoutBottomSheetWithHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextViewPlus title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @NonNull
  public static LayoutBottomSheetWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBottomSheetWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies the layout parameters for the new root view; with attachToRoot
    // true, the view is also added to root.
    return ViewDataBinding.<LayoutBottomSheetWithHeaderBinding>inflateInternal(inflater, R.layout.layout_bottom_sheet_with_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBottomSheetWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBottomSheetWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the view is not attached and no parent supplies layout parameters
    // for its root.
    return ViewDataBinding.<LayoutBottomSheetWithHeaderBinding>inflateInternal(inflater, R.layout.layout_bottom_sheet_with_header, null, false, component);
  }

  public static LayoutBottomSheetWithHeaderBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout by other means.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomSheetWithHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view was inflated from layout_bottom_sheet_with_header.
    return (LayoutBottomSheetWithHeaderBinding)bind(component, view, R.layout.layout_bottom_sheet_with_header);
  }
}

package com.priridex.droid.common.databinding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.common.databinding.ToolbarWithImageButtonsViewModel;
import com.priridex.droid.common.ui.TextViewPlus;

/**
 * Base type for the toolbar layout with a title and two image buttons, holding those views and the
 * current ToolbarWithImageButtonsViewModel for an implementation class to bind. The static inflate
 * and bind methods all resolve to the library's inflateInternal or bind call with the
 * toolbar_with_image_buttons resource, and the overloads without a component argument use
 * DataBindingUtil's default component.
 */
public abstract class ToolbarWithImageButtonsBinding extends ViewDataBinding {
  public final TextViewPlus title;

  public final Toolbar toolbar;

  public final ImageButton toolbarBackButton;

  public final ImageButton toolbarButton;

  /**
   * Set through setToolbarWithImageButtons in the implementation class; the getter returns it
   * unchanged, including null.
   */
  public ToolbarWithImageButtonsViewModel mToolbarWithImageButtons;

  public ToolbarWithImageButtonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus title, Toolbar toolbar, ImageButton toolbarBackButton,
      ImageButton toolbarButton) {
    // The four views are passed in already found by the implementation and kept as final fields,
    // so they cannot be swapped after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarBackButton = toolbarBackButton;
    this.toolbarButton = toolbarButton;
  }

  public abstract void setToolbarWithImageButtons(
      ToolbarWithImageButtonsViewModel toolbarWithImageButtons);

  public ToolbarWithImageButtonsViewModel getToolbarWithImageButtons() {
    return mToolbarWithImageButtons;
  }

  public static ToolbarWithImageButtonsBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the new root has no parent until the caller
    // adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ToolbarWithImageButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarWithImageButtonsBinding inflate(LayoutInflater inflater,
      Object component) {
    // Both deprecated overloads inflate the same layout; the parent and attach flag pass through
    // unchanged to inflateInternal.
    return inflateInternal(inflater, R.layout.toolbar_with_image_buttons, null, false, component);
  }

  @Deprecated
  public static ToolbarWithImageButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToParent, Object component) {
    return inflateInternal(inflater, R.layout.toolbar_with_image_buttons, root, attachToParent, component);
  }

  public static ToolbarWithImageButtonsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarWithImageButtonsBinding bind(View view, Object component) {
    // The layout id lets the library match the view to this binding type; the cast relies on the
    // view coming from this layout.
    return (ToolbarWithImageButtonsBinding) bind(component, view, R.layout.toolbar_with_image_buttons);
  }
}

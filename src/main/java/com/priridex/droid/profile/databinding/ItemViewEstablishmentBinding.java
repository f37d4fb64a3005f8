/*
 * Abstract typed holder for the item_view_establishment row, pairing a TextViewPlus name with a
 * RadioButton. Each static inflate and bind overload reduces to one of two calls on
 * ViewDataBinding, inflateInternal or bind, keyed by this layout id, and that call returns the
 * concrete subclass. Overloads without a component argument supply DataBindingUtil's default one,
 * and the deprecated ones take it directly.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;

public abstract class ItemViewEstablishmentBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus establishmentName;

  @NonNull
  public final RadioButton rvEstablishment;

  /**
   * The subclass calls this with views it has already found in the row; callers do not build
   * instances directly.
   */
  public ItemViewEstablishmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewPlus establishmentName, RadioButton rvEstablishment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.establishmentName = establishmentName;
    this.rvEstablishment = rvEstablishment;
  }

  @NonNull
  public static ItemViewEstablishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless the app has set one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewEstablishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true and root is non-null, the row is added to root during inflation;
    // with a null root nothing is attached.
    return ViewDataBinding.<ItemViewEstablishmentBinding>inflateInternal(inflater, R.layout.item_view_establishment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemViewEstablishmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewEstablishmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Builds a detached row with no parent; the caller adds it to a container.
    return ViewDataBinding.<ItemViewEstablishmentBinding>inflateInternal(inflater, R.layout.item_view_establishment, null, false, bindingComponent);
  }

  public static ItemViewEstablishmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewEstablishmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The inherited bind returns the general type, so the cast narrows it for callers.
    return (ItemViewEstablishmentBinding)bind(bindingComponent, view, R.layout.item_view_establishment);
  }
}

/*
 * Abstract typed holder for one row of identity_proof_item_view, exposing a TextViewPlus name and
 * an AppCompatImageView selection marker. Its static factories either inflate the layout or bind
 * an existing view. In each case they choose a binding component and delegate to ViewDataBinding,
 * which returns the concrete subclass for that layout id. The non-deprecated overloads differ from
 * the deprecated ones only in using DataBindingUtil's default component.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;

public abstract class IdentityProofItemViewBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus identityName;

  @NonNull
  public final AppCompatImageView imgSelected;

  /**
   * Subclasses supply the two views, already found in the inflated row, plus the count of
   * observable fields they track.
   */
  public IdentityProofItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus identityName, AppCompatImageView imgSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.identityName = identityName;
    this.imgSelected = imgSelected;
  }

  @NonNull
  public static IdentityProofItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged. Attaching only happens when root is
    // non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdentityProofItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<IdentityProofItemViewBinding>inflateInternal(inflater, R.layout.identity_proof_item_view, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IdentityProofItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdentityProofItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the row's root layout params from the XML are not applied. The
    // three-argument overload, given a parent and false, keeps them without attaching.
    return ViewDataBinding.<IdentityProofItemViewBinding>inflateInternal(inflater, R.layout.identity_proof_item_view, null, false, bindingComponent);
  }

  public static IdentityProofItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdentityProofItemViewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast is needed because the inherited bind returns the general ViewDataBinding type.
    return (IdentityProofItemViewBinding)bind(bindingComponent, view, R.layout.identity_proof_item_view);
  }
}

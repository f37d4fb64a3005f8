/*
 * Declares the typed view holder for identity_proof_bottomsheet under the data binding library: a
 * close image, a title, a divider and a RecyclerView of identity proofs. Its static inflate and
 * bind methods only pick a binding component and then hand off to ViewDataBinding, which inflates
 * the layout and returns the concrete subclass for this layout id. That subclass, not the callers,
 * supplies the constructor's view arguments. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;

public abstract class IdentityProofBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final RecyclerView rlIdentityProof;

  @NonNull
  public final AppCompatTextView title;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * IdentityProofBottomsheetBindingImpl passes 0.
   */
  public IdentityProofBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AppCompatImageView imgClose, RecyclerView rlIdentityProof,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.imgClose = imgClose;
    this.rlIdentityProof = rlIdentityProof;
    this.title = title;
  }

  @NonNull
  public static IdentityProofBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdentityProofBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal lets DataBindingUtil inflate the layout and pick its binding class by layout
    // id. The result is typed as this abstract class.
    return ViewDataBinding.<IdentityProofBottomsheetBinding>inflateInternal(inflater, R.layout.identity_proof_bottomsheet, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static IdentityProofBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdentityProofBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and attachToRoot false, the inflated tree is left detached for the caller to
    // add.
    return ViewDataBinding.<IdentityProofBottomsheetBinding>inflateInternal(inflater, R.layout.identity_proof_bottomsheet, null, false, bindingComponent);
  }

  public static IdentityProofBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdentityProofBottomsheetBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Delegates through the layout id; the cast is needed because the inherited bind returns the
    // general ViewDataBinding type.
    return (IdentityProofBottomsheetBinding)bind(bindingComponent, view, R.layout.identity_proof_bottomsheet);
  }
}

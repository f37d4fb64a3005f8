/*
 * Exposes the views of the profile proof-upload layout as final fields, along with the
 * ImageProgressCardViewModel that a concrete subclass binds to them. The views are three upload
 * buttons, three thumbnails, three submit containers, two container layouts and a progress bar.
 * Callers get an instance from one of the static inflate methods, which build the tree from
 * layout_profile_progress_proofs, or from bind, which wraps a tree already inflated from that
 * layout. The view model is then supplied through the abstract setter.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.cards.ImageProgressCardViewModel;

import androidx.databinding.DataBindingUtil;

public abstract class LayoutProfileProgressProofsBinding extends ViewDataBinding {
  public final ButtonPlus buttonUploadClinic;

  public final ButtonPlus buttonUploadPhotoId;

  public final ButtonPlus buttonUploadRegistration;

  public final LinearLayout layoutNoProofs;

  public final LinearLayout layoutUploadProofs;

  public final MaterialProgressBar progressBar;

  public final LinearLayout submitClinicProofLayout;

  public final LinearLayout submitPhotoProofLayout;

  public final LinearLayout submitRegistrationProofLayout;

  public final NetworkImageView thumbnailClinicProof;

  public final NetworkImageView thumbnailPhotoIdProof;

  public final NetworkImageView thumbnailRegistrationProof;

  /**
   * Starts null, so getImageProgressViewModel returns null until something assigns it.
   */
  public ImageProgressCardViewModel mImageProgressViewModel;

  /**
   * Receives views already located in the inflated tree and stores each in its field.
   * _localFieldCount is handed to ViewDataBinding, which uses it to size the observable slots a
   * subclass can register.
   */
  public LayoutProfileProgressProofsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonPlus buttonUploadClinic, ButtonPlus buttonUploadPhotoId,
      ButtonPlus buttonUploadRegistration, LinearLayout layoutNoProofs, LinearLayout layoutUploadProofs,
      MaterialProgressBar progressBar, LinearLayout submitClinicProofLayout,
      LinearLayout submitPhotoProofLayout, LinearLayout submitRegistrationProofLayout,
      NetworkImageView thumbnailClinicProof, NetworkImageView thumbnailPhotoIdProof,
      NetworkImageView thumbnailRegistrationProof) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonUploadClinic = buttonUploadClinic;
    this.buttonUploadPhotoId = buttonUploadPhotoId;
    this.buttonUploadRegistration = buttonUploadRegistration;
    this.layoutNoProofs = layoutNoProofs;
    this.layoutUploadProofs = layoutUploadProofs;
    this.progressBar = progressBar;
    this.submitClinicProofLayout = submitClinicProofLayout;
    this.submitPhotoProofLayout = submitPhotoProofLayout;
    this.submitRegistrationProofLayout = submitRegistrationProofLayout;
    this.thumbnailClinicProof = thumbnailClinicProof;
    this.thumbnailPhotoIdProof = thumbnailPhotoIdProof;
    this.thumbnailRegistrationProof = thumbnailRegistrationProof;
  }

  public abstract void setImageProgressViewModel(
      ImageProgressCardViewModel imageProgressViewModel);

  public ImageProgressCardViewModel getImageProgressViewModel() {
    return mImageProgressViewModel;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil. With attachToRoot true the
   * inflated tree is added to root; otherwise root only supplies layout parameters.
   */
  public static LayoutProfileProgressProofsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProfileProgressProofsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the fixed layout resource and returns the binding object created for its root view,
    // cast to this type.
    return ViewDataBinding.<LayoutProfileProgressProofsBinding>inflateInternal(inflater, R.layout.layout_profile_progress_proofs, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view takes no layout parameters from a container until it
   * is added somewhere.
   */
  public static LayoutProfileProgressProofsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProfileProgressProofsBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<LayoutProfileProgressProofsBinding>inflateInternal(inflater, R.layout.layout_profile_progress_proofs, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from layout_profile_progress_proofs; the view must
   * be that layout's root.
   */
  public static LayoutProfileProgressProofsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProfileProgressProofsBinding bind(View view,
      Object component) {
    return (LayoutProfileProgressProofsBinding) ViewDataBinding.bind(component, view, R.layout.layout_profile_progress_proofs);
  }
}

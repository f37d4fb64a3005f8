/*
 * Binds the proof re-upload error layout, whose `ConstraintLayout` root is exposed both through
 * `getRoot` and as `proofError`, plus one required text child. `inflate` builds the tree and calls
 * `bind`, which throws a `NullPointerException` naming `proof_to_re_upload` if that child is
 * absent.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutProofReUploadErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as `rootView`; `bind` assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout proofError;

  @NonNull
  public final TextViewPlus proofToReUpload;

  private LayoutProofReUploadErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout proofError, @NonNull TextViewPlus proofToReUpload) {
    this.rootView = rootView;
    this.proofError = proofError;
    this.proofToReUpload = proofToReUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProofReUploadErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProofReUploadErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root is returned. An optional parent only
    // shapes the layout params, and attaching is done next.
    View root = inflater.inflate(R.layout.layout_proof_re_upload_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProofReUploadErrorViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Cast rather than looked up, because the child search starts below the root. A root of
      // another type throws a `ClassCastException`.
      ConstraintLayout proofError = (ConstraintLayout) rootView;

      id = R.id.proof_to_re_upload;
      TextViewPlus proofToReUpload = ViewBindings.findChildViewById(rootView, id);
      if (proofToReUpload == null) {
        break missingId;
      }

      return new LayoutProofReUploadErrorViewBinding((ConstraintLayout) rootView, proofError, proofToReUpload);
    }
    // Only one lookup can fail, so `id` here is always `R.id.proof_to_re_upload`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_profile_edit_doctor layout, where a LinearLayout root holds a content
 * container and two included sub-layouts. bind finds each child by id in order. For the two
 * included children it passes the found view to the sub-layout's own bind and stores that nested
 * binding instead of the raw view. Callers reach the sub-layout views through uploadProofDoneView
 * and uploadProofProgressView, so the outer and nested bindings share one view tree.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priridex.droid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityProfileEditDoctorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout editDoctorLlContent;

  /**
   * A nested binding rooted at the view with id upload_proof_done_view, not that view itself.
   */
  @NonNull
  public final UploadProfileDoneBinding uploadProofDoneView;

  @NonNull
  public final UploadProfileProgressViewBinding uploadProofProgressView;

  private ActivityProfileEditDoctorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editDoctorLlContent,
      @NonNull UploadProfileDoneBinding uploadProofDoneView,
      @NonNull UploadProfileProgressViewBinding uploadProofProgressView) {
    this.rootView = rootView;
    this.editDoctorLlContent = editDoctorLlContent;
    this.uploadProofDoneView = uploadProofDoneView;
    this.uploadProofProgressView = uploadProofProgressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileEditDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileEditDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile_edit_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileEditDoctorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_doctor_ll_content;
      LinearLayout editDoctorLlContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (editDoctorLlContent == null) {
        break missingId;
      }

      id = R.id.upload_proof_done_view;
      // Looked up as a plain View because the typed wrapper comes from the nested bind call below.
      View uploadProofDoneView = ViewBindings.findChildViewById(rootView, id);
      if (uploadProofDoneView == null) {
        break missingId;
      }
      // The nested bind runs before the progress view is searched, so any exception it throws
      // propagates first and the progress view is never checked.
      UploadProfileDoneBinding binding_uploadProofDoneView = UploadProfileDoneBinding.bind(uploadProofDoneView);

      id = R.id.upload_proof_progress_view;
      View uploadProofProgressView = ViewBindings.findChildViewById(rootView, id);
      if (uploadProofProgressView == null) {
        break missingId;
      }
      UploadProfileProgressViewBinding binding_uploadProofProgressView = UploadProfileProgressViewBinding.bind(uploadProofProgressView);

      return new ActivityProfileEditDoctorBinding((LinearLayout) rootView, editDoctorLlContent,
          binding_uploadProofDoneView, binding_uploadProofProgressView);
    }
    // Only the three top-level ids can be reported here; exceptions from the nested bind calls
    // leave through those calls instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

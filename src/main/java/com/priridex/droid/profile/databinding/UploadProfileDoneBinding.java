/*
 * Binds the upload_profile_done layout: a ConstraintLayout root with start and end guidelines, an
 * image and a text label. inflate builds the layout and hands it to bind. bind finds the four
 * children by id in order, and throws naming the first missing one before any binding object
 * exists.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priridex.droid.R;

public final class UploadProfileDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are ConstraintLayout helpers that other views are constrained against. They are
   * kept here so callers can read or adjust them like any other child.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imgUploadDone;

  @NonNull
  public final AppCompatTextView lblProgressText;

  private UploadProfileDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView imgUploadDone, @NonNull AppCompatTextView lblProgressText) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imgUploadDone = imgUploadDone;
    this.lblProgressText = lblProgressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadProfileDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadProfileDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. The manual addView below attaches when requested and
    // throws if parent is null.
    View root = inflater.inflate(R.layout.upload_profile_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadProfileDoneBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before every search lets the code after the labeled block report exactly the
    // view that failed. Example: if img_upload_done is absent, id stays R.id.img_upload_done and
    // the message carries its resource name.
    missingId: {
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.img_upload_done;
      ImageView imgUploadDone = ViewBindings.findChildViewById(rootView, id);
      if (imgUploadDone == null) {
        break missingId;
      }

      id = R.id.lbl_progress_text;
      AppCompatTextView lblProgressText = ViewBindings.findChildViewById(rootView, id);
      if (lblProgressText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new UploadProfileDoneBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart,
          imgUploadDone, lblProgressText);
    }
    // Resolves the failing id to its resource name so the exception is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

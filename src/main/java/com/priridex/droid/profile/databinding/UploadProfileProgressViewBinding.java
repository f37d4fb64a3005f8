/*
 * Binds the upload_profile_progress_view layout: a ConstraintLayout root with two guidelines, an
 * image, three text labels and a Material LinearProgressIndicator. inflate builds the layout and
 * delegates to bind. bind resolves the seven children by id in a fixed order and returns a binding
 * only when all are present. The ids guideline_end, guideline_start and lbl_progress_text also
 * appear in UploadProfileDoneBinding, but each bind searches only under its own root.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.priridex.droid.R;

public final class UploadProfileProgressViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imgProgress;

  /**
   * lblProgress and lblUploads are plain TextView while lblProgressText is AppCompatTextView.
   * These field types must match the widgets the layout declares for the typed lookups to fit.
   */
  @NonNull
  public final TextView lblProgress;

  @NonNull
  public final AppCompatTextView lblProgressText;

  @NonNull
  public final TextView lblUploads;

  /**
   * The Material linear progress bar, resolved like the other children and required for bind to
   * succeed.
   */
  @NonNull
  public final LinearProgressIndicator progressIndicator;

  private UploadProfileProgressViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView imgProgress, @NonNull TextView lblProgress,
      @NonNull AppCompatTextView lblProgressText, @NonNull TextView lblUploads,
      @NonNull LinearProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imgProgress = imgProgress;
    this.lblProgress = lblProgress;
    this.lblProgressText = lblProgressText;
    this.lblUploads = lblUploads;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadProfileProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadProfileProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params and without attaching. Attachment is done below only
    // on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.upload_profile_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadProfileProgressViewBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names the first missing child.
    // Example: with both guidelines and img_progress found but lbl_progress absent, the exception
    // reports lbl_progress. Views later in the order are never checked in that case.
    int id;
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

      id = R.id.img_progress;
      ImageView imgProgress = ViewBindings.findChildViewById(rootView, id);
      if (imgProgress == null) {
        break missingId;
      }

      id = R.id.lbl_progress;
      TextView lblProgress = ViewBindings.findChildViewById(rootView, id);
      if (lblProgress == null) {
        break missingId;
      }

      id = R.id.lbl_progress_text;
      AppCompatTextView lblProgressText = ViewBindings.findChildViewById(rootView, id);
      if (lblProgressText == null) {
        break missingId;
      }

      id = R.id.lbl_uploads;
      TextView lblUploads = ViewBindings.findChildViewById(rootView, id);
      if (lblUploads == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root cast happens after all seven lookups succeed. A root of another type throws
      // ClassCastException here.
      return new UploadProfileProgressViewBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, imgProgress, lblProgress, lblProgressText, lblUploads, progressIndicator);
    }
    // Converts the failing id to its resource name for the exception message. The local String
    // shares the label's name, which Java permits.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

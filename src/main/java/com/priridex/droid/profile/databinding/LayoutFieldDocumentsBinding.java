/*
 * Binds the upload-proof section, a ConstraintLayout with two guidelines, two labels and a
 * document list, to typed fields. Inflating hands the new root to bind, which finds five ids in
 * order. bind throws a NullPointerException naming the first id it cannot find; if all are found,
 * it casts the root to ConstraintLayout and builds the binding.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutFieldDocumentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both guidelines are required by bind even though callers may only need them for layout, so a
   * layout without them cannot be bound.
   */
  @NonNull
  public final Guideline barrierEnd;

  @NonNull
  public final Guideline barrierStart;

  @NonNull
  public final TextViewPlus lblUploadProof;

  @NonNull
  public final TextViewPlus lblUploadQualificationDesc;

  @NonNull
  public final RecyclerView rvDocumentProof;

  private LayoutFieldDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline barrierEnd, @NonNull Guideline barrierStart,
      @NonNull TextViewPlus lblUploadProof, @NonNull TextViewPlus lblUploadQualificationDesc,
      @NonNull RecyclerView rvDocumentProof) {
    this.rootView = rootView;
    this.barrierEnd = barrierEnd;
    this.barrierStart = barrierStart;
    this.lblUploadProof = lblUploadProof;
    this.lblUploadQualificationDesc = lblUploadQualificationDesc;
    this.rvDocumentProof = rvDocumentProof;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFieldDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the view is added to it afterwards,
   * and only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static LayoutFieldDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_field_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFieldDocumentsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      id = R.id.barrier_end;
      Guideline barrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.barrier_start;
      Guideline barrierStart = ViewBindings.findChildViewById(rootView, id);
      if (barrierStart == null) {
        break missingId;
      }

      id = R.id.lbl_upload_proof;
      TextViewPlus lblUploadProof = ViewBindings.findChildViewById(rootView, id);
      if (lblUploadProof == null) {
        break missingId;
      }

      id = R.id.lbl_upload_qualification_desc;
      TextViewPlus lblUploadQualificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblUploadQualificationDesc == null) {
        break missingId;
      }

      // The same id name is used in the practice-editing layout, but each lookup only searches
      // below the rootView passed in, so the two lists never clash.
      id = R.id.rv_document_proof;
      RecyclerView rvDocumentProof = ViewBindings.findChildViewById(rootView, id);
      if (rvDocumentProof == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds; a root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-id error.
      return new LayoutFieldDocumentsBinding((ConstraintLayout) rootView, barrierEnd, barrierStart,
          lblUploadProof, lblUploadQualificationDesc, rvDocumentProof);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

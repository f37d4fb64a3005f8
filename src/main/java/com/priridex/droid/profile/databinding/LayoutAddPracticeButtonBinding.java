/*
 * Gives typed access to the views of the add-practice button layout: four Guideline children, a
 * ButtonPlus and an AppCompatTextView under a ConstraintLayout root. Both inflate overloads end in
 * bind. bind looks up each child by id and builds an instance only when all six are found.
 * Otherwise it throws with the resource name of the first one missing. The fields are final and
 * set at construction, so a binding keeps referring to the view tree it was built from.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.R;

public final class LayoutAddPracticeButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline barrierBottom;

  @NonNull
  public final Guideline barrierEnd;

  @NonNull
  public final Guideline barrierStart;

  @NonNull
  public final Guideline barrierTop;

  @NonNull
  public final ButtonPlus viewProfileAddPracticeBt;

  @NonNull
  public final AppCompatTextView viewProfileDoctorNameTv;

  private LayoutAddPracticeButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline barrierBottom, @NonNull Guideline barrierEnd,
      @NonNull Guideline barrierStart, @NonNull Guideline barrierTop,
      @NonNull ButtonPlus viewProfileAddPracticeBt,
      @NonNull AppCompatTextView viewProfileDoctorNameTv) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierEnd = barrierEnd;
    this.barrierStart = barrierStart;
    this.barrierTop = barrierTop;
    this.viewProfileAddPracticeBt = viewProfileAddPracticeBt;
    this.viewProfileDoctorNameTv = viewProfileDoctorNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddPracticeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddPracticeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // the parent while still returning the root itself. bind therefore receives the layout's own
    // root, and any attaching is done by hand just below.
    View root = inflater.inflate(R.layout.layout_add_practice_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddPracticeButtonBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id set and throws below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are missing the exception names the
      // earliest, for example barrier_bottom before barrier_top.
      id = R.id.barrier_bottom;
      Guideline barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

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

      id = R.id.barrier_top;
      Guideline barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.view_profile_add_practice_bt;
      ButtonPlus viewProfileAddPracticeBt = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileAddPracticeBt == null) {
        break missingId;
      }

      id = R.id.view_profile_doctor_name_tv;
      AppCompatTextView viewProfileDoctorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileDoctorNameTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LayoutAddPracticeButtonBinding((ConstraintLayout) rootView, barrierBottom,
          barrierEnd, barrierStart, barrierTop, viewProfileAddPracticeBt, viewProfileDoctorNameTv);
    }
    // Reached only through a break, so id still holds the lookup that failed; it is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

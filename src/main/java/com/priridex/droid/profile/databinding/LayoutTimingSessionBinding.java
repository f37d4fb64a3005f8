/*
 * Binds the timing session row layout, exposing an add-session button, a discard image button,
 * session and session-type text, an edit view and a `ConstraintLayout` `Group`. `inflate` builds
 * the tree, and `bind` checks the six required children in a fixed order. `bind` throws a
 * `NullPointerException` naming the first absent id, or returns a holder whose final fields all
 * point into that tree.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only through `bind`, and the references are fixed at construction.
 */
public final class LayoutTimingSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonPlus practiceTimingsBtnAddSession;

  /**
   * A constraint `Group` is itself a child view found by id, so it is looked up and null-checked
   * like the other widgets.
   */
  @NonNull
  public final Group practiceTimingsEditGroup;

  @NonNull
  public final View practiceTimingsEditView;

  @NonNull
  public final ImageButton practiceTimingsIbDiscardSession;

  @NonNull
  public final TextViewPlus practiceTimingsTvSession;

  @NonNull
  public final TextViewPlus practiceTimingsTvSessionType;

  /**
   * Stores the root and the six children as given; `bind` has already null-checked them.
   */
  private LayoutTimingSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonPlus practiceTimingsBtnAddSession,
      @NonNull Group practiceTimingsEditGroup, @NonNull View practiceTimingsEditView,
      @NonNull ImageButton practiceTimingsIbDiscardSession,
      @NonNull TextViewPlus practiceTimingsTvSession,
      @NonNull TextViewPlus practiceTimingsTvSessionType) {
    this.rootView = rootView;
    this.practiceTimingsBtnAddSession = practiceTimingsBtnAddSession;
    this.practiceTimingsEditGroup = practiceTimingsEditGroup;
    this.practiceTimingsEditView = practiceTimingsEditView;
    this.practiceTimingsIbDiscardSession = practiceTimingsIbDiscardSession;
    this.practiceTimingsTvSession = practiceTimingsTvSession;
    this.practiceTimingsTvSessionType = practiceTimingsTvSessionType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimingSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent inflate: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimingSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `inflate` is told not to attach so that it returns this layout's root. Attaching, when
    // requested, is done by `addView` below.
    View root = inflater.inflate(R.layout.layout_timing_session, parent, false);
    // `parent` must be non-null whenever `attachToParent` is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimingSessionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break exits here to the throw; only a full pass reaches the return.
    missingId: {
      // The order of these checks decides which id is reported: if both the button and the group
      // are missing, the button's id is named.
      id = R.id.practice_timings_btn_add_session;
      ButtonPlus practiceTimingsBtnAddSession = ViewBindings.findChildViewById(rootView, id);
      if (practiceTimingsBtnAddSession == null) {
        break missingId;
      }

      id = R.id.practice_timings_edit_group;
      Group practiceTimingsEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (practiceTimingsEditGroup == null) {
        break missingId;
      }

      id = R.id.practice_timings_edit_view;
      View practiceTimingsEditView = ViewBindings.findChildViewById(rootView, id);
      if (practiceTimingsEditView == null) {
        break missingId;
      }

      id = R.id.practice_timings_ib_discard_session;
      ImageButton practiceTimingsIbDiscardSession = ViewBindings.findChildViewById(rootView, id);
      if (practiceTimingsIbDiscardSession == null) {
        break missingId;
      }

      id = R.id.practice_timings_tv_session;
      TextViewPlus practiceTimingsTvSession = ViewBindings.findChildViewById(rootView, id);
      if (practiceTimingsTvSession == null) {
        break missingId;
      }

      id = R.id.practice_timings_tv_session_type;
      TextViewPlus practiceTimingsTvSessionType = ViewBindings.findChildViewById(rootView, id);
      if (practiceTimingsTvSessionType == null) {
        break missingId;
      }

      // Unlike the children, the root is not looked up. The cast fails with a `ClassCastException`
      // if the layout root is not a `ConstraintLayout`.
      return new LayoutTimingSessionBinding((ConstraintLayout) rootView,
          practiceTimingsBtnAddSession, practiceTimingsEditGroup, practiceTimingsEditView,
          practiceTimingsIbDiscardSession, practiceTimingsTvSession, practiceTimingsTvSessionType);
    }
    // For example, if only `practice_timings_tv_session_type` is absent, five lookups pass and
    // `id` still holds that view's id when the name is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

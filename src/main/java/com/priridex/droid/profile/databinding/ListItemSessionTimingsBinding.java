/*
 * Binds the list_item_session_timings layout: a ConstraintLayout root with a day label, two
 * dividers, a Group and two TimingSessionView children. inflate creates the layout and passes it
 * to bind. bind resolves all six children by id in a fixed order and constructs the binding only
 * when every one is found. Otherwise it throws with the resource name of the first one missing.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.selection.timings.TimingSessionView;

public final class ListItemSessionTimingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View because the divider needs no widget-specific API.
   */
  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final View dividerSeparator;

  @NonNull
  public final TextViewPlus practiceTimingsDay;

  /**
   * A ConstraintLayout Group is a helper whose visibility change is applied to the views it
   * references, so toggling it shows or hides those views together.
   */
  @NonNull
  public final Group session2Group;

  @NonNull
  public final TimingSessionView sessionView1;

  @NonNull
  public final TimingSessionView sessionView2;

  private ListItemSessionTimingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerHorizontal, @NonNull View dividerSeparator,
      @NonNull TextViewPlus practiceTimingsDay, @NonNull Group session2Group,
      @NonNull TimingSessionView sessionView1, @NonNull TimingSessionView sessionView2) {
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerSeparator = dividerSeparator;
    this.practiceTimingsDay = practiceTimingsDay;
    this.session2Group = session2Group;
    this.sessionView1 = sessionView1;
    this.sessionView2 = sessionView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSessionTimingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSessionTimingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but unattached. The addView below attaches only on
    // request, and a null parent with a true flag throws.
    View root = inflater.inflate(R.layout.list_item_session_timings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSessionTimingsBinding bind(@NonNull View rootView) {
    // Each id is assigned before its lookup, so a break out of the labeled block leaves id on the
    // first missing view. Example: if divider_horizontal and divider_separator are found but
    // practice_timings_day is not, the exception names practice_timings_day.
    int id;
    missingId: {
      id = R.id.divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.divider_separator;
      View dividerSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dividerSeparator == null) {
        break missingId;
      }

      id = R.id.practice_timings_day;
      TextViewPlus practiceTimingsDay = ViewBindings.findChildViewById(rootView, id);
      if (practiceTimingsDay == null) {
        break missingId;
      }

      id = R.id.session_2_group;
      // The Group is looked up like any child view, so it too must exist in the layout or bind
      // fails.
      Group session2Group = ViewBindings.findChildViewById(rootView, id);
      if (session2Group == null) {
        break missingId;
      }

      id = R.id.session_view_1;
      TimingSessionView sessionView1 = ViewBindings.findChildViewById(rootView, id);
      if (sessionView1 == null) {
        break missingId;
      }

      id = R.id.session_view_2;
      TimingSessionView sessionView2 = ViewBindings.findChildViewById(rootView, id);
      if (sessionView2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after every lookup succeeds. A root of another type
      // throws ClassCastException here.
      return new ListItemSessionTimingsBinding((ConstraintLayout) rootView, dividerHorizontal,
          dividerSeparator, practiceTimingsDay, session2Group, sessionView1, sessionView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

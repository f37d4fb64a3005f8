/*
 * Holds typed references to the views of the fragment_practice_timings layout. Its FrameLayout
 * root contains a nested FrameLayout container, an all-day SwitchCompat and a RecyclerView.
 * Callers either inflate the layout, which then passes the new tree to bind, or call bind on a
 * tree they already have. bind checks the three children in order and throws on the first one that
 * is absent, naming it, so a constructed binding never has a null field.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priridex.droid.R;

public final class FragmentPracticeTimingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final SwitchCompat practiceTimingsSwitchAllDay;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentPracticeTimingsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer,
      @NonNull SwitchCompat practiceTimingsSwitchAllDay, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.practiceTimingsSwitchAllDay = practiceTimingsSwitchAllDay;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPracticeTimingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the inflater drops the
    // root's layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPracticeTimingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the inflater returns the new layout root and bind
    // receives it; with true, LayoutInflater would return the parent instead. Attaching is then
    // done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_practice_timings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPracticeTimingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookup order is fragment_container, then the switch, then recycler_view. If two are missing,
    // only the first in this order is reported.
    missingId: {
      id = R.id.fragment_container;
      // findChildViewById searches below rootView, not rootView itself, so each view may sit at
      // any depth under the root.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.practice_timings_switch_all_day;
      SwitchCompat practiceTimingsSwitchAllDay = ViewBindings.findChildViewById(rootView, id);
      if (practiceTimingsSwitchAllDay == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new FragmentPracticeTimingsBinding((FrameLayout) rootView, fragmentContainer,
          practiceTimingsSwitchAllDay, recyclerView);
    }
    // The numeric id is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the list_item_practice_appointment_duration row: a LinearLayout root containing one
 * CheckedTextViewPlus. inflate passes the inflated tree to bind. bind finds the checked text view
 * by id and builds the binding. If the view is absent, it throws a NullPointerException carrying
 * that view's resource name.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priridex.droid.common.ui.CheckedTextViewPlus;
import com.priridex.droid.R;

public final class ListItemPracticeAppointmentDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The row's only child reference. The row container is reached through getRoot.
   */
  @NonNull
  public final CheckedTextViewPlus practiceAppointmentDurationCtv;

  private ListItemPracticeAppointmentDurationBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextViewPlus practiceAppointmentDurationCtv) {
    this.rootView = rootView;
    this.practiceAppointmentDurationCtv = practiceAppointmentDurationCtv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPracticeAppointmentDurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params during inflation. The row is added to it only
   * when attachToParent is true, and never by the inflater itself.
   */
  @NonNull
  public static ListItemPracticeAppointmentDurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_practice_appointment_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPracticeAppointmentDurationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, id can only hold practice_appointment_duration_ctv when the break is
    // taken.
    missingId: {
      id = R.id.practice_appointment_duration_ctv;
      CheckedTextViewPlus practiceAppointmentDurationCtv = ViewBindings.findChildViewById(rootView, id);
      if (practiceAppointmentDurationCtv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of the bound view is not a
      // LinearLayout.
      return new ListItemPracticeAppointmentDurationBinding((LinearLayout) rootView,
          practiceAppointmentDurationCtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of list_item_practice_session_time_filled_data: a
 * LinearLayout root, two session time layouts and six TextViewPlus labels. inflate builds the
 * layout and hands it to bind. bind looks up each of the eight children by id and constructs the
 * binding only once all of them are found. The fields are final and set once in the private
 * constructor, so the references cannot change after binding.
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

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;

public final class ListItemPracticeSessionTimeFilledDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout practiceSession1TimeLayout;

  @NonNull
  public final LinearLayout practiceSession2TimeLayout;

  @NonNull
  public final TextViewPlus tvSession1Time;

  @NonNull
  public final TextViewPlus tvSession1Type;

  @NonNull
  public final TextViewPlus tvSession2Time;

  @NonNull
  public final TextViewPlus tvSession2Type;

  @NonNull
  public final TextViewPlus tvSessionClose;

  @NonNull
  public final TextViewPlus tvWeekDay;

  private ListItemPracticeSessionTimeFilledDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout practiceSession1TimeLayout,
      @NonNull LinearLayout practiceSession2TimeLayout, @NonNull TextViewPlus tvSession1Time,
      @NonNull TextViewPlus tvSession1Type, @NonNull TextViewPlus tvSession2Time,
      @NonNull TextViewPlus tvSession2Type, @NonNull TextViewPlus tvSessionClose,
      @NonNull TextViewPlus tvWeekDay) {
    this.rootView = rootView;
    this.practiceSession1TimeLayout = practiceSession1TimeLayout;
    this.practiceSession2TimeLayout = practiceSession2TimeLayout;
    this.tvSession1Time = tvSession1Time;
    this.tvSession1Type = tvSession1Type;
    this.tvSession2Time = tvSession2Time;
    this.tvSession2Type = tvSession2Type;
    this.tvSessionClose = tvSessionClose;
    this.tvWeekDay = tvWeekDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPracticeSessionTimeFilledDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPracticeSessionTimeFilledDataBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params. The manual
    // addView below then attaches only on request, and throws if parent is null while the flag is
    // true.
    View root = inflater.inflate(R.layout.list_item_practice_session_time_filled_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPracticeSessionTimeFilledDataBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before it searches. When a search fails and breaks out of the labeled
    // block, id therefore holds the first missing view. Example: if tv_session_1_time is absent,
    // both layouts are found, then the break leaves id equal to R.id.tv_session_1_time and the
    // message names that resource.
    int id;
    missingId: {
      id = R.id.practice_session_1_time_layout;
      // findChildViewById searches the views beneath rootView. The order of these checks decides
      // which id is reported when several views are missing.
      LinearLayout practiceSession1TimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (practiceSession1TimeLayout == null) {
        break missingId;
      }

      id = R.id.practice_session_2_time_layout;
      LinearLayout practiceSession2TimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (practiceSession2TimeLayout == null) {
        break missingId;
      }

      id = R.id.tv_session_1_time;
      TextViewPlus tvSession1Time = ViewBindings.findChildViewById(rootView, id);
      if (tvSession1Time == null) {
        break missingId;
      }

      id = R.id.tv_session_1_type;
      TextViewPlus tvSession1Type = ViewBindings.findChildViewById(rootView, id);
      if (tvSession1Type == null) {
        break missingId;
      }

      id = R.id.tv_session_2_time;
      TextViewPlus tvSession2Time = ViewBindings.findChildViewById(rootView, id);
      if (tvSession2Time == null) {
        break missingId;
      }

      id = R.id.tv_session_2_type;
      TextViewPlus tvSession2Type = ViewBindings.findChildViewById(rootView, id);
      if (tvSession2Type == null) {
        break missingId;
      }

      id = R.id.tv_session_close;
      TextViewPlus tvSessionClose = ViewBindings.findChildViewById(rootView, id);
      if (tvSessionClose == null) {
        break missingId;
      }

      id = R.id.tv_week_day;
      TextViewPlus tvWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDay == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup has succeeded. A root of another
      // type throws ClassCastException here rather than the missing-view exception.
      return new ListItemPracticeSessionTimeFilledDataBinding((LinearLayout) rootView,
          practiceSession1TimeLayout, practiceSession2TimeLayout, tvSession1Time, tvSession1Type,
          tvSession2Time, tvSession2Type, tvSessionClose, tvWeekDay);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The local
    // String may share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

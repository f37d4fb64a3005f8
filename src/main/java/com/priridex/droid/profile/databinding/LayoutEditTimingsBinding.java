/*
 * Exposes the session-timing views as typed fields, like the other bindings, but with one
 * difference in how the tree is built. The timing layout is always inflated straight into a
 * caller-supplied parent, and that parent becomes the binding's root. bind then finds five ids
 * beneath whatever root it is given and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutEditTimingsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EditTextPlus ptvEditPracticeEtSessionTimings;

  @NonNull
  public final LinearLayout ptvEditPracticeSessionTimeFilledLayout;

  @NonNull
  public final RecyclerView ptvEditPracticeSessionTimingsRecyclerView;

  @NonNull
  public final TextInputLayoutPlus ptvEditPracticeTilSessionTimes;

  @NonNull
  public final TextViewPlus ptvProfileSessionTimesFilledTitleTv;

  private LayoutEditTimingsBinding(@NonNull View rootView,
      @NonNull EditTextPlus ptvEditPracticeEtSessionTimings,
      @NonNull LinearLayout ptvEditPracticeSessionTimeFilledLayout,
      @NonNull RecyclerView ptvEditPracticeSessionTimingsRecyclerView,
      @NonNull TextInputLayoutPlus ptvEditPracticeTilSessionTimes,
      @NonNull TextViewPlus ptvProfileSessionTimesFilledTitleTv) {
    this.rootView = rootView;
    this.ptvEditPracticeEtSessionTimings = ptvEditPracticeEtSessionTimings;
    this.ptvEditPracticeSessionTimeFilledLayout = ptvEditPracticeSessionTimeFilledLayout;
    this.ptvEditPracticeSessionTimingsRecyclerView = ptvEditPracticeSessionTimingsRecyclerView;
    this.ptvEditPracticeTilSessionTimes = ptvEditPracticeTilSessionTimes;
    this.ptvProfileSessionTimesFilledTitleTv = ptvProfileSessionTimesFilledTitleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout's views are added into the parent
   * and the parent is what gets bound.
   */
  @NonNull
  public static LayoutEditTimingsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before any inflation if parent is null, so the parent is never left partly filled.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so the layout's views become
    // children of the caller's container.
    inflater.inflate(R.layout.layout_edit_timings, parent);
    // Binding parent instead of an inflated root means getRoot returns the caller's container, and
    // lookups search all of its children, including any it already held.
    return bind(parent);
  }

  @NonNull
  public static LayoutEditTimingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    // On the first null lookup, control leaves the block with id still set to that view's id, and
    // the shared throw below reports it.
    missingId: {
      id = R.id.ptv_edit_practice_et_session_timings;
      EditTextPlus ptvEditPracticeEtSessionTimings = ViewBindings.findChildViewById(rootView, id);
      if (ptvEditPracticeEtSessionTimings == null) {
        break missingId;
      }

      id = R.id.ptv_edit_practice_session_time_filled_layout;
      LinearLayout ptvEditPracticeSessionTimeFilledLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptvEditPracticeSessionTimeFilledLayout == null) {
        break missingId;
      }

      id = R.id.ptv_edit_practice_session_timings_recycler_view;
      RecyclerView ptvEditPracticeSessionTimingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ptvEditPracticeSessionTimingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.ptv_edit_practice_til_session_times;
      TextInputLayoutPlus ptvEditPracticeTilSessionTimes = ViewBindings.findChildViewById(rootView, id);
      if (ptvEditPracticeTilSessionTimes == null) {
        break missingId;
      }

      id = R.id.ptv_profile_session_times_filled_title_tv;
      TextViewPlus ptvProfileSessionTimesFilledTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ptvProfileSessionTimesFilledTitleTv == null) {
        break missingId;
      }

      // rootView is passed on uncast, since any View, including the caller's parent, can serve as
      // the root here.
      return new LayoutEditTimingsBinding(rootView, ptvEditPracticeEtSessionTimings,
          ptvEditPracticeSessionTimeFilledLayout, ptvEditPracticeSessionTimingsRecyclerView,
          ptvEditPracticeTilSessionTimes, ptvProfileSessionTimesFilledTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the profile review status card layout to typed references. `inflate` builds the view tree
 * and hands it to `bind`, which looks up each required child by id and wraps them, together with
 * the root, in one holder of final fields. The lookups run in a fixed sequence, and the first one
 * that comes back null ends the search with a `NullPointerException` naming that id. Callers read
 * the public fields after construction; nothing in the holder changes afterwards.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from `bind`, since the constructor is private. Every field is non-null once
 * an instance exists.
 */
public final class LayoutProfileReviewStatusBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Guideline barrierBottom;

  @NonNull
  public final Guideline barrierEnd;

  @NonNull
  public final Guideline barrierStart;

  @NonNull
  public final Guideline barrierTop;

  /**
   * This is not a child lookup: `bind` fills it with the root view itself, so it is the same
   * `CardView` that `getRoot` returns.
   */
  @NonNull
  public final CardView layoutProfileReviewStatus;

  @NonNull
  public final ButtonPlus statusBtnSubmit;

  @NonNull
  public final View statusDivider;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final TextViewPlus statusSubtitle1;

  @NonNull
  public final TextViewPlus statusSubtitle2;

  @NonNull
  public final AppCompatTextView statusTitle;

  @NonNull
  public final AppCompatTextView statusTitleButton;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final View viewBackground;

  /**
   * The constructor only stores the references. All null checks have already happened in `bind`,
   * so it never receives a missing view.
   */
  private LayoutProfileReviewStatusBinding(@NonNull CardView rootView,
      @NonNull Guideline barrierBottom, @NonNull Guideline barrierEnd,
      @NonNull Guideline barrierStart, @NonNull Guideline barrierTop,
      @NonNull CardView layoutProfileReviewStatus, @NonNull ButtonPlus statusBtnSubmit,
      @NonNull View statusDivider, @NonNull AppCompatImageView statusIcon,
      @NonNull TextViewPlus statusSubtitle1, @NonNull TextViewPlus statusSubtitle2,
      @NonNull AppCompatTextView statusTitle, @NonNull AppCompatTextView statusTitleButton,
      @NonNull Barrier titleBarrier, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierEnd = barrierEnd;
    this.barrierStart = barrierStart;
    this.barrierTop = barrierTop;
    this.layoutProfileReviewStatus = layoutProfileReviewStatus;
    this.statusBtnSubmit = statusBtnSubmit;
    this.statusDivider = statusDivider;
    this.statusIcon = statusIcon;
    this.statusSubtitle1 = statusSubtitle1;
    this.statusSubtitle2 = statusSubtitle2;
    this.statusTitle = statusTitle;
    this.statusTitleButton = statusTitleButton;
    this.titleBarrier = titleBarrier;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileReviewStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and no parent-derived layout params are
    // generated for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileReviewStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is passed as false even when attaching, so `inflate` returns this layout's
    // root rather than the parent. The parent, if given, only supplies layout params, and the
    // attach happens below.
    View root = inflater.inflate(R.layout.layout_profile_review_status, parent, false);
    // When `attachToParent` is true, `parent` must be non-null, because `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileReviewStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block jumps to the throw below. Reaching the return inside means
    // every required view was found.
    missingId: {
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

      // The root is bound by cast rather than by lookup, because `findChildViewById` searches only
      // beneath the root. A root that is not a `CardView` fails here with a `ClassCastException`
      // before the later lookups run.
      CardView layoutProfileReviewStatus = (CardView) rootView;

      id = R.id.status_btn_submit;
      ButtonPlus statusBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (statusBtnSubmit == null) {
        break missingId;
      }

      id = R.id.status_divider;
      View statusDivider = ViewBindings.findChildViewById(rootView, id);
      if (statusDivider == null) {
        break missingId;
      }

      id = R.id.status_icon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_subtitle_1;
      TextViewPlus statusSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (statusSubtitle1 == null) {
        break missingId;
      }

      id = R.id.status_subtitle_2;
      TextViewPlus statusSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (statusSubtitle2 == null) {
        break missingId;
      }

      id = R.id.status_title;
      AppCompatTextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.status_title_button;
      AppCompatTextView statusTitleButton = ViewBindings.findChildViewById(rootView, id);
      if (statusTitleButton == null) {
        break missingId;
      }

      id = R.id.title_barrier;
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The root is cast again for `rootView`, so the binding holds the same `CardView` in two
      // fields.
      return new LayoutProfileReviewStatusBinding((CardView) rootView, barrierBottom, barrierEnd,
          barrierStart, barrierTop, layoutProfileReviewStatus, statusBtnSubmit, statusDivider,
          statusIcon, statusSubtitle1, statusSubtitle2, statusTitle, statusTitleButton,
          titleBarrier, viewBackground);
    }
    // `id` still holds the value from the failed lookup. For example, if `status_icon` is absent,
    // the checks through `status_divider` pass and the message gives the full resource name of
    // `R.id.status_icon`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

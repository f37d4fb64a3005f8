/*
 * Binds the report-an-issue layout: a `ConstraintLayout` root with four edge guides, a help text,
 * a button and a plain view. `inflate` builds the tree and hands it to `bind`, which fetches each
 * child by id in declaration order. `bind` either returns a holder of final references or throws a
 * `NullPointerException` naming the first id it could not find.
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

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only `bind` creates instances, as the constructor is private.
 */
public final class LayoutReportAnIssueBinding implements ViewBinding {
  /**
   * The root is reachable only through `getRoot`; no public field repeats it.
   */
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
  public final ButtonPlus btnReportAnIssue;

  @NonNull
  public final AppCompatTextView profileNeedHelp;

  @NonNull
  public final View viewReportAnIssue;

  /**
   * Assigns without checks, because `bind` guarantees that each argument is non-null.
   */
  private LayoutReportAnIssueBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline barrierBottom, @NonNull Guideline barrierEnd,
      @NonNull Guideline barrierStart, @NonNull Guideline barrierTop,
      @NonNull ButtonPlus btnReportAnIssue, @NonNull AppCompatTextView profileNeedHelp,
      @NonNull View viewReportAnIssue) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierEnd = barrierEnd;
    this.barrierStart = barrierStart;
    this.barrierTop = barrierTop;
    this.btnReportAnIssue = btnReportAnIssue;
    this.profileNeedHelp = profileNeedHelp;
    this.viewReportAnIssue = viewReportAnIssue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportAnIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportAnIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` stays false so that `inflate` returns this layout's root rather than the
    // parent. A parent that is given only contributes layout params.
    View root = inflater.inflate(R.layout.layout_report_an_issue, parent, false);
    // A true flag with a null parent fails on `addView`, so callers who attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportAnIssueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out lands on the throw; the return inside is the only successful exit.
    missingId: {
      // The guides are checked before the button and texts, so a layout missing both `barrier_top`
      // and `profile_need_help` reports `barrier_top`.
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

      id = R.id.btn_report_an_issue;
      ButtonPlus btnReportAnIssue = ViewBindings.findChildViewById(rootView, id);
      if (btnReportAnIssue == null) {
        break missingId;
      }

      id = R.id.profile_need_help;
      AppCompatTextView profileNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (profileNeedHelp == null) {
        break missingId;
      }

      id = R.id.view_report_an_issue;
      View viewReportAnIssue = ViewBindings.findChildViewById(rootView, id);
      if (viewReportAnIssue == null) {
        break missingId;
      }

      // The cast assumes a `ConstraintLayout` root. Any other root type throws a
      // `ClassCastException`, and only after all the lookups have passed.
      return new LayoutReportAnIssueBinding((ConstraintLayout) rootView, barrierBottom, barrierEnd,
          barrierStart, barrierTop, btnReportAnIssue, profileNeedHelp, viewReportAnIssue);
    }
    // Converts the id left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_signout layout to typed fields. inflate builds the view tree and bind then
 * finds the progress container, the progress bar and the message view by id. The binding is built
 * only when all three are present. The root is cast to LinearLayout, so a layout with a different
 * root type makes bind throw ClassCastException.
 */
package com.priridex.droid.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

public final class ActivitySignoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout layoutProgress;

  public final MaterialProgressBar progressBar;

  public final TextViewPlus progressMessage;

  private ActivitySignoutBinding(LinearLayout rootView,
      LinearLayout layoutProgress, MaterialProgressBar progressBar,
      TextViewPlus progressMessage) {
    this.rootView = rootView;
    this.layoutProgress = layoutProgress;
    this.progressBar = progressBar;
    this.progressMessage = progressMessage;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySignoutBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching: the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static ActivitySignoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to LayoutInflater as false so the inflated root, not the parent, is
    // returned and bound; attaching then happens below, and a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_signout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySignoutBinding bind(View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Lookups run in the order layout_progress, progress_bar, progress_message, and only the first
    // missing one is reported, even when several are absent.
    missingId: {
      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MaterialProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_message;
      TextViewPlus progressMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressMessage == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout.
      return new ActivitySignoutBinding((LinearLayout) rootView, layoutProgress, progressBar,
          progressMessage);
    }
    // For example, if progress_bar is missing, id still holds R.id.progress_bar, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the empty-profile layout, a LinearLayout with an add-profile button and an image, to typed
 * fields. Inflating hands the root to bind, which finds the two child ids in order and throws a
 * NullPointerException naming the first one that is missing. The third field is the root itself,
 * cast rather than searched for.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutNoProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonPlus btnAddProfile;

  /**
   * Stored as an ImageView, so the view under card_title_text_view must be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView cardTitleTextView;

  /**
   * The same object as rootView; both are filled from one cast of the root.
   */
  @NonNull
  public final LinearLayout layoutAddProfile;

  private LayoutNoProfileBinding(@NonNull LinearLayout rootView, @NonNull ButtonPlus btnAddProfile,
      @NonNull ImageView cardTitleTextView, @NonNull LinearLayout layoutAddProfile) {
    this.rootView = rootView;
    this.btnAddProfile = btnAddProfile;
    this.cardTitleTextView = cardTitleTextView;
    this.layoutAddProfile = layoutAddProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; with false, the parent only shapes the root's
   * layout params during inflation.
   */
  @NonNull
  public static LayoutNoProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_no_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      id = R.id.btn_add_profile;
      ButtonPlus btnAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProfile == null) {
        break missingId;
      }

      id = R.id.card_title_text_view;
      ImageView cardTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTextView == null) {
        break missingId;
      }

      // No lookup is needed because the root view carries this role; a root of another class
      // throws ClassCastException here.
      LinearLayout layoutAddProfile = (LinearLayout) rootView;

      return new LayoutNoProfileBinding((LinearLayout) rootView, btnAddProfile, cardTitleTextView,
          layoutAddProfile);
    }
    // Only the two looked-up ids can reach this line, since the root cast never breaks out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

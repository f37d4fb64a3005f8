/*
 * Gives typed access to the profile widget layout: a `LinearLayout` tree holding a photo, name and
 * specialization text, completion progress views and an action button. `inflate` creates the tree
 * and passes it to `bind`, which checks each required child by id in a fixed order. `bind` aborts
 * with a `NullPointerException` naming the first missing child, and otherwise builds a holder of
 * final, non-null references into that tree.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priridex.droid.common.network.ui.BezelImageView;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The private constructor makes `bind` the only way to get an instance, and the fields never
 * change afterwards.
 */
public final class LayoutProfileWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BezelImageView doctorPhotoIv;

  /**
   * Filled by casting the root, not by lookup, so this is the same `LinearLayout` that `getRoot`
   * returns.
   */
  @NonNull
  public final LinearLayout layoutProgressbarLay;

  @NonNull
  public final ButtonPlus profileActionButton;

  @NonNull
  public final LinearLayout profileCompletionLayout;

  @NonNull
  public final ProgressBar profileCompletionProgressBar;

  @NonNull
  public final TextViewPlus profileCompletionTextView;

  @NonNull
  public final TextViewPlus profileUndergoingVerification;

  @NonNull
  public final TextViewPlus userNameTextView;

  @NonNull
  public final TextViewPlus userSpecializationTextView;

  /**
   * Stores the references as given; `bind` has already verified that each one is non-null.
   */
  private LayoutProfileWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull BezelImageView doctorPhotoIv, @NonNull LinearLayout layoutProgressbarLay,
      @NonNull ButtonPlus profileActionButton, @NonNull LinearLayout profileCompletionLayout,
      @NonNull ProgressBar profileCompletionProgressBar,
      @NonNull TextViewPlus profileCompletionTextView,
      @NonNull TextViewPlus profileUndergoingVerification, @NonNull TextViewPlus userNameTextView,
      @NonNull TextViewPlus userSpecializationTextView) {
    this.rootView = rootView;
    this.doctorPhotoIv = doctorPhotoIv;
    this.layoutProgressbarLay = layoutProgressbarLay;
    this.profileActionButton = profileActionButton;
    this.profileCompletionLayout = profileCompletionLayout;
    this.profileCompletionProgressBar = profileCompletionProgressBar;
    this.profileCompletionTextView = profileCompletionTextView;
    this.profileUndergoingVerification = profileUndergoingVerification;
    this.userNameTextView = userNameTextView;
    this.userSpecializationTextView = userSpecializationTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false so that `inflate` returns the layout root itself. Any parent passed
    // in only supplies layout params at this point.
    View root = inflater.inflate(R.layout.layout_profile_widget, parent, false);
    // Attaching needs a non-null parent, since `addView` is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Success exits through the return inside this block; any break falls through to the throw.
    missingId: {
      // `doctor_photo_iv` is checked first, so when several views are missing the error names this
      // one.
      id = R.id.doctor_photo_iv;
      BezelImageView doctorPhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (doctorPhotoIv == null) {
        break missingId;
      }

      // The root cannot be found through `findChildViewById`, which searches only its children, so
      // it is cast instead. A root that is not a `LinearLayout` throws a `ClassCastException` here
      // before the remaining lookups run.
      LinearLayout layoutProgressbarLay = (LinearLayout) rootView;

      id = R.id.profile_action_button;
      ButtonPlus profileActionButton = ViewBindings.findChildViewById(rootView, id);
      if (profileActionButton == null) {
        break missingId;
      }

      id = R.id.profile_completion_layout;
      LinearLayout profileCompletionLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileCompletionLayout == null) {
        break missingId;
      }

      id = R.id.profile_completion_progress_bar;
      ProgressBar profileCompletionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (profileCompletionProgressBar == null) {
        break missingId;
      }

      id = R.id.profile_completion_text_view;
      TextViewPlus profileCompletionTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileCompletionTextView == null) {
        break missingId;
      }

      id = R.id.profile_undergoing_verification;
      TextViewPlus profileUndergoingVerification = ViewBindings.findChildViewById(rootView, id);
      if (profileUndergoingVerification == null) {
        break missingId;
      }

      id = R.id.user_name_text_view;
      TextViewPlus userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.user_specialization_text_view;
      TextViewPlus userSpecializationTextView = ViewBindings.findChildViewById(rootView, id);
      if (userSpecializationTextView == null) {
        break missingId;
      }

      return new LayoutProfileWidgetBinding((LinearLayout) rootView, doctorPhotoIv,
          layoutProgressbarLay, profileActionButton, profileCompletionLayout,
          profileCompletionProgressBar, profileCompletionTextView, profileUndergoingVerification,
          userNameTextView, userSpecializationTextView);
    }
    // Turns the last assigned id into its resource name. For example, a missing
    // `user_name_text_view` after six passing checks leaves `id` at `R.id.user_name_text_view`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

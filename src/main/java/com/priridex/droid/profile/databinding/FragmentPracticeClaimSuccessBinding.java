/*
 * Binds the views of the fragment_practice_claim_success layout to typed fields. inflate turns the
 * layout into a view tree and hands its root to bind, which looks up each required child by id and
 * builds the holder. The root is a LinearLayout returned by getRoot, and it holds a ButtonPlus and
 * an ImageView as the two child references. A failed lookup stops construction with an exception
 * naming the missing id, so an instance always holds every view.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.R;

public final class FragmentPracticeClaimSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonPlus goToProfilesBtn;

  @NonNull
  public final ImageView viewProfileVerifyPublishIconIv;

  private FragmentPracticeClaimSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonPlus goToProfilesBtn, @NonNull ImageView viewProfileVerifyPublishIconIv) {
    this.rootView = rootView;
    this.goToProfilesBtn = goToProfilesBtn;
    this.viewProfileVerifyPublishIconIv = viewProfileVerifyPublishIconIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPracticeClaimSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the inflater does not apply the root's layout params from the
    // XML, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPracticeClaimSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching was asked for, so that the parent only
    // supplies layout params and the attaching happens below through addView. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_practice_claim_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPracticeClaimSuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Labelled block: any null lookup breaks out to the throw below with id still set to the
    // missing view. The block returns only when every view is found.
    missingId: {
      id = R.id.go_to_profiles_btn;
      ButtonPlus goToProfilesBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToProfilesBtn == null) {
        break missingId;
      }

      id = R.id.view_profile_verify_publish_icon_iv;
      ImageView viewProfileVerifyPublishIconIv = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileVerifyPublishIconIv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type fails here
      // with ClassCastException.
      return new FragmentPracticeClaimSuccessBinding((LinearLayout) rootView, goToProfilesBtn,
          viewProfileVerifyPublishIconIv);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the incomplete-profile layout: a LinearLayout root holding a ButtonPlus, a
 * CardView and an ImageView. Both inflate overloads end in bind. bind looks up the three children
 * by id in order and either builds the binding or throws a NullPointerException naming the first
 * id not found. Callers read the final fields directly, and these stay fixed to the view tree
 * passed to bind.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.R;

public final class LayoutDoctorProfileIncompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonPlus buttonCompleteProfile;

  @NonNull
  public final CardView layoutIncompleteProfileCard;

  @NonNull
  public final ImageView profileImg;

  private LayoutDoctorProfileIncompleteBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonPlus buttonCompleteProfile, @NonNull CardView layoutIncompleteProfileCard,
      @NonNull ImageView profileImg) {
    this.rootView = rootView;
    this.buttonCompleteProfile = buttonCompleteProfile;
    this.layoutIncompleteProfileCard = layoutIncompleteProfileCard;
    this.profileImg = profileImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDoctorProfileIncompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root is returned detached, with no layout
    // params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDoctorProfileIncompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_doctor_profile_incomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDoctorProfileIncompleteBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id set and throws below.
    int id;
    missingId: {
      // Order matters only for the error: if both the button and the image are absent, the message
      // names button_complete_profile.
      id = R.id.button_complete_profile;
      ButtonPlus buttonCompleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonCompleteProfile == null) {
        break missingId;
      }

      id = R.id.layout_incomplete_profile_card;
      // Here the card is a child found by id, not the root, since the root of this layout is a
      // LinearLayout.
      CardView layoutIncompleteProfileCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncompleteProfileCard == null) {
        break missingId;
      }

      id = R.id.profile_img;
      ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root type; a different root throws
      // ClassCastException.
      return new LayoutDoctorProfileIncompleteBinding((LinearLayout) rootView,
          buttonCompleteProfile, layoutIncompleteProfileCard, profileImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

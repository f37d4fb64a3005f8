/*
 * Gives typed access to the add-practice card layout, whose root CardView holds a ButtonPlus and
 * an ImageView. inflate inflates the layout and delegates to bind. bind resolves the two children
 * by id and throws a NullPointerException naming the first id not found. The card field is not
 * looked up: it is the root view itself, so getRoot and viewProfileVerifyPublishCard return the
 * same object.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.R;

public final class LayoutDoctorAddPracticeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ButtonPlus addPracticeButton;

  @NonNull
  public final CardView viewProfileVerifyPublishCard;

  @NonNull
  public final ImageView viewProfileVerifyPublishIconIv;

  private LayoutDoctorAddPracticeBinding(@NonNull CardView rootView,
      @NonNull ButtonPlus addPracticeButton, @NonNull CardView viewProfileVerifyPublishCard,
      @NonNull ImageView viewProfileVerifyPublishIconIv) {
    this.rootView = rootView;
    this.addPracticeButton = addPracticeButton;
    this.viewProfileVerifyPublishCard = viewProfileVerifyPublishCard;
    this.viewProfileVerifyPublishIconIv = viewProfileVerifyPublishIconIv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDoctorAddPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDoctorAddPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the returned view as the layout root,
    // which is what bind expects. The optional attach happens on the next lines.
    View root = inflater.inflate(R.layout.layout_doctor_add_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDoctorAddPracticeBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id set and throws below.
    int id;
    missingId: {
      id = R.id.add_practice_button;
      ButtonPlus addPracticeButton = ViewBindings.findChildViewById(rootView, id);
      if (addPracticeButton == null) {
        break missingId;
      }

      // There is no id lookup because the root is the card; this cast throws ClassCastException if
      // the layout's root is some other view type.
      CardView viewProfileVerifyPublishCard = (CardView) rootView;

      id = R.id.view_profile_verify_publish_icon_iv;
      ImageView viewProfileVerifyPublishIconIv = ViewBindings.findChildViewById(rootView, id);
      if (viewProfileVerifyPublishIconIv == null) {
        break missingId;
      }

      return new LayoutDoctorAddPracticeBinding((CardView) rootView, addPracticeButton,
          viewProfileVerifyPublishCard, viewProfileVerifyPublishIconIv);
    }
    // id holds the last value assigned before the break, that is, whichever of the two lookups
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_widget_published_profile layout, whose root is a CardView, and holds typed
 * references to that root and four views inside it. inflate creates the tree and passes it to
 * bind. bind casts the root and looks up the four child views in order. It then either builds the
 * binding or throws a NullPointerException naming the first id that was not found.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;

public final class LayoutWidgetPublishedProfileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same CardView as rootView. The root carries this id, so bind takes it from the argument
   * instead of a lookup.
   */
  @NonNull
  public final CardView cardViewProfilePublished;

  @NonNull
  public final FrameLayout frameLayoutIvContainer;

  @NonNull
  public final ImageView ivNoRayImage;

  @NonNull
  public final RelativeLayout relativeLayoutPublishProfileContainer;

  @NonNull
  public final TextViewPlus tvLabelProfile;

  /**
   * Only bind calls this private constructor, after every argument has been checked, so the fields
   * need no null handling afterwards.
   */
  private LayoutWidgetPublishedProfileBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewProfilePublished,
      @NonNull FrameLayout frameLayoutIvContainer, @NonNull ImageView ivNoRayImage,
      @NonNull RelativeLayout relativeLayoutPublishProfileContainer,
      @NonNull TextViewPlus tvLabelProfile) {
    this.rootView = rootView;
    this.cardViewProfilePublished = cardViewProfilePublished;
    this.frameLayoutIvContainer = frameLayoutIvContainer;
    this.ivNoRayImage = ivNoRayImage;
    this.relativeLayoutPublishProfileContainer = relativeLayoutPublishProfileContainer;
    this.tvLabelProfile = tvLabelProfile;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetPublishedProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetPublishedProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the CardView itself. With true and a
    // parent, it would return the parent, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.layout_widget_published_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetPublishedProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first statement needs no id because the root is cast, not found. id is first assigned
    // before the frame layout lookup, so every break has an id to report.
    missingId: {
      // Throws ClassCastException if the view passed in is not a CardView.
      CardView cardViewProfilePublished = (CardView) rootView;

      id = R.id.frame_layout_iv_container;
      FrameLayout frameLayoutIvContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutIvContainer == null) {
        break missingId;
      }

      id = R.id.iv_no_ray_image;
      ImageView ivNoRayImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNoRayImage == null) {
        break missingId;
      }

      id = R.id.relative_layout_publish_profile_container;
      RelativeLayout relativeLayoutPublishProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutPublishProfileContainer == null) {
        break missingId;
      }

      id = R.id.tv_label_profile;
      TextViewPlus tvLabelProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelProfile == null) {
        break missingId;
      }

      return new LayoutWidgetPublishedProfileBinding((CardView) rootView,
          cardViewProfilePublished, frameLayoutIvContainer, ivNoRayImage,
          relativeLayoutPublishProfileContainer, tvLabelProfile);
    }
    // Builds the message from the id assigned last before the break. For example, if only the
    // image view is absent, the name of iv_no_ray_image is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

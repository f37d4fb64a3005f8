/*
 * Holds typed references into the layout_widget_invalid_profile layout, whose LinearLayout root
 * contains a message text and a ButtonPlus. The inflate overloads pass the inflated root to bind.
 * bind looks up the two child views by id and uses the root itself for the third field. If a child
 * is missing, it throws a NullPointerException naming the first id it could not find.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;

public final class LayoutWidgetInvalidProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewPlus invalidMessage;

  /**
   * Refers to the same object as rootView. The root itself carries this id, so bind assigns it by
   * a cast rather than a child lookup.
   */
  @NonNull
  public final LinearLayout layoutInvalidProfile;

  @NonNull
  public final ButtonPlus profileContactUsActionButton;

  private LayoutWidgetInvalidProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewPlus invalidMessage, @NonNull LinearLayout layoutInvalidProfile,
      @NonNull ButtonPlus profileContactUsActionButton) {
    this.rootView = rootView;
    this.invalidMessage = invalidMessage;
    this.layoutInvalidProfile = layoutInvalidProfile;
    this.profileContactUsActionButton = profileContactUsActionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetInvalidProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so bind always receives the
   * layout's own root. The parent, if any, then gets it through addView.
   */
  @NonNull
  public static LayoutWidgetInvalidProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_widget_invalid_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetInvalidProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the view that was missing.
    missingId: {
      id = R.id.invalid_message;
      TextViewPlus invalidMessage = ViewBindings.findChildViewById(rootView, id);
      if (invalidMessage == null) {
        break missingId;
      }

      // No null check is needed here because this is the argument itself. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutInvalidProfile = (LinearLayout) rootView;

      id = R.id.profile_contact_us_action_button;
      ButtonPlus profileContactUsActionButton = ViewBindings.findChildViewById(rootView, id);
      if (profileContactUsActionButton == null) {
        break missingId;
      }

      return new LayoutWidgetInvalidProfileBinding((LinearLayout) rootView, invalidMessage,
          layoutInvalidProfile, profileContactUsActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the blocked-dashboard layout, a LinearLayout root holding call and email buttons, an image
 * and a message text. bind looks the four children up by ID in order, then reuses the root as the
 * container field, so a complete layout gives a binding whose rootView and drBlockedContainer are
 * the same object. The first missing child stops bind with a NullPointerException naming its
 * resource.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.chat.ViewIds;

public final class ConsultDashboardBlockedBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonPlus consultDashboardBlockedBtnCall;

  @NonNull
  public final ButtonPlus consultDashboardBlockedBtnEmail;

  @NonNull
  public final ImageView consultDashboardBlockedImage;

  @NonNull
  public final TextViewPlus consultDashboardBlockedText;

  /**
   * Same object as rootView, since bind passes the root for both; changes made through either
   * reference affect one view.
   */
  @NonNull
  public final LinearLayout drBlockedContainer;

  public ConsultDashboardBlockedBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonPlus consultDashboardBlockedBtnCall,
      @NonNull ButtonPlus consultDashboardBlockedBtnEmail,
      @NonNull ImageView consultDashboardBlockedImage,
      @NonNull TextViewPlus consultDashboardBlockedText,
      @NonNull LinearLayout drBlockedContainer) {
    this.rootView = rootView;
    this.consultDashboardBlockedBtnCall = consultDashboardBlockedBtnCall;
    this.consultDashboardBlockedBtnEmail = consultDashboardBlockedBtnEmail;
    this.consultDashboardBlockedImage = consultDashboardBlockedImage;
    this.consultDashboardBlockedText = consultDashboardBlockedText;
    this.drBlockedContainer = drBlockedContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsultDashboardBlockedBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = ViewIds.consult_dashboard_blocked_btn_call;
      ButtonPlus consultDashboardBlockedBtnCall = (ButtonPlus) rootView.findViewById(id);
      if (consultDashboardBlockedBtnCall == null) {
        break missingId;
      }

      id = ViewIds.consult_dashboard_blocked_btn_email;
      ButtonPlus consultDashboardBlockedBtnEmail = (ButtonPlus) rootView.findViewById(id);
      if (consultDashboardBlockedBtnEmail == null) {
        break missingId;
      }

      id = ViewIds.consult_dashboard_blocked_image;
      ImageView consultDashboardBlockedImage = (ImageView) rootView.findViewById(id);
      if (consultDashboardBlockedImage == null) {
        break missingId;
      }

      id = ViewIds.consult_dashboard_blocked_text;
      TextViewPlus consultDashboardBlockedText = (TextViewPlus) rootView.findViewById(id);
      if (consultDashboardBlockedText == null) {
        break missingId;
      }

      // No lookup for the container: the root itself fills that role, and a root that is not a
      // LinearLayout throws ClassCastException here after the four child checks pass.
      LinearLayout drBlockedContainer = (LinearLayout) rootView;

      return new ConsultDashboardBlockedBinding((LinearLayout) rootView,
          consultDashboardBlockedBtnCall, consultDashboardBlockedBtnEmail,
          consultDashboardBlockedImage, consultDashboardBlockedText, drBlockedContainer);
    }
    // Resolves the numeric id back to its resource name so the message identifies which child was
    // missing, e.g. the email button when only the call button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

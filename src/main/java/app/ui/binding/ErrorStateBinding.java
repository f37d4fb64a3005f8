/*
 * Wraps an error-state layout rooted in a LinearLayout and exposes its retry button and root. bind
 * looks up the retry button, the error message and the smiley image in that order. It builds the
 * wrapper only if all three are present, and otherwise throws naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.core.base.common.ui.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class ErrorStateBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Retry button that bind found under the root.
   */
  public final ButtonPlus buttonRetry;

  /**
   * When built through bind, this holds the same LinearLayout as rootView.
   */
  public final LinearLayout containerLayout;

  public ErrorStateBinding(LinearLayout rootView, ButtonPlus buttonRetry,
      TextViewPlus errorMessage, ImageView imageSmiley,
      LinearLayout containerLayout) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.containerLayout = containerLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ErrorStateBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.button_retry;
      ButtonPlus buttonRetry = rootView.findViewById(id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = ViewIds.error_message;
      TextViewPlus errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = ViewIds.image_smiley;
      ImageView imageSmiley = rootView.findViewById(id);
      if (imageSmiley == null) {
        break missingId;
      }

      // This cast and the one in the return both throw ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new ErrorStateBinding((LinearLayout) rootView, buttonRetry, errorMessage, imageSmiley,
          containerLayout);
    }
    // If the button and the message exist but the smiley does not, id still holds image_smiley
    // here, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the typing indicator layout from an existing root, with no inflate method: bind requires
 * all three dot views, checked in order from dot 1 to dot 3, and throws a NullPointerException
 * naming the first one that is missing. The binding stores only the LinearLayout root, so the dots
 * are reached through it.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.resources.strings.ChatResourceIds;

public final class TypingIndicatorBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  /**
   * The three dots are passed in but not stored; bind only requires that they exist.
   */
  public TypingIndicatorBinding(LinearLayout rootView,
      ImageView typingIndicatorDot1, ImageView typingIndicatorDot2,
      ImageView typingIndicatorDot3) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }


  public static TypingIndicatorBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ChatResourceIds.typing_indicator_dot_1;
      ImageView typingIndicatorDot1 = rootView.findViewById(id);
      if (typingIndicatorDot1 == null) {
        break missingId;
      }

      id = ChatResourceIds.typing_indicator_dot_2;
      ImageView typingIndicatorDot2 = rootView.findViewById(id);
      if (typingIndicatorDot2 == null) {
        break missingId;
      }

      id = ChatResourceIds.typing_indicator_dot_3;
      ImageView typingIndicatorDot3 = rootView.findViewById(id);
      if (typingIndicatorDot3 == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new TypingIndicatorBinding((LinearLayout) rootView, typingIndicatorDot1,
          typingIndicatorDot2, typingIndicatorDot3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an empty-state layout rooted in a LinearLayout after bind confirms that a smiley image and
 * a text view with the expected ids exist under it; a missing one is reported by resource name in
 * a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priridex.droid.common.ui.TextViewPlus;

import app.core.base.common.ui.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {
  /**
   * When built through bind this is the checked root, which bind also passes as containerLayout.
   */
  public final LinearLayout rootView;

  public EmptyStateBinding(LinearLayout rootView, ImageView imageSmiley,
      TextViewPlus layoutEmpty, LinearLayout containerLayout) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EmptyStateBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.image_smiley;
      ImageView imageSmiley = rootView.findViewById(id);
      if (imageSmiley == null) {
        break missingId;
      }

      id = ViewIds.layout_empty;
      TextViewPlus layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, and is reached only after
      // both lookups succeed.
      LinearLayout containerLayout = (LinearLayout) rootView;

      return new EmptyStateBinding(containerLayout, imageSmiley, layoutEmpty, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

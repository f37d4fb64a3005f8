/*
 * Checks, in order, that a toolbar, a button and a title with fixed ids exist under a view, then
 * wraps the view as a binding. A missing one stops the search and is reported by resource name in
 * a NullPointerException.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.core.base.common.ui.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class ToolbarActionTitleBinding implements ViewBinding {
  public final View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }

  public ToolbarActionTitleBinding(View rootView, Toolbar toolbar,
      ButtonPlus toolbarButton, TextViewPlus toolbarTitle) {
    this.rootView = rootView;
  }

  /**
   * rootView must not be null, because the first findViewById call would throw
   * NullPointerException before any id is checked.
   */
  public static ToolbarActionTitleBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbar_button;
      ButtonPlus toolbarButton = rootView.findViewById(id);
      if (toolbarButton == null) {
        break missingId;
      }

      id = ViewIds.toolbar_title;
      TextViewPlus toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarActionTitleBinding(rootView, toolbar, toolbarButton, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named, so with both the button and the title absent the message
    // names toolbar_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

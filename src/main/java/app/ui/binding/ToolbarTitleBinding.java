/*
 * Confirms that a view holds a toolbar and a title text with fixed ids, checking the toolbar
 * first, and wraps the view; getRoot returns that same view.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.priridex.droid.common.ui.TextViewPlus;

import app.core.base.common.ui.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class ToolbarTitleBinding implements ViewBinding {
  public final View rootView;

  public ToolbarTitleBinding(View rootView, Toolbar toolbar,
      TextViewPlus toolbarTitle) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must be non-null, or its first findViewById call throws.
   */
  public static ToolbarTitleBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbar_title;
      TextViewPlus toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarTitleBinding(rootView, toolbar, toolbarTitle);
    }
    // If both views are missing, only the toolbar id is named, since the search stops at the first
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a view as a binding once a toolbar and a title text are found under it, toolbar first; the
 * first view not found is named by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.priridex.droid.common.ui.TextViewPlus;

import app.core.base.common.ui.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class ToolbarWithTitleBinding implements ViewBinding {
  public final View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }

  public ToolbarWithTitleBinding(View rootView, Toolbar toolbarBase,
      TextViewPlus toolbarTitle) {
    this.rootView = rootView;
  }

  /**
   * rootView is not checked for null, so a null argument fails at the first findViewById.
   */
  public static ToolbarWithTitleBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.toolbar;
      Toolbar toolbarBase = rootView.findViewById(id);
      if (toolbarBase == null) {
        break missingId;
      }

      // Reached only once the toolbar exists; a missing title then leaves id at toolbar_title for
      // the message.
      id = ViewIds.toolbar_title;
      TextViewPlus toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarWithTitleBinding(rootView, toolbarBase, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

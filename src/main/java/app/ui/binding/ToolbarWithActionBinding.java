/*
 * Checks that a view holds a toolbar, an action button and a title under the toolbar,
 * toolbar_button and toolbar_title ids, then wraps it typed as a LinearLayout. A missing view ends
 * the checks, and its resource name is thrown in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.core.base.common.ui.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class ToolbarWithActionBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ToolbarWithActionBinding(LinearLayout rootView,
      Toolbar toolbarBase, ButtonPlus buttonAction,
      TextViewPlus toolbarTitle) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ToolbarWithActionBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.toolbar;
      Toolbar toolbarBase = rootView.findViewById(id);
      if (toolbarBase == null) {
        break missingId;
      }

      id = ViewIds.toolbar_button;
      ButtonPlus buttonAction = rootView.findViewById(id);
      if (buttonAction == null) {
        break missingId;
      }

      id = ViewIds.toolbar_title;
      TextViewPlus toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed and throws ClassCastException if the
      // root is not a LinearLayout, so a root of another type fails even when every child is
      // present.
      return new ToolbarWithActionBinding((LinearLayout) rootView, toolbarBase, buttonAction,
          toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a view holding a message bar, made of a layout, an action button, an icon and a text
 * looked up by id in that order. bind returns the wrapper only when all four exist. The first null
 * stops the lookups, and its resource name is thrown in a NullPointerException. Only the root is
 * reachable afterwards, through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.core.base.common.ui.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class ToolbarMessageBinding implements ViewBinding {
  public final View rootView;

  public ToolbarMessageBinding(View rootView,
      LinearLayout toolbarMessageLayout, ButtonPlus toolbarMessageAction,
      ImageView toolbarMessageIcon, TextViewPlus toolbarMessageText) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ToolbarMessageBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.toolbar_message;
      // The message layout may be the root itself or a descendant, since findViewById also tests
      // the view it is called on.
      LinearLayout toolbarMessageLayout = rootView.findViewById(id);
      if (toolbarMessageLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar_message_action;
      ButtonPlus toolbarMessageAction = rootView.findViewById(id);
      if (toolbarMessageAction == null) {
        break missingId;
      }

      id = ViewIds.toolbar_message_icon;
      ImageView toolbarMessageIcon = rootView.findViewById(id);
      if (toolbarMessageIcon == null) {
        break missingId;
      }

      id = ViewIds.toolbar_message_text;
      TextViewPlus toolbarMessageText = rootView.findViewById(id);
      if (toolbarMessageText == null) {
        break missingId;
      }

      return new ToolbarMessageBinding(rootView, toolbarMessageLayout, toolbarMessageAction,
          toolbarMessageIcon, toolbarMessageText);
    }
    // getResourceName throws Resources.NotFoundException instead if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

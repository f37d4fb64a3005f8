/*
 * Binds a toolbar layout that holds a title, a support button and a notifications image inside a
 * support frame, and exposes the root and that frame. bind checks five ids in a fixed order and
 * builds the wrapper only when all of them resolve. The first gap ends the search, and its
 * resource name goes into the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.priridex.droid.common.ui.TextViewPlus;

import app.core.base.common.ui.ViewIds;

import androidx.viewbinding.ViewBinding;

public final class SupportToolbarBinding implements ViewBinding {
  public final View rootView;

  /**
   * Frame that bind found under toolbar_support_layout.
   */
  public final FrameLayout toolbarSupportLayout;

  public SupportToolbarBinding(View rootView, Toolbar toolbar,
      ImageButton toolbarSupport, FrameLayout toolbarSupportLayout,
      ImageView toolbarSupportNotifications, TextViewPlus toolbarTitle) {
    this.rootView = rootView;
    this.toolbarSupportLayout = toolbarSupportLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SupportToolbarBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order matters only for which id is reported when several views are missing.
      id = ViewIds.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbar_support;
      ImageButton toolbarSupport = rootView.findViewById(id);
      if (toolbarSupport == null) {
        break missingId;
      }

      id = ViewIds.toolbar_support_layout;
      FrameLayout toolbarSupportLayout = rootView.findViewById(id);
      if (toolbarSupportLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar_support_notifications;
      ImageView toolbarSupportNotifications = rootView.findViewById(id);
      if (toolbarSupportNotifications == null) {
        break missingId;
      }

      id = ViewIds.toolbar_title;
      TextViewPlus toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new SupportToolbarBinding(rootView, toolbar, toolbarSupport, toolbarSupportLayout,
          toolbarSupportNotifications, toolbarTitle);
    }
    // For example, with the toolbar and the support button present but the frame absent, id holds
    // toolbar_support_layout, and the last two ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

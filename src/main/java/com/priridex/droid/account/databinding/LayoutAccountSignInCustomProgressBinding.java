/*
 * Binds a layout whose content is inflated straight into a caller-supplied parent. inflate
 * requires that parent and binds against the parent itself, so the parent becomes the root this
 * binding reports. bind finds the one recycler view by id and fails with the missing id's name
 * when it is absent.
 */
package com.priridex.droid.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.RecyclerPlusView;

public final class LayoutAccountSignInCustomProgressBinding implements ViewBinding {
  /**
   * Typed as a plain View because it holds whatever view bind received, which after inflate is the
   * caller's parent.
   */
  private final View rootView;

  public final RecyclerPlusView progressRecyclerView;

  private LayoutAccountSignInCustomProgressBinding(View rootView,
      RecyclerPlusView progressRecyclerView) {
    this.rootView = rootView;
    this.progressRecyclerView = progressRecyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutAccountSignInCustomProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Fails at once with the message "parent" rather than later, since the content has nowhere
    // else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the new views end up inside
    // parent and the lookup below searches there.
    inflater.inflate(R.layout.layout_account_sign_in_custom_progress, parent);
    return bind(parent);
  }

  public static LayoutAccountSignInCustomProgressBinding bind(View rootView) {
    // Leaves the block when the view is missing; its id is reported below.
    int id;
    missingId: {
      id = R.id.progress_recycler_view;
      RecyclerPlusView progressRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (progressRecyclerView == null) {
        break missingId;
      }

      // No cast is made, so any View that contains the recycler view can serve as root.
      return new LayoutAccountSignInCustomProgressBinding(rootView, progressRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the list_item_practice row, whose LinearLayout root holds an address text, a name text, a
 * no-profile text and a BezelImageView. bind uses the root itself as listItemPracticeLl and looks
 * up the other four views by id. The binding is built only if all four are found. Otherwise a
 * NullPointerException names the first missing one.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priridex.droid.common.network.ui.BezelImageView;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;

public final class ListItemPracticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewPlus listItemPracticeAddressTv;

  /**
   * Same object as rootView. bind assigns it from the argument because the root carries this id.
   */
  @NonNull
  public final LinearLayout listItemPracticeLl;

  @NonNull
  public final TextViewPlus listItemPracticeNameTv;

  @NonNull
  public final TextViewPlus listItemPracticeNoProfileTv;

  @NonNull
  public final BezelImageView listItemPracticePhotoIv;

  private ListItemPracticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewPlus listItemPracticeAddressTv,
      @NonNull LinearLayout listItemPracticeLl, @NonNull TextViewPlus listItemPracticeNameTv,
      @NonNull TextViewPlus listItemPracticeNoProfileTv,
      @NonNull BezelImageView listItemPracticePhotoIv) {
    this.rootView = rootView;
    this.listItemPracticeAddressTv = listItemPracticeAddressTv;
    this.listItemPracticeLl = listItemPracticeLl;
    this.listItemPracticeNameTv = listItemPracticeNameTv;
    this.listItemPracticeNoProfileTv = listItemPracticeNoProfileTv;
    this.listItemPracticePhotoIv = listItemPracticePhotoIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row's own LinearLayout, which bind needs
    // for its casts. Attaching happens afterwards only when requested.
    View root = inflater.inflate(R.layout.list_item_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPracticeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order address, name, no-profile, photo. If the name and photo views are
    // both missing, the break happens at the name lookup, so the message names
    // list_item_practice_name_tv.
    missingId: {
      id = R.id.list_item_practice_address_tv;
      TextViewPlus listItemPracticeAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemPracticeAddressTv == null) {
        break missingId;
      }

      // This cast sits between lookups without changing id, and no break follows it. A root of the
      // wrong type throws ClassCastException rather than the missing-view exception.
      LinearLayout listItemPracticeLl = (LinearLayout) rootView;

      id = R.id.list_item_practice_name_tv;
      TextViewPlus listItemPracticeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemPracticeNameTv == null) {
        break missingId;
      }

      id = R.id.list_item_practice_no_profile_tv;
      TextViewPlus listItemPracticeNoProfileTv = ViewBindings.findChildViewById(rootView, id);
      if (listItemPracticeNoProfileTv == null) {
        break missingId;
      }

      id = R.id.list_item_practice_photo_iv;
      BezelImageView listItemPracticePhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (listItemPracticePhotoIv == null) {
        break missingId;
      }

      return new ListItemPracticeBinding((LinearLayout) rootView, listItemPracticeAddressTv,
          listItemPracticeLl, listItemPracticeNameTv, listItemPracticeNoProfileTv,
          listItemPracticePhotoIv);
    }
    // getResources is called on rootView, so the id's name is resolved against that view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

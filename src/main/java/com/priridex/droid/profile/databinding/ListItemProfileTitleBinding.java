/*
 * Binds the list_item_profile_title layout, whose root view is itself a TextViewPlus, so getRoot()
 * and profileTitleTv return the same object. inflate creates the view and delegates to bind, which
 * only casts the root.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;

public final class ListItemProfileTitleBinding implements ViewBinding {
  @NonNull
  private final TextViewPlus rootView;

  @NonNull
  public final TextViewPlus profileTitleTv;

  private ListItemProfileTitleBinding(@NonNull TextViewPlus rootView,
      @NonNull TextViewPlus profileTitleTv) {
    this.rootView = rootView;
    this.profileTitleTv = profileTitleTv;
  }

  @Override
  @NonNull
  public TextViewPlus getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProfileTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProfileTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies parent for layout params without attaching. Attachment happens below only on
    // request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_profile_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProfileTitleBinding bind(@NonNull View rootView) {
    // This explicit check fails with a named NullPointerException before the cast. A non-null root
    // of the wrong type fails with ClassCastException at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextViewPlus profileTitleTv = (TextViewPlus) rootView;

    return new ListItemProfileTitleBinding((TextViewPlus) rootView, profileTitleTv);
  }
}

/*
 * Binds the list_item_reminder layout, whose root view is a TextViewPlus that also serves as
 * profileReminderTv, so both references point to one object. inflate builds the view and passes it
 * to bind.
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

public final class ListItemReminderBinding implements ViewBinding {
  @NonNull
  private final TextViewPlus rootView;

  @NonNull
  public final TextViewPlus profileReminderTv;

  private ListItemReminderBinding(@NonNull TextViewPlus rootView,
      @NonNull TextViewPlus profileReminderTv) {
    this.rootView = rootView;
    this.profileReminderTv = profileReminderTv;
  }

  @Override
  @NonNull
  public TextViewPlus getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only provides layout params. addView below
    // attaches on request and throws if parent is null.
    View root = inflater.inflate(R.layout.list_item_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReminderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup because the root is the reminder text. A root of any other type throws
    // ClassCastException here.
    TextViewPlus profileReminderTv = (TextViewPlus) rootView;

    return new ListItemReminderBinding((TextViewPlus) rootView, profileReminderTv);
  }
}

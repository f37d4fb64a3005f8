/*
 * Binds the list_item_practice_profile_progress layout, whose root view is itself a TextViewPlus,
 * so getRoot() and text1 return the same object. Callers either call inflate, which builds the
 * view and passes it to bind, or call bind on a view they already hold.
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

public final class ListItemPracticeProfileProgressBinding implements ViewBinding {
  @NonNull
  private final TextViewPlus rootView;

  @NonNull
  public final TextViewPlus text1;

  private ListItemPracticeProfileProgressBinding(@NonNull TextViewPlus rootView,
      @NonNull TextViewPlus text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextViewPlus getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPracticeProfileProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPracticeProfileProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes parent so the layout gets its layout params, but does not attach it here. Attaching
    // happens below only when asked; a true flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.list_item_practice_profile_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPracticeProfileProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the root is the text view. A root that is not a
    // TextViewPlus throws ClassCastException here.
    TextViewPlus text1 = (TextViewPlus) rootView;

    return new ListItemPracticeProfileProgressBinding((TextViewPlus) rootView, text1);
  }
}

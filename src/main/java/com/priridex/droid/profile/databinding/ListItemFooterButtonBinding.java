/*
 * Binds a layout made of a single ButtonPlus, so the root and the only public view are the same
 * object. bind checks its argument for null and casts it. There are no child lookups and no
 * missing-id path.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.R;

public final class ListItemFooterButtonBinding implements ViewBinding {
  @NonNull
  private final ButtonPlus rootView;

  /**
   * Same reference as rootView; both are set from the one cast argument.
   */
  @NonNull
  public final ButtonPlus buttonShowLessMore;

  private ListItemFooterButtonBinding(@NonNull ButtonPlus rootView,
      @NonNull ButtonPlus buttonShowLessMore) {
    this.rootView = rootView;
    this.buttonShowLessMore = buttonShowLessMore;
  }

  @Override
  @NonNull
  public ButtonPlus getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFooterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFooterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_footer_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFooterButtonBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null argument would yield a binding
    // with null fields. The exception message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ButtonPlus buttonShowLessMore = (ButtonPlus) rootView;

    return new ListItemFooterButtonBinding((ButtonPlus) rootView, buttonShowLessMore);
  }
}

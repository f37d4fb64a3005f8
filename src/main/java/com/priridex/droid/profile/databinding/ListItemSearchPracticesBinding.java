/*
 * Binds the list_item_search_practices layout: a RelativeLayout root holding two TextViewPlus
 * children for a practice's name and address. inflate creates the layout and hands it to bind.
 * bind finds both children by id and builds the binding only when both exist; otherwise it throws
 * with the name of the missing view.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;

public final class ListItemSearchPracticesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewPlus searchPracticeAddressTextView;

  @NonNull
  public final TextViewPlus searchPracticeNameTextView;

  private ListItemSearchPracticesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewPlus searchPracticeAddressTextView,
      @NonNull TextViewPlus searchPracticeNameTextView) {
    this.rootView = rootView;
    this.searchPracticeAddressTextView = searchPracticeAddressTextView;
    this.searchPracticeNameTextView = searchPracticeNameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchPracticesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchPracticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment is done manually below when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_search_practices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchPracticesBinding bind(@NonNull View rootView) {
    // id is set before each search, so after a break it names the view that failed. Example: if
    // the address view is present but the name view is absent, id ends as
    // R.id.search_practice_name_text_view. The address is checked first, so it is the one reported
    // if both are missing.
    int id;
    missingId: {
      id = R.id.search_practice_address_text_view;
      TextViewPlus searchPracticeAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchPracticeAddressTextView == null) {
        break missingId;
      }

      id = R.id.search_practice_name_text_view;
      TextViewPlus searchPracticeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchPracticeNameTextView == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass. A non-RelativeLayout root throws
      // ClassCastException here.
      return new ListItemSearchPracticesBinding((RelativeLayout) rootView,
          searchPracticeAddressTextView, searchPracticeNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

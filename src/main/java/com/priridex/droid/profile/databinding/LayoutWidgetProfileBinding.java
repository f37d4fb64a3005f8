/*
 * Binds the layout_widget_profile layout: a LinearLayout root holding a title text, a CardView and
 * an included progress-bar layout. bind looks up all three by id. It then wraps the included
 * layout's root in its own WidgetProgressBarBinding, so callers reach that part through a nested
 * binding rather than a plain View. A missing id ends in a NullPointerException that carries the
 * id's resource name.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;

import bindings.WidgetProgressBarBinding;

public final class LayoutWidgetProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewPlus cardTitleTextView;

  @NonNull
  public final CardView cardViewProfile;

  /**
   * A nested binding rather than a view. It is built from the included layout's root, found under
   * this layout by id.
   */
  @NonNull
  public final WidgetProgressBarBinding widgetProgressBar;

  private LayoutWidgetProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewPlus cardTitleTextView, @NonNull CardView cardViewProfile,
      @NonNull WidgetProgressBarBinding widgetProgressBar) {
    this.rootView = rootView;
    this.cardTitleTextView = cardTitleTextView;
    this.cardViewProfile = cardViewProfile;
    this.widgetProgressBar = widgetProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind casts to
    // LinearLayout. Attaching, when requested, is done separately through addView.
    View root = inflater.inflate(R.layout.layout_widget_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.card_title_text_view;
      TextViewPlus cardTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTextView == null) {
        break missingId;
      }

      id = R.id.card_view_profile;
      CardView cardViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProfile == null) {
        break missingId;
      }

      id = R.id.widget_progress_bar;
      // Typed only as View because it is handed on to WidgetProgressBarBinding.bind rather than
      // stored directly.
      View widgetProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (widgetProgressBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null. Any
      // exception it throws propagates out of this method unchanged.
      WidgetProgressBarBinding bindingWidgetProgressBar = WidgetProgressBarBinding.bind(widgetProgressBar);

      return new LayoutWidgetProfileBinding((LinearLayout) rootView, cardTitleTextView, cardViewProfile,
          bindingWidgetProgressBar);
    }
    // Reached only through a break. getResourceName turns the id stored last into
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_claim_thank_you layout, a RelativeLayout root holding a title, a description,
 * an image and an OK button. inflate builds the tree, and bind resolves the four children in the
 * order desc, ok_btn, thanks_img, title, building the binding only once all four are found. The
 * binding keeps direct references so callers reach these views without searching the tree again.
 */
package com.priridex.droid.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogClaimThankYouBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewPlus desc;

  @NonNull
  public final ButtonPlus okBtn;

  @NonNull
  public final ImageView thanksImg;

  @NonNull
  public final TextViewPlus title;

  /**
   * Private, so instances come only from bind, which guarantees every field is non-null.
   */
  private DialogClaimThankYouBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewPlus desc, @NonNull ButtonPlus okBtn, @NonNull ImageView thanksImg,
      @NonNull TextViewPlus title) {
    this.rootView = rootView;
    this.desc = desc;
    this.okBtn = okBtn;
    this.thanksImg = thanksImg;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClaimThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClaimThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; the view is added through parent.addView,
    // not by the inflater.
    View root = inflater.inflate(R.layout.dialog_claim_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClaimThankYouBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported. If both ok_btn and title are absent, id holds
    // ok_btn when the block is left, so only ok_btn appears in the message.
    missingId: {
      id = R.id.desc;
      TextViewPlus desc = (TextViewPlus) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      ButtonPlus okBtn = (ButtonPlus) ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.thanks_img;
      ImageView thanksImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thanksImg == null) {
        break missingId;
      }

      // findChildViewById searches only under rootView, so a view with this id elsewhere in the
      // window does not satisfy the lookup.
      id = R.id.title;
      TextViewPlus title = (TextViewPlus) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogClaimThankYouBinding((RelativeLayout) rootView, desc, okBtn, thanksImg,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Checks that a card layout contains its action text view and end icon, then returns a binding
 * whose only kept reference is the root CardView, exposed through getRoot.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.priridex.droid.common.ui.TextViewPlus;

import app.chat.ViewIds;

public final class CardActionBinding implements androidx.viewbinding.ViewBinding {
  private final CardView rootView;

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public CardActionBinding(@NonNull CardView rootView, @NonNull TextViewPlus btnCardAction,
      @NonNull ImageView ivEndIcon, @NonNull CardView card) {
    this.rootView = rootView;
  }

  @NonNull
  public static CardActionBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = ViewIds.btn_card_action;
      TextViewPlus btnCardAction = (TextViewPlus) rootView.findViewById(id);
      if (btnCardAction == null) {
        break missingId;
      }

      id = ViewIds.iv_end_icon;
      ImageView ivEndIcon = (ImageView) rootView.findViewById(id);
      if (ivEndIcon == null) {
        break missingId;
      }

      // The card is the root view itself, not a child, so no lookup or null check applies; a root
      // that is not a CardView throws ClassCastException here.
      CardView card = (CardView) rootView;

      return new CardActionBinding((CardView) rootView, btnCardAction, ivEndIcon, card);
    }
    // id is the ID of the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

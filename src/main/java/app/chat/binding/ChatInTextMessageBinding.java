/*
 * Binds the incoming text-message row layout to typed view references. inflate builds the row and
 * passes it to bind. bind checks 9 child IDs in a fixed order and throws naming the first absent
 * one. The date and dp children are wrapped in their own bindings, and the text and time views are
 * exposed directly.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.strings.ChatResourceIds;
import app.resources.strings.ChatResourceLayouts;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ChatInTextMessageBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Returned by getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public final DateBinding date;

  public final DpBinding dp;

  public final MaterialTextView textMessage;

  public final MaterialTextView timeTv;

  public ChatInTextMessageBinding(
      ConstraintLayout rootView,
      MaterialCardView chatItem,
      DateBinding date,
      DpBinding dp,
      Guideline guidelineBottom,
      Guideline guidelineLeft,
      Guideline guidelineRight,
      Guideline guidelineTop,
      MaterialTextView textMessage,
      MaterialTextView timeTv) {
    this.rootView = rootView;
    this.date = date;
    this.dp = dp;
    this.textMessage = textMessage;
    this.timeTv = timeTv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChatInTextMessageBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so the row is returned instead of the parent. The row is
    // added to parent by hand only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(ChatResourceLayouts.layout_chat_in_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatInTextMessageBinding bind(View rootView) {
    int id;
    // id always holds the ID of the most recent lookup, so a break reports exactly the one that
    // returned null. For example, if time_tv is missing, the first 8 checks pass and the message
    // names ChatResourceIds.time_tv.
    missingId: {
      id = ChatResourceIds.chat_item;
      MaterialCardView chatItem = rootView.findViewById(id);
      if (chatItem == null) {
        break missingId;
      }

      id = ChatResourceIds.date;
      View date_ = rootView.findViewById(id);
      if (date_ == null) {
        break missingId;
      }
      DateBinding date = DateBinding.bind(date_);

      id = ChatResourceIds.dp;
      View dp_ = rootView.findViewById(id);
      if (dp_ == null) {
        break missingId;
      }
      // The dp view must be a ShapeableImageView, since DpBinding.bind casts it. This runs before
      // the guideline checks.
      DpBinding dp = DpBinding.bind(dp_);

      id = ChatResourceIds.guideline_bottom;
      Guideline guidelineBottom = rootView.findViewById(id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = ChatResourceIds.guideline_left;
      Guideline guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = ChatResourceIds.guideline_right;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = ChatResourceIds.guideline_top;
      Guideline guidelineTop = rootView.findViewById(id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = ChatResourceIds.text_message_tv;
      MaterialTextView textMessage = rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      id = ChatResourceIds.time_tv;
      MaterialTextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // Every lookup has passed by this point. The root cast throws ClassCastException if the view
      // is not a ConstraintLayout.
      return new ChatInTextMessageBinding((ConstraintLayout) rootView, chatItem, date, dp,
          guidelineBottom, guidelineLeft, guidelineRight, guidelineTop, textMessage, timeTv);
    }
    // Reached only by break. The failing ID is named through getResourceName in the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

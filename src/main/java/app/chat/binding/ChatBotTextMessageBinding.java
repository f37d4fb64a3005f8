/*
 * Binds the bot text-message row layout to typed view references. inflate builds the row from its
 * layout resource and passes it to bind. bind looks up each expected child by ID in a fixed order
 * and throws on the first one that is absent. The nested date, dp and trademark views are wrapped
 * by their own bind methods only after their null checks pass. Callers then read the root, date,
 * dp, text and time views from the public fields.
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

public final class ChatBotTextMessageBinding implements androidx.viewbinding.ViewBinding {

  /**
   * This is the instance getRoot returns; bind fills it by casting the row root to
   * ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public final DateBinding date;

  public final DpBinding dp;

  public final MaterialTextView textMessage;

  public final MaterialTextView timeTv;

  public ChatBotTextMessageBinding(
      ConstraintLayout rootView,
      MaterialCardView chatItem,
      DateBinding date,
      DpBinding dp,
      Guideline guidelineBottom,
      Guideline guidelineLeft,
      Guideline guidelineRight,
      Guideline guidelineTop,
      TrademarkBinding trademark,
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

  public static ChatBotTextMessageBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the returned view is
    // the row itself and not the parent. Passing parent still lets its layout params be applied.
    // Attaching is done by hand below, so parent must be non-null in that case.
    View root = inflater.inflate(ChatResourceLayouts.layout_chat_bot_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatBotTextMessageBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that failed. For example,
    // if chat_item is found but date is not, id equals ChatResourceIds.date and the message names
    // that resource.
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

      id = ChatResourceIds.priridex_trademark;
      View trademark = rootView.findViewById(id);
      if (trademark == null) {
        break missingId;
      }
      TrademarkBinding trademarkBinding = TrademarkBinding.bind(trademark);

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

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ChatBotTextMessageBinding((ConstraintLayout) rootView, chatItem, date, dp,
          guidelineBottom, guidelineLeft, guidelineRight, guidelineTop, trademarkBinding,
          textMessage, timeTv);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

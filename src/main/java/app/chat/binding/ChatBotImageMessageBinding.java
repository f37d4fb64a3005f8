/*
 * Binds the bot's image message layout: inflate creates the tree and calls bind, which checks
 * eleven ids in a fixed order, wraps the date, dp and trademark includes in their own bindings,
 * and throws a NullPointerException naming the first id it cannot find. A returned binding exposes
 * the root, the date and dp bindings and the image, text and time views; the card and the
 * guidelines must exist but are reached only through the root.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ChatBotImageMessageBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final DateBinding dateBinding;

  public final DpBinding dpBinding;

  public final ShapeableImageView imageView;

  public final MaterialTextView textMessageView;

  public final MaterialTextView timeView;

  /**
   * Only six of the parameters are stored; the card, the guidelines and the trademark binding
   * still have to be found by bind before this constructor can run.
   */
  public ChatBotImageMessageBinding(ConstraintLayout rootView,
      MaterialCardView chatItem, DateBinding dateBinding,
      DpBinding dpBinding, Guideline guidelineBottom,
      Guideline guidelineLeft, Guideline guidelineRight,
      Guideline guidelineTop, ShapeableImageView imageView,
      TrademarkBinding trademark, MaterialTextView textMessageView,
      MaterialTextView timeView) {
    this.rootView = rootView;
    this.dateBinding = dateBinding;
    this.dpBinding = dpBinding;
    this.imageView = imageView;
    this.textMessageView = textMessageView;
    this.timeView = timeView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChatBotImageMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while inflation leaves the view detached; with
    // attachToParent true, addView attaches it, so parent cannot be null then.
    View root = inflater.inflate(ChatResourceLayouts.layout_chat_bot_image_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatBotImageMessageBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ChatResourceIds.chat_item;
      MaterialCardView chatItem = rootView.findViewById(id);
      if (chatItem == null) {
        break missingId;
      }

      // The date include is bound as soon as it is found, so its binding exists before the later
      // lookups; a later failure throws and discards it.
      id = ChatResourceIds.date;
      View date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }
      DateBinding dateBinding = DateBinding.bind(date);

      id = ChatResourceIds.dp;
      View dp = rootView.findViewById(id);
      if (dp == null) {
        break missingId;
      }
      DpBinding dpBinding = DpBinding.bind(dp);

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

      // The image lookup comes after the guidelines, so if both a guideline and the image are
      // missing, the guideline's id is the one reported.
      id = ChatResourceIds.image;
      ShapeableImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = ChatResourceIds.priridex_trademark;
      View trademark = rootView.findViewById(id);
      if (trademark == null) {
        break missingId;
      }
      TrademarkBinding trademarkBinding = TrademarkBinding.bind(trademark);

      id = ChatResourceIds.text_message_tv;
      MaterialTextView textMessageView = rootView.findViewById(id);
      if (textMessageView == null) {
        break missingId;
      }

      id = ChatResourceIds.time_tv;
      MaterialTextView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ChatBotImageMessageBinding((ConstraintLayout) rootView, chatItem, dateBinding,
          dpBinding, guidelineBottom, guidelineLeft, guidelineRight, guidelineTop, imageView,
          trademarkBinding, textMessageView, timeView);
    }
    // id holds the last value set before the break, so a missing time_tv yields a message ending
    // in that id's resource name, of the form package:id/time_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

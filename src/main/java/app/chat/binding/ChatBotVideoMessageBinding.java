/*
 * Binds the bot video-message row layout to typed view references. inflate creates the row and
 * delegates to bind. bind checks 13 child IDs in a fixed order, from chat_item through the
 * guidelines, play button and trademark to the video views, and throws on the first one missing.
 * Only the root, date, dp, text and time views are exposed as fields for callers to fill.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.strings.ChatResourceIds;
import app.resources.strings.ChatResourceLayouts;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ChatBotVideoMessageBinding implements androidx.viewbinding.ViewBinding {

  /**
   * getRoot returns this instance; it holds whatever view was passed to bind, cast to
   * ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public final DateBinding date;

  public final DpBinding dp;

  public final MaterialTextView textMessage;

  public final MaterialTextView timeTv;

  public ChatBotVideoMessageBinding(
      ConstraintLayout rootView,
      MaterialCardView chatItem,
      DateBinding date,
      DpBinding dp,
      Guideline guidelineBottom,
      Guideline guidelineLeft,
      Guideline guidelineRight,
      Guideline guidelineTop,
      AppCompatImageView playButton,
      TrademarkBinding trademark,
      MaterialTextView textMessage,
      MaterialTextView timeTv,
      ShapeableImageView videoMessage,
      MaterialTextView videoTimestamp) {
    this.rootView = rootView;
    this.date = date;
    this.dp = dp;
    this.textMessage = textMessage;
    this.timeTv = timeTv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChatBotVideoMessageBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed through to the inflater. The row is always inflated detached,
    // so the returned view is the row rather than the parent, and is then added by hand when
    // requested. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(ChatResourceLayouts.layout_chat_bot_video_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatBotVideoMessageBinding bind(View required) {
    int id;
    // Each step writes id before calling findViewById, so on break id names the failing lookup. If
    // video_timestamp is the only view missing, all 12 earlier lookups succeed and the message
    // names video_timestamp.
    missingId: {
      id = ChatResourceIds.chat_item;
      MaterialCardView chatItem = required.findViewById(id);
      if (chatItem == null) {
        break missingId;
      }

      id = ChatResourceIds.date;
      View date_ = required.findViewById(id);
      if (date_ == null) {
        break missingId;
      }
      // The nested bind runs as soon as date is found, before later IDs are checked. A date view
      // of the wrong type can therefore raise ClassCastException even when a later ID is also
      // missing.
      DateBinding date = DateBinding.bind(date_);

      id = ChatResourceIds.dp;
      View dp_ = required.findViewById(id);
      if (dp_ == null) {
        break missingId;
      }
      DpBinding dp = DpBinding.bind(dp_);

      id = ChatResourceIds.guideline_bottom;
      Guideline guidelineBottom = required.findViewById(id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = ChatResourceIds.guideline_left;
      Guideline guidelineLeft = required.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = ChatResourceIds.guideline_right;
      Guideline guidelineRight = required.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = ChatResourceIds.guideline_top;
      Guideline guidelineTop = required.findViewById(id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = ChatResourceIds.play_button;
      AppCompatImageView playButton = required.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = ChatResourceIds.priridex_trademark;
      View trademark = required.findViewById(id);
      if (trademark == null) {
        break missingId;
      }
      TrademarkBinding trademarkBinding = TrademarkBinding.bind(trademark);

      id = ChatResourceIds.text_message_tv;
      MaterialTextView textMessage = required.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      id = ChatResourceIds.time_tv;
      MaterialTextView timeTv = required.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = ChatResourceIds.video_message;
      ShapeableImageView videoMessage = required.findViewById(id);
      if (videoMessage == null) {
        break missingId;
      }

      id = ChatResourceIds.video_timestamp;
      MaterialTextView videoTimestamp = required.findViewById(id);
      if (videoTimestamp == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout; otherwise
      // ClassCastException is thrown here, after every lookup has passed.
      return new ChatBotVideoMessageBinding((ConstraintLayout) required, chatItem, date, dp,
          guidelineBottom, guidelineLeft, guidelineRight, guidelineTop, playButton,
          trademarkBinding, textMessage, timeTv, videoMessage, videoTimestamp);
    }
    // Only a break reaches here. The failing ID is resolved to its resource name so the
    // NullPointerException text identifies the missing view.
    String missingId = required.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

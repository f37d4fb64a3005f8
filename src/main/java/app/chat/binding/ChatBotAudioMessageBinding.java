/*
 * Binds the bot's audio message layout, where the date, dp and trademark areas are included
 * sub-layouts, each wrapped in its own binding. inflate creates the tree and defers to bind, which
 * checks thirteen ids in a fixed order and throws on the first one absent, so any returned binding
 * means every one was found. Only the root, the date and dp bindings and the text and time views
 * are kept as fields, and callers reach everything else through the root.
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
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class ChatBotAudioMessageBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final DateBinding dateBinding;

  public final DpBinding dpBinding;

  public final MaterialTextView textMessageView;

  public final MaterialTextView timeView;

  /**
   * Views not stored here are reachable only through rootView, yet bind still fails if the layout
   * lacks any of them, so removing one from the layout breaks binding even though no field refers
   * to it.
   */
  public ChatBotAudioMessageBinding(ConstraintLayout rootView,
      AppCompatImageView audioController, Slider audioSeeker,
      MaterialTextView audioTimestamp, MaterialCardView chatItem,
      DateBinding dateBinding, DpBinding dpBinding,
      Guideline guidelineBottom, Guideline guidelineLeft,
      Guideline guidelineRight, Guideline guidelineTop,
      TrademarkBinding trademark, MaterialTextView textMessageView,
      MaterialTextView timeView) {
    this.rootView = rootView;
    this.dateBinding = dateBinding;
    this.dpBinding = dpBinding;
    this.textMessageView = textMessageView;
    this.timeView = timeView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChatBotAudioMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so the root gets the parent's layout params;
    // addView then attaches only when asked, which needs a non-null parent.
    View root = inflater.inflate(ChatResourceLayouts.layout_chat_bot_audio_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatBotAudioMessageBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ChatResourceIds.audio_controller;
      AppCompatImageView audioController = rootView.findViewById(id);
      if (audioController == null) {
        break missingId;
      }

      id = ChatResourceIds.audio_seeker;
      Slider audioSeeker = rootView.findViewById(id);
      if (audioSeeker == null) {
        break missingId;
      }

      id = ChatResourceIds.audio_timestamp;
      MaterialTextView audioTimestamp = rootView.findViewById(id);
      if (audioTimestamp == null) {
        break missingId;
      }

      id = ChatResourceIds.chat_item;
      MaterialCardView chatItem = rootView.findViewById(id);
      if (chatItem == null) {
        break missingId;
      }

      // An included layout is found as a plain View by its include id, and its nested binding is
      // built at once, before the later lookups; if one of those later lookups fails, that nested
      // binding is discarded with the rest.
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

      // The trademark view is another include, so it is found as a plain View and wrapped the same
      // way as date and dp.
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

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ChatBotAudioMessageBinding((ConstraintLayout) rootView, audioController,
          audioSeeker, audioTimestamp, chatItem, dateBinding, dpBinding, guidelineBottom,
          guidelineLeft, guidelineRight, guidelineTop, trademarkBinding, textMessageView,
          timeView);
    }
    // If the layout lacks the seeker, id still holds audio_seeker when control breaks out, so the
    // message ends with that id's resource name, which has the form package:id/audio_seeker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

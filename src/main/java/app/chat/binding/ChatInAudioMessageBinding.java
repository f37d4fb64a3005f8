/*
 * Binds the incoming audio-message row layout to typed view references. inflate creates the row
 * and hands it to bind. bind resolves 12 child IDs in order, beginning with the audio controller,
 * seeker and timestamp, then the card, date, dp, guidelines, text and time views. The first null
 * lookup ends the search and becomes an exception naming that ID. Unlike the bot rows, no
 * trademark view is looked up here.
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

public final class ChatInAudioMessageBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Returned by getRoot; set from the view bind received, cast to ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public final DateBinding date;

  public final DpBinding dp;

  public final MaterialTextView textMessage;

  public final MaterialTextView timeTv;

  public ChatInAudioMessageBinding(
      ConstraintLayout rootView,
      AppCompatImageView audioController,
      Slider audioSeeker,
      MaterialTextView audioTimestamp,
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

  public static ChatInAudioMessageBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so that the row, not the parent, is returned. The parent is still used for
    // its layout params, and the row is attached manually only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(ChatResourceLayouts.layout_chat_in_audio_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatInAudioMessageBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed check jump straight to the error path with id still set to
    // the failing lookup. For example, if audio_seeker is missing, audio_controller has already
    // passed and id equals ChatResourceIds.audio_seeker when the break fires.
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

      id = ChatResourceIds.date;
      View date_ = rootView.findViewById(id);
      if (date_ == null) {
        break missingId;
      }
      // Called only once date_ is known to be non-null. DateBinding.bind casts it, so the date
      // view must be a MaterialTextView.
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

      // Every one of the 12 lookups has succeeded by this point. The cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ChatInAudioMessageBinding((ConstraintLayout) rootView, audioController,
          audioSeeker, audioTimestamp, chatItem, date, dp, guidelineBottom, guidelineLeft,
          guidelineRight, guidelineTop, textMessage, timeTv);
    }
    // getResourceName converts the int ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns an inflated outgoing audio chat row into typed references to its date sub-binding, its
 * delivery status view and its two text views. inflate creates the row from its layout, optionally
 * attaches it to parent, and passes the root to bind. bind resolves the player controls, card,
 * date, guidelines, status and texts one id at a time. The first absent id ends the lookup with an
 * exception that names it. Unlike the incoming row, no avatar binding is looked up here.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.priridex.feature.chats.sendbird.view.MessageStatusView;

import com.priridex.droid.R;

public final class OutAudioMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DateBinding date;

  @NonNull
  public final MessageStatusView messageStatus;

  @NonNull
  public final MaterialTextView textMessageTv;

  @NonNull
  public final MaterialTextView timeTv;

  /**
   * Five of the thirteen arguments are stored. audioController, audioSeeker, audioTimestamp,
   * chatItem and the four guidelines are not kept, yet bind will not call this constructor unless
   * each of them was found.
   */
  public OutAudioMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView audioController, @NonNull Slider audioSeeker,
      @NonNull MaterialTextView audioTimestamp, @NonNull MaterialCardView chatItem,
      @NonNull DateBinding date, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull MessageStatusView messageStatus,
      @NonNull MaterialTextView textMessageTv, @NonNull MaterialTextView timeTv) {
    this.rootView = rootView;
    this.date = date;
    this.messageStatus = messageStatus;
    this.textMessageTv = textMessageTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutAudioMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, with attach disabled; adding the
    // root is done separately just below. A null parent combined with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_chat_out_audio_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so a root added to parent can still be followed by a
    // missing-view exception.
    return bind(root);
  }

  @NonNull
  public static OutAudioMessageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // Each step first stores the id it is about to search for, so that when findViewById returns
      // null the label break leaves id pointing at that view. If only audio_seeker is absent, for
      // example, the error names audio_seeker and nothing after it is searched.
      id = R.id.audio_controller;
      AppCompatImageView audioController = (AppCompatImageView) rootView.findViewById(id);
      if (audioController == null) {
        break missingId;
      }

      id = R.id.audio_seeker;
      Slider audioSeeker = (Slider) rootView.findViewById(id);
      if (audioSeeker == null) {
        break missingId;
      }

      id = R.id.audio_timestamp;
      MaterialTextView audioTimestamp = (MaterialTextView) rootView.findViewById(id);
      if (audioTimestamp == null) {
        break missingId;
      }

      id = R.id.chat_item;
      MaterialCardView chatItem = (MaterialCardView) rootView.findViewById(id);
      if (chatItem == null) {
        break missingId;
      }

      id = R.id.date;
      View date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }
      // The date include is wrapped in its own binding as soon as its root view is found.
      DateBinding binding_date = DateBinding.bind(date);

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = (Guideline) rootView.findViewById(id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = (Guideline) rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = (Guideline) rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = (Guideline) rootView.findViewById(id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.message_status;
      MessageStatusView messageStatus = (MessageStatusView) rootView.findViewById(id);
      if (messageStatus == null) {
        break missingId;
      }

      id = R.id.text_message_tv;
      MaterialTextView textMessageTv = (MaterialTextView) rootView.findViewById(id);
      if (textMessageTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      MaterialTextView timeTv = (MaterialTextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast of rootView fails with
      // ClassCastException if the root layout is not a ConstraintLayout.
      return new OutAudioMessageBinding((ConstraintLayout) rootView, audioController, audioSeeker,
          audioTimestamp, chatItem, binding_date, guidelineBottom, guidelineLeft, guidelineRight,
          guidelineTop, messageStatus, textMessageTv, timeTv);
    }
    // Builds the message from the resource name of the first missing id, for readable diagnostics.
    // A child present under the right id but of another class is reported by ClassCastException at
    // its cast instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

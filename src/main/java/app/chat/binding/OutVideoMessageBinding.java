/*
 * Converts an inflated outgoing video chat row into typed references to its date sub-binding,
 * status view and two text views. inflate creates the row from its layout, attaches it to parent
 * only when asked, and then calls bind. bind searches twelve child ids in order and throws an
 * exception naming the first one it cannot find. It resembles the incoming video binding, but
 * looks up a delivery status view where that one looks up an avatar binding.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.priridex.feature.chats.sendbird.view.MessageStatusView;

import com.priridex.droid.R;

public final class OutVideoMessageBinding implements ViewBinding {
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
   * Only five of the thirteen arguments are kept. chatItem, the guidelines, playButton,
   * videoMessage and videoTimestamp are not stored, so the video and play views must be found
   * again from the root if a caller needs them.
   */
  public OutVideoMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView chatItem, @NonNull DateBinding date,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull MessageStatusView messageStatus, @NonNull AppCompatImageView playButton,
      @NonNull MaterialTextView textMessageTv, @NonNull MaterialTextView timeTv,
      @NonNull ShapeableImageView videoMessage, @NonNull MaterialTextView videoTimestamp) {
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
  public static OutVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false lets parent supply layout params without attaching the root; the addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chat_out_video_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a root already placed in parent can still be
    // followed by an exception for a missing child.
    return bind(root);
  }

  @NonNull
  public static OutVideoMessageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // Lookups go in this fixed order, with id updated before each one. If everything up to
      // play_button is found but text_message_tv is absent, for example, the error names
      // text_message_tv and the video views are skipped.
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
      // The date include gets its own nested binding right after its view is found.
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

      id = R.id.play_button;
      AppCompatImageView playButton = (AppCompatImageView) rootView.findViewById(id);
      if (playButton == null) {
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

      id = R.id.video_message;
      ShapeableImageView videoMessage = (ShapeableImageView) rootView.findViewById(id);
      if (videoMessage == null) {
        break missingId;
      }

      id = R.id.video_timestamp;
      MaterialTextView videoTimestamp = (MaterialTextView) rootView.findViewById(id);
      if (videoTimestamp == null) {
        break missingId;
      }

      // Reached only if all twelve lookups found a view. The ConstraintLayout cast of rootView
      // throws ClassCastException for any other root type.
      return new OutVideoMessageBinding((ConstraintLayout) rootView, chatItem, binding_date,
          guidelineBottom, guidelineLeft, guidelineRight, guidelineTop, messageStatus, playButton,
          textMessageTv, timeTv, videoMessage, videoTimestamp);
    }
    // The exception text uses the resource name of the id left by the break. Children of the wrong
    // class are reported earlier by ClassCastException at their cast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

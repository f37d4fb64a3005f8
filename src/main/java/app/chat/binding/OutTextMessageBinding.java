/*
 * Wraps an inflated outgoing text chat row in typed references to its date sub-binding, status
 * view, message text and time text. inflate builds the row from its layout, optionally attaches
 * it, and then binds it. bind finds nine children by id in order and throws an exception naming
 * the first one absent. Otherwise it constructs the binding.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.priridex.feature.chats.sendbird.view.MessageStatusView;

import com.priridex.droid.R;

public final class OutTextMessageBinding implements ViewBinding {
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
   * Five of the ten arguments are stored. chatItem and the four guidelines are discarded here,
   * though bind refuses to build the binding without them.
   */
  public OutTextMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView chatItem, @NonNull DateBinding date,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull MessageStatusView messageStatus, @NonNull MaterialTextView textMessageTv,
      @NonNull MaterialTextView timeTv) {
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
  public static OutTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent with attach false gives the root parent-derived layout params while leaving
    // attachment to the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_out_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach precedes bind, so a failing lookup can leave the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static OutTextMessageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // The ids are checked in this sequence, and id always holds the one being searched. If
      // time_tv is the only view missing, for example, the break leaves id equal to R.id.time_tv,
      // the last of the nine.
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
      // Builds the nested date binding from the include root as soon as it is found.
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

      // Reached once all nine views are found. The cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new OutTextMessageBinding((ConstraintLayout) rootView, chatItem, binding_date,
          guidelineBottom, guidelineLeft, guidelineRight, guidelineTop, messageStatus, textMessageTv,
          timeTv);
    }
    // Reports the first missing id by its resource name rather than its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

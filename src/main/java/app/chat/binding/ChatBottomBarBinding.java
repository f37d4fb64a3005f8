/*
 * Binds the chat bottom bar from a view tree that already exists: no inflate method is provided,
 * so callers pass a root, for example an included layout, straight to bind. bind checks six ids in
 * a fixed order, throws a NullPointerException naming the first one missing, and otherwise builds
 * a binding that keeps the attachment, prescription, quick question and send buttons and the
 * message text field. The card is required but not stored.
 */
package app.chat.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.resources.strings.ChatResourceIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

public final class ChatBottomBarBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayoutCompat rootView;

  public final ShapeableImageView attachmentImageView;

  public final TextInputEditText messageEditText;

  public final ShapeableImageView prescriptionView;

  public final ImageView quickQuestionImageView;

  public final ImageView sendMessageButton;

  /**
   * chatMessageBottomBar is accepted but not stored, so it is reachable only through rootView;
   * bind still requires it to exist.
   */
  public ChatBottomBarBinding(LinearLayoutCompat rootView,
      ShapeableImageView attachmentImageView,
      MaterialCardView chatMessageBottomBar,
      TextInputEditText messageEditText, ShapeableImageView prescriptionView,
      ImageView quickQuestionImageView, ImageView sendMessageButton) {
    this.rootView = rootView;
    this.attachmentImageView = attachmentImageView;
    this.messageEditText = messageEditText;
    this.prescriptionView = prescriptionView;
    this.quickQuestionImageView = quickQuestionImageView;
    this.sendMessageButton = sendMessageButton;
  }

  public LinearLayoutCompat getRoot() {
    return rootView;
  }


  public static ChatBottomBarBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, with the card second, so the first of
      // them that is absent decides which id the exception names.
      id = ChatResourceIds.attachment_image_view;
      ShapeableImageView attachmentImageView = rootView.findViewById(id);
      if (attachmentImageView == null) {
        break missingId;
      }

      id = ChatResourceIds.chat_message_bottom_bar;
      MaterialCardView chatMessageBottomBar = rootView.findViewById(id);
      if (chatMessageBottomBar == null) {
        break missingId;
      }

      id = ChatResourceIds.message_edit_text;
      TextInputEditText messageEditText = rootView.findViewById(id);
      if (messageEditText == null) {
        break missingId;
      }

      id = ChatResourceIds.prescription_view;
      ShapeableImageView prescriptionView = rootView.findViewById(id);
      if (prescriptionView == null) {
        break missingId;
      }

      id = ChatResourceIds.quick_question_image_view;
      ImageView quickQuestionImageView = rootView.findViewById(id);
      if (quickQuestionImageView == null) {
        break missingId;
      }

      id = ChatResourceIds.send_message_button;
      ImageView sendMessageButton = rootView.findViewById(id);
      if (sendMessageButton == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type makes this cast throw
      // ClassCastException.
      return new ChatBottomBarBinding((LinearLayoutCompat) rootView, attachmentImageView,
          chatMessageBottomBar, messageEditText, prescriptionView, quickQuestionImageView,
          sendMessageButton);
    }
    // If message_edit_text is missing, id holds that id after the break and the message ends with
    // its resource name, of the form package:id/message_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

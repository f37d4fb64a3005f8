/*
 * Wraps a card-shaped message bar (attachment image, message field, prescription and
 * quick-question icons, send button) in a view binding. The static bind method looks up each child
 * under the given root by id and builds the binding once all are found. On the first id it cannot
 * find, it throws an error that names that id. getRoot hands back the card the root was cast to.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.chat.ViewIds;

import com.priridex.droid.common.ui.EditTextPlus;

public final class AttachmentBarBinding implements ViewBinding {
  @NonNull
  public final ImageView attachmentImage;
  @NonNull
  public final CardView attachmentCard;
  @NonNull
  public final EditTextPlus messageEditText;
  @NonNull
  public final ImageView prescriptionView;
  @NonNull
  public final ImageView quickQuestionImage;
  @NonNull
  public final ImageView sendButton;

  public AttachmentBarBinding(@NonNull CardView rootView,
      @NonNull ImageView attachmentImage,
      @NonNull CardView attachmentCard,
      @NonNull EditTextPlus messageEditText,
      @NonNull ImageView prescriptionView,
      @NonNull ImageView quickQuestionImage,
      @NonNull ImageView sendButton) {
    this.attachmentImage = attachmentImage;
    this.attachmentCard = attachmentCard;
    this.messageEditText = messageEditText;
    this.prescriptionView = prescriptionView;
    this.quickQuestionImage = quickQuestionImage;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return attachmentCard;
  }

  @NonNull
  public static AttachmentBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, so the code after the block knows which view was missing without extra
    // bookkeeping.
    missingId:
    {
      id = ViewIds.attachment_image_view;
      ImageView attachmentImage = rootView.findViewById(id);
      if (attachmentImage == null) {
        break missingId;
      }

      // The root view itself is the card, so bind must be given a CardView; any other root type
      // throws ClassCastException here, once the first lookup has succeeded.
      CardView attachmentCard = (CardView) rootView;

      id = ViewIds.message_edit_text;
      EditTextPlus messageEditText = rootView.findViewById(id);
      if (messageEditText == null) {
        break missingId;
      }

      id = ViewIds.prescription_view;
      ImageView prescriptionView = rootView.findViewById(id);
      if (prescriptionView == null) {
        break missingId;
      }

      id = ViewIds.quick_question_image_view;
      ImageView quickQuestionImage = rootView.findViewById(id);
      if (quickQuestionImage == null) {
        break missingId;
      }

      id = ViewIds.send_message_button;
      ImageView sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      return new AttachmentBarBinding(attachmentCard, attachmentImage, attachmentCard,
          messageEditText, prescriptionView, quickQuestionImage, sendButton);
    }
    // getResourceName gives the full "package:type/entry" name, so a missing message field yields
    // a message ending in its id name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

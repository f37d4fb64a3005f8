/*
 * Links an inflated outgoing PDF chat row to typed references for its date sub-binding, status
 * view and three text views. inflate creates the row from its layout, optionally adds it to
 * parent, and delegates to bind. bind searches eleven child ids in a set order and stops at the
 * first one missing, throwing an exception with that id's resource name. Otherwise it builds the
 * binding from every view found.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.priridex.feature.chats.sendbird.view.MessageStatusView;

import com.priridex.droid.R;

public final class OutPdfMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DateBinding date;

  @NonNull
  public final MessageStatusView messageStatus;

  @NonNull
  public final MaterialTextView pdfSubtitleTv;

  @NonNull
  public final MaterialTextView timeTv;

  @NonNull
  public final MaterialTextView title;

  /**
   * Six of the twelve arguments are kept. chatItem, the four guidelines and pdfMessage are passed
   * in but not stored, so their lookups in bind only decide whether construction can happen at
   * all.
   */
  public OutPdfMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView chatItem, @NonNull DateBinding date,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull MessageStatusView messageStatus, @NonNull ShapeableImageView pdfMessage,
      @NonNull MaterialTextView pdfSubtitleTv, @NonNull MaterialTextView timeTv,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.date = date;
    this.messageStatus = messageStatus;
    this.pdfSubtitleTv = pdfSubtitleTv;
    this.timeTv = timeTv;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutPdfMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the root gets layout params from parent without being attached yet.
    // attachToParent true with a null parent fails at addView on the next line.
    View root = inflater.inflate(R.layout.layout_chat_out_pdf_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called after any addView, so a missing child throws even if the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static OutPdfMessageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // Each lookup records its id before searching. With chat_item, date and the guidelines
      // present but message_status absent, for example, the error reports message_status and the
      // PDF views are never searched.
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
      // The date include is converted to its own binding immediately after its root view is found.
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

      id = R.id.pdf_message;
      ShapeableImageView pdfMessage = (ShapeableImageView) rootView.findViewById(id);
      if (pdfMessage == null) {
        break missingId;
      }

      id = R.id.pdf_subtitle_tv;
      MaterialTextView pdfSubtitleTv = (MaterialTextView) rootView.findViewById(id);
      if (pdfSubtitleTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      MaterialTextView timeTv = (MaterialTextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = (MaterialTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven views exist. A root that is not a ConstraintLayout causes
      // ClassCastException at this cast.
      return new OutPdfMessageBinding((ConstraintLayout) rootView, chatItem, binding_date,
          guidelineBottom, guidelineLeft, guidelineRight, guidelineTop, messageStatus, pdfMessage,
          pdfSubtitleTv, timeTv, title);
    }
    // The resource name gives the first missing id a readable form in the message. A child of the
    // wrong class fails earlier with ClassCastException, not here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the incoming image-message row layout to typed view references. inflate creates the row
 * and passes it to bind. bind checks 10 child IDs in a fixed order and throws on the first absent
 * one. Along with the date, dp, text and time views, the image view is exposed as a field so
 * callers can load content into it.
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

public final class ChatInImageMessageBinding implements androidx.viewbinding.ViewBinding {

  /**
   * This is the view getRoot returns; it is the view bind was given, cast to ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public final DateBinding date;

  public final DpBinding dp;

  public final ShapeableImageView image;

  public final MaterialTextView textMessage;

  public final MaterialTextView timeTv;

  public ChatInImageMessageBinding(
      ConstraintLayout rootView,
      MaterialCardView chatItem,
      DateBinding date,
      DpBinding dp,
      Guideline guidelineBottom,
      Guideline guidelineLeft,
      Guideline guidelineRight,
      Guideline guidelineTop,
      ShapeableImageView image,
      MaterialTextView textMessage,
      MaterialTextView timeTv) {
    this.rootView = rootView;
    this.date = date;
    this.dp = dp;
    this.image = image;
    this.textMessage = textMessage;
    this.timeTv = timeTv;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChatInImageMessageBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the row itself, so the row is returned rather than the parent.
    // It is added to parent afterwards only when attachToParent is true, and that path requires
    // parent to be non-null.
    View root = inflater.inflate(ChatResourceLayouts.layout_chat_in_image_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatInImageMessageBinding bind(View rootView) {
    int id;
    // Assigning id before each findViewById keeps it pointing at the failing lookup when a break
    // exits the block. For example, if image is missing after the four guidelines pass, the
    // message names ChatResourceIds.image.
    missingId: {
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
      // Runs immediately after date_ passes its null check, before the guidelines and image are
      // checked. A wrong-typed date view throws ClassCastException ahead of any later missing-ID
      // error.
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

      id = ChatResourceIds.image;
      ShapeableImageView image = rootView.findViewById(id);
      if (image == null) {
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

      // Reached only if all 10 lookups found a view. The root must be a ConstraintLayout, or this
      // cast throws.
      return new ChatInImageMessageBinding((ConstraintLayout) rootView, chatItem, date, dp,
          guidelineBottom, guidelineLeft, guidelineRight, guidelineTop, image, textMessage, timeTv);
    }
    // Only a break leads here. The failing ID is turned into its resource name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

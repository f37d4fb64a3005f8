/*
 * Binds the incoming PDF-message row layout to typed view references. inflate creates the row and
 * delegates to bind. bind resolves 11 child IDs in order, including pdf_message, pdf_subtitle_tv
 * and title, and throws naming the first one missing. Callers read the subtitle, title and time
 * views plus the date and dp bindings from the public fields.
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

public final class ChatInPdfMessageBinding implements androidx.viewbinding.ViewBinding {

  /**
   * getRoot returns this field; bind fills it by casting its argument to ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public final DateBinding date;

  public final DpBinding dp;

  /**
   * Filled from the view with ID pdf_subtitle_tv, not from an ID named subtitle.
   */
  public final MaterialTextView subtitle;

  public final MaterialTextView timeTv;

  public final MaterialTextView title;

  public ChatInPdfMessageBinding(
      ConstraintLayout rootView,
      MaterialCardView chatItem,
      DateBinding date,
      DpBinding dp,
      Guideline guidelineBottom,
      Guideline guidelineLeft,
      Guideline guidelineRight,
      Guideline guidelineTop,
      ShapeableImageView pdfMessage,
      MaterialTextView subtitle,
      MaterialTextView timeTv,
      MaterialTextView title) {
    this.rootView = rootView;
    this.date = date;
    this.dp = dp;
    this.subtitle = subtitle;
    this.timeTv = timeTv;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChatInPdfMessageBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the row itself comes back. parent is used only for layout
    // params, and the row is attached manually when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(ChatResourceLayouts.layout_chat_in_pdf_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatInPdfMessageBinding bind(View rootView) {
    int id;
    // Each check sets id first, so a break carries the failing ID to the error path. For example,
    // with every view present except title, the previous 10 checks pass and the message names
    // ChatResourceIds.title.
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
      // Only invoked after the null check on date_. The nested binding casts the view, so a
      // non-MaterialTextView here throws before the later IDs are checked.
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

      id = ChatResourceIds.pdf_message;
      ShapeableImageView pdfMessage = rootView.findViewById(id);
      if (pdfMessage == null) {
        break missingId;
      }

      id = ChatResourceIds.pdf_subtitle_tv;
      MaterialTextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = ChatResourceIds.time_tv;
      MaterialTextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = ChatResourceIds.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All 11 views were found. The cast to ConstraintLayout throws ClassCastException for any
      // other root type.
      return new ChatInPdfMessageBinding((ConstraintLayout) rootView, chatItem, date, dp,
          guidelineBottom, guidelineLeft, guidelineRight, guidelineTop, pdfMessage, subtitle,
          timeTv, title);
    }
    // Entered only via break. The numeric id is resolved to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the bot's PDF message layout: inflate creates the view tree and hands it to bind, which
 * checks twelve ids in a fixed order and wraps the date, dp and trademark includes in their own
 * bindings. The first id not found stops the sequence and is reported through a
 * NullPointerException carrying its resource name. A returned binding keeps the root, the date and
 * dp bindings and the time and title views; the card, guidelines, PDF image and subtitle must be
 * present but are reached only through the root.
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

public final class ChatBotPdfMessageBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final DateBinding dateBinding;

  public final DpBinding dpBinding;

  public final MaterialTextView timeView;

  public final MaterialTextView titleView;

  /**
   * Stores five of the thirteen parameters; the others are required by bind but have no field, so
   * code that needs the PDF image or subtitle must find them through rootView.
   */
  public ChatBotPdfMessageBinding(ConstraintLayout rootView,
      MaterialCardView chatItem, DateBinding dateBinding,
      DpBinding dpBinding, Guideline guidelineBottom,
      Guideline guidelineLeft, Guideline guidelineRight,
      Guideline guidelineTop, ShapeableImageView pdfMessage,
      MaterialTextView pdfSubtitleTv,
      TrademarkBinding trademark, MaterialTextView timeView,
      MaterialTextView titleView) {
    this.rootView = rootView;
    this.dateBinding = dateBinding;
    this.dpBinding = dpBinding;
    this.timeView = timeView;
    this.titleView = titleView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChatBotPdfMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; addView attaches afterwards on request, which
    // throws if parent is null.
    View root = inflater.inflate(ChatResourceLayouts.layout_chat_bot_pdf_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatBotPdfMessageBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ChatResourceIds.chat_item;
      MaterialCardView chatItem = rootView.findViewById(id);
      if (chatItem == null) {
        break missingId;
      }

      // The date include is wrapped in its own binding as soon as it is found, before the
      // remaining lookups run.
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

      // The PDF image and subtitle are checked here even though no field keeps them, so removing
      // either from the layout makes bind throw.
      id = ChatResourceIds.pdf_message;
      ShapeableImageView pdfMessage = rootView.findViewById(id);
      if (pdfMessage == null) {
        break missingId;
      }

      id = ChatResourceIds.pdf_subtitle_tv;
      MaterialTextView pdfSubtitleTv = rootView.findViewById(id);
      if (pdfSubtitleTv == null) {
        break missingId;
      }

      id = ChatResourceIds.priridex_trademark;
      View trademark = rootView.findViewById(id);
      if (trademark == null) {
        break missingId;
      }
      TrademarkBinding trademarkBinding = TrademarkBinding.bind(trademark);

      id = ChatResourceIds.time_tv;
      MaterialTextView timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      id = ChatResourceIds.title;
      MaterialTextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ChatBotPdfMessageBinding((ConstraintLayout) rootView, chatItem, dateBinding,
          dpBinding, guidelineBottom, guidelineLeft, guidelineRight, guidelineTop, pdfMessage,
          pdfSubtitleTv, trademarkBinding, timeView, titleView);
    }
    // For a layout lacking title, id still holds the title id after the break, so the message ends
    // with that id's resource name, of the form package:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

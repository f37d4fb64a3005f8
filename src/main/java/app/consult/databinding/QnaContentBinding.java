/*
 * Plain view binding for a question-and-answer card: bind looks up each required child by id under
 * the card root and either builds the binding or throws, naming the first id it could not find.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.chat.ViewIds;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public final class QnaContentBinding implements ViewBinding {
  private final CardView rootView;

  public QnaContentBinding(CardView rootView, CardView cardView, LinearLayout qnaContent,
      TextViewPlus qnaDescriptionTv, ButtonPlus qnaGotItTv,
      ButtonPlus qnaGotoSettingsTv, TextViewPlus qnaTitleTv) {
    this.rootView = rootView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The root must itself be a CardView, or the cast fails. Each lookup assigns id before
   * searching, so when a view is missing the break leaves id holding that view's id.
   */
  public static QnaContentBinding bind(View rootView) {
    CardView cardView = (CardView) rootView;
    int id;
    missingId: {
      id = ViewIds.qna_content;
      LinearLayout qnaContent = rootView.findViewById(id);
      if (qnaContent == null) {
        break missingId;
      }

      id = ViewIds.qna_description_tv;
      TextViewPlus qnaDescriptionTv = rootView.findViewById(id);
      if (qnaDescriptionTv == null) {
        break missingId;
      }

      id = ViewIds.qna_got_it_tv;
      ButtonPlus qnaGotItTv = rootView.findViewById(id);
      if (qnaGotItTv == null) {
        break missingId;
      }

      id = ViewIds.qna_goto_settings_tv;
      ButtonPlus qnaGotoSettingsTv = rootView.findViewById(id);
      if (qnaGotoSettingsTv == null) {
        break missingId;
      }

      id = ViewIds.qna_title_tv;
      TextViewPlus qnaTitleTv = rootView.findViewById(id);
      if (qnaTitleTv == null) {
        break missingId;
      }

      return new QnaContentBinding(cardView, cardView, qnaContent, qnaDescriptionTv, qnaGotItTv,
          qnaGotoSettingsTv, qnaTitleTv);
    }
    // Example: if qna_got_it_tv is absent, the message carries its full package:id/qna_got_it_tv
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

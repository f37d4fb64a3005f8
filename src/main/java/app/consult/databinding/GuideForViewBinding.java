/*
 * Looks up the seven required child views of a card layout by id and throws a descriptive
 * exception when one is missing. The resulting object keeps only the root card and returns it from
 * getRoot.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.chat.ViewIds;

public final class GuideForViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The seven child views are required at construction but are not stored; only the root card is
   * kept.
   */
  public GuideForViewBinding(@NonNull CardView rootView,
      @NonNull ButtonPlus btnGuideForView,
      @NonNull ButtonPlus btnNewLevel,
      @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop,
      @NonNull TextViewPlus tvGuideForSubTitle,
      @NonNull TextViewPlus tvGuideForTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideForViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first and then breaks out of this labelled block on null. After
    // the block, id therefore names the first missing view in the order listed.
    missingId: {
      id = ViewIds.btnGuideForView;
      ButtonPlus btnGuideForView = rootView.findViewById(id);
      if (btnGuideForView == null) {
        break missingId;
      }

      id = ViewIds.btnNewLevel;
      ButtonPlus btnNewLevel = rootView.findViewById(id);
      if (btnNewLevel == null) {
        break missingId;
      }

      id = ViewIds.guidelineLeft;
      Guideline guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = ViewIds.guidelineRight;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = ViewIds.guidelineTop;
      Guideline guidelineTop = rootView.findViewById(id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = ViewIds.tvGuideForSubTitle;
      TextViewPlus tvGuideForSubTitle = rootView.findViewById(id);
      if (tvGuideForSubTitle == null) {
        break missingId;
      }

      id = ViewIds.tvGuideForTitle;
      TextViewPlus tvGuideForTitle = rootView.findViewById(id);
      if (tvGuideForTitle == null) {
        break missingId;
      }

      return new GuideForViewBinding((CardView) rootView, btnGuideForView,
          btnNewLevel, guidelineLeft, guidelineRight, guidelineTop, tvGuideForSubTitle,
          tvGuideForTitle);
    }
    // Converts the id to its resource name for the message. A view that exists but has the wrong
    // class fails earlier, at the assignment, with ClassCastException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

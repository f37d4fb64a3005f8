/*
 * Builds a view binding for a card with an image, a message and a value. It checks that each
 * required child exists under the given root and throws an exception naming the first missing one;
 * only the root card is kept, for getRoot.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.priridex.droid.common.ui.TextViewPlus;

import app.chat.ViewIds;

public final class TotalPeopleHelpedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * When built through bind, totalPeopleHelpedCv is the same object as rootView. None of the child
   * views are stored.
   */
  public TotalPeopleHelpedBinding(@NonNull CardView rootView,
      @NonNull CardView totalPeopleHelpedCv,
      @NonNull ImageView totalPeopleHelpedIv,
      @NonNull LinearLayout totalPeopleHelpedLl,
      @NonNull TextViewPlus totalPeopleHelpedMessageTv,
      @NonNull TextViewPlus totalPeopleHelpedValueTv) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalPeopleHelpedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root itself, so it needs no lookup and can never be reported missing. A
      // root that is not a CardView throws ClassCastException here, before any lookup.
      CardView totalPeopleHelpedCv = (CardView) rootView;

      // Each id is stored before its lookup, so the exception below names the first of the four
      // children that is absent.
      id = ViewIds.total_people_helped_iv;
      ImageView totalPeopleHelpedIv = rootView.findViewById(id);
      if (totalPeopleHelpedIv == null) {
        break missingId;
      }

      id = ViewIds.total_people_helped_ll;
      LinearLayout totalPeopleHelpedLl = rootView.findViewById(id);
      if (totalPeopleHelpedLl == null) {
        break missingId;
      }

      id = ViewIds.total_people_helped_message_tv;
      TextViewPlus totalPeopleHelpedMessageTv = rootView.findViewById(id);
      if (totalPeopleHelpedMessageTv == null) {
        break missingId;
      }

      id = ViewIds.total_people_helped_value_tv;
      TextViewPlus totalPeopleHelpedValueTv = rootView.findViewById(id);
      if (totalPeopleHelpedValueTv == null) {
        break missingId;
      }

      return new TotalPeopleHelpedBinding((CardView) rootView,
          totalPeopleHelpedCv, totalPeopleHelpedIv, totalPeopleHelpedLl,
          totalPeopleHelpedMessageTv, totalPeopleHelpedValueTv);
    }
    // Reached only through a break. The resource name of the missing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

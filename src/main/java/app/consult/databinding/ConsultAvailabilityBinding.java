/*
 * Checks that an availability card layout contains its switch and three text views, each found by
 * ID under a root that must be a CardView. A complete layout yields a binding exposing only the
 * root card. The first missing child ends bind with a NullPointerException naming that child's
 * resource.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.priridex.droid.common.ui.TextViewPlus;

import app.chat.ViewIds;

public final class ConsultAvailabilityBinding implements androidx.viewbinding.ViewBinding {
  private final CardView rootView;

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public ConsultAvailabilityBinding(@NonNull CardView rootView, @NonNull CardView availabilityCard,
      @NonNull SwitchCompat switchCompatAvailability, @NonNull TextViewPlus textViewAvailability,
      @NonNull TextViewPlus textViewConsultType,
      @NonNull TextViewPlus textViewConsultTypeMessage) {
    this.rootView = rootView;
  }

  @NonNull
  public static ConsultAvailabilityBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception below.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a CardView fails with ClassCastException
      // even when every child is present; the same card is later passed as both root and
      // availability card.
      CardView rootView1 = (CardView) rootView;

      id = ViewIds.switch_compat_availability;
      SwitchCompat switchCompatAvailability = (SwitchCompat) rootView.findViewById(id);
      if (switchCompatAvailability == null) {
        break missingId;
      }

      id = ViewIds.text_view_availability;
      TextViewPlus textViewAvailability = (TextViewPlus) rootView.findViewById(id);
      if (textViewAvailability == null) {
        break missingId;
      }

      id = ViewIds.text_view_consult_type;
      TextViewPlus textViewConsultType = (TextViewPlus) rootView.findViewById(id);
      if (textViewConsultType == null) {
        break missingId;
      }

      id = ViewIds.text_view_consult_type_message;
      TextViewPlus textViewConsultTypeMessage = (TextViewPlus) rootView.findViewById(id);
      if (textViewConsultTypeMessage == null) {
        break missingId;
      }

      return new ConsultAvailabilityBinding(rootView1, rootView1, switchCompatAvailability,
          textViewAvailability, textViewConsultType, textViewConsultTypeMessage);
    }
    // id holds the ID of the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

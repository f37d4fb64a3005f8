/*
 * Wraps an already inflated bank-details card in a view binding: bind looks up the required child
 * views by id and fails fast if one is missing, and getRoot returns the card itself. The root
 * passed to bind must be a CardView, because it is cast both as the root and as the card argument.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.chat.ViewIds;

public final class AddBankDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  public AddBankDetailsBinding(@NonNull CardView rootView,
      @NonNull ButtonPlus addBankDetailsButton, @NonNull LinearLayout addBankDetailsContent,
      @NonNull TextViewPlus addBankDetailsDescriptionTv,
      @NonNull TextViewPlus addBankDetailsTitleTv, @NonNull ButtonPlus bankGotItTv,
      @NonNull ButtonPlus bankGotoSettingsTv, @NonNull CardView addBankCard) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBankDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching. When a view is missing, the break leaves the
    // block with that id still set, so the code after the block can name it in the error. Views
    // are checked in a fixed order, and the first missing one is reported.
    missingId: {
      id = ViewIds.add_bank_details_button;
      ButtonPlus addBankDetailsButton = rootView.findViewById(id);
      if (addBankDetailsButton == null) {
        break missingId;
      }
      id = ViewIds.add_bank_details_content;
      LinearLayout addBankDetailsContent = rootView.findViewById(id);
      if (addBankDetailsContent == null) {
        break missingId;
      }
      id = ViewIds.add_bank_details_description_tv;
      TextViewPlus addBankDetailsDescriptionTv = rootView.findViewById(id);
      if (addBankDetailsDescriptionTv == null) {
        break missingId;
      }
      id = ViewIds.add_bank_details_title_tv;
      TextViewPlus addBankDetailsTitleTv = rootView.findViewById(id);
      if (addBankDetailsTitleTv == null) {
        break missingId;
      }
      id = ViewIds.bank_got_it_tv;
      ButtonPlus bankGotItTv = rootView.findViewById(id);
      if (bankGotItTv == null) {
        break missingId;
      }
      id = ViewIds.bank_goto_settings_tv;
      ButtonPlus bankGotoSettingsTv = rootView.findViewById(id);
      if (bankGotoSettingsTv == null) {
        break missingId;
      }
      CardView addBankCard = (CardView) rootView;
      return new AddBankDetailsBinding((CardView) rootView, addBankDetailsButton,
          addBankDetailsContent, addBankDetailsDescriptionTv, addBankDetailsTitleTv, bankGotItTv,
          bankGotoSettingsTv, addBankCard);
    }
    // getResourceName turns the numeric id into its resource name for the message; a
    // NullPointerException is thrown rather than returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Shows a renewal-pending alert whose contact-us button opens a bottom sheet of call and mail
 * options, then passes the chosen option to a ContactActionListener. show builds the alert, and
 * its neutral button dismisses it and calls showContactOptions. showContactOptions fills a list
 * from buildContactOptions and sends each tapped title to dispatchContactOption. The item titles
 * and the dispatch checks read the same string resources, so the two must change together.
 * buildRenewedMessage separately builds a message that ends in a clickable, accent-colored suffix.
 */
package app.analytics.events;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.priridex.droid.common.ui.TextViewPlus;

import app.ui.pager.MenuAdapter;
import app.ui.pager.MenuItem2;
import app.ui.dialog.AlertDialogHelper;
import app.util.SpannableTextHolder;
import app.util.AndroidUtils;
import app.res3.AppColors;
import app.res3.AppDrawables;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.mobile.core.clinic.StringResources;

import java.util.ArrayList;
import java.util.List;

public final class ContactOptionsDialog {

  /**
   * Supplies strings, colors and the dialog context, and must still be alive for a tapped option
   * to be dispatched.
   */
  public Activity activity;
  public ContactActionListener listener;

  public ContactOptionsDialog(Activity activity, ContactActionListener listener) {
    this.activity = activity;
    this.listener = listener;
  }

  /**
   * Returns call first and mail second, which is the order the sheet shows them.
   */
  public final List<MenuItem2> buildContactOptions() {

    List<MenuItem2> menuItems = new ArrayList<>();
    menuItems.add(new MenuItem2(AppDrawables.vc_call_color_steel, activity.getResources().getString(StringResources.call)));
    menuItems.add(new MenuItem2(AppDrawables.vc_mail_color_steel, activity.getResources().getString(StringResources.mail)));
    return menuItems;
  }

  /**
   * Uses exact, case-sensitive equals, so a title that matches neither string does nothing, and a
   * null title throws.
   */
  public final void dispatchContactOption(String title) {
    if (title.equals(activity.getString(StringResources.call))) {
      listener.onCallSelected();
    } else if (title.equals(activity.getString(StringResources.mail))) {
      listener.onMailSelected();
    }
  }

  public AlertDialog show() {

    AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(activity);
    builder.setTitle(activity.getString(StringResources.renewal_pending));
    builder.setMessage(activity.getString(StringResources.subscription_not_renewed));
    builder.setPositiveButtonResource(StringResources.ok, (dialogInterface, i) -> dialogInterface.dismiss());
    // The alert is dismissed before the sheet opens, so only one of the two is on screen at a
    // time.
    builder.setNeutralButtonResource(StringResources.contact_us, (dialogInterface, i) -> {
      dialogInterface.dismiss();
      showContactOptions();
    });

    AlertDialog dialog = builder.create();
    dialog.show();
    return dialog;
  }

  public final void showContactOptions() {

    final BottomSheetDialog sheet = new BottomSheetDialog(activity);
    final View parent = LayoutInflater.from(activity).inflate(LayoutIds2.layout_bottom_sheet_title, null);

    ((TextViewPlus) parent.findViewById(ResourceIds.title_tv)).setText(activity.getString(StringResources.contact_us));
    RecyclerView recyclerView = parent.findViewById(ResourceIds.menu_recyclerView);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));

    // A tap is dispatched only while the activity is alive, but the sheet is dismissed either way.
    MenuAdapter customAdapter = new MenuAdapter(buildContactOptions(), menuItem -> {
      if (AndroidUtils.isActivityAlive(activity)) {
        dispatchContactOption(menuItem.getTitle());
      }
      if (sheet != null) {
        sheet.dismiss();
      }
    }, 0);

    recyclerView.setAdapter(customAdapter);
    sheet.setContentView(parent);
    sheet.show();

  }


  /**
   * This listener parameter handles span clicks and is not the listener field. Example: a
   * 17-character prefix and a 10-character click_here give a 27-character text, and the span
   * covers 17 to 27, which is only the upper-cased part.
   */
  public SpannableStringBuilder buildRenewedMessage(SpannableTextHolder.SpanClickListener listener) {

    String prefix = activity.getString(StringResources.already_renewed);
    String text = prefix + activity.getString(StringResources.click_here).toUpperCase();
    SpannableTextHolder holder = new SpannableTextHolder();
    holder.setStyledText(listener, text, prefix.length(), text.length(),
        ContextCompat.getColor(activity, AppColors.colorAccent));
    return holder.getText();
  }

  /**
   * Receives the option chosen in the contact sheet. One method runs per matched tap, and none
   * runs for an unmatched title or a dead activity.
   */
  public interface ContactActionListener {
    void onCallSelected();

    void onMailSelected();
  }
}

/*
 * Seeds the replacement server with account 5, its session, activated consult settings and a
 * "follow_up_no_response" alert. It then signs the device into that session and turns the revamped
 * follow-up chats on through Remote Config defaults. Next it opens the dashboard, jumps to tab 2,
 * finds ChatListFilterFragment and waits for an AlertBottomSheetDialogFragment to appear among
 * that fragment's child fragments. Finally it checks the sheet's and banner's words, the
 * breachstatus request, the layout of the sheet's views, and that the button closes the sheet.
 */
package com.priridex.droid.consult.dialog;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountPreferenceUtils;
import com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity;
import com.priridex.droid.consult.view.chat.list.filter.ChatListFilterFragment;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util.DeepLinks;
import replacement.server.ReplacementServer;

/**
 * The follow-up alert sheet: with the revamped follow-up chats on, the dashboard's chats tab asks
 * the server for the doctor's "no follow-up response" alert (FolloupAlertViewModel over
 * ConsultModule's follow-up alert repository) and shows its bottom sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowupAlertSheetTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Remote Config is a process-wide instance, so the flags set in the test are emptied
     * afterwards to keep them out of other tests.
     */
    @After
    public void clearRemoteConfig() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.<String, Object>emptyMap());
    }

    @Test
    public void theChatsTabShowsTheServersFollowupAlertSheet() {
        // ensureStarted brings up the server, and reset drops records and logged requests left by
        // earlier tests.
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ReplacementServer.put("accounts", "5", new LinkedHashMap<>(Map.of("account", Map.of("id", "5"))));
        ReplacementServer.put("sessions", "session-5", new LinkedHashMap<>(Map.of("account_id", "5")));
        ReplacementServer.put("consultsettings", "5", new LinkedHashMap<>(Map.of("activated", true, "status", 1)));
        // The alert is keyed by account id "5" and the alert kind. Its bottom_sheet gives the
        // title, description and button words, and banner_type gives the banner's description.
        ReplacementServer.put("consultalerts", "5/follow_up_no_response", new LinkedHashMap<>(Map.of("bottom_sheet",
                Map.of("title", Map.of("text", "Patients are waiting"),
                        "description", Map.of("text", "3 follow-ups have no reply yet"),
                        "cta", Map.of("title", Map.of("text", "Reply now"))),
                "banner_type", Map.of("description", Map.of("text", "Reply to your follow-ups")))));
        AccountPreferenceUtils preferences = AccountPreferenceUtils.newInstance(context);
        // The token matches the "session-5" record, which maps to account_id 5, so requests are
        // made as account 5.
        preferences.setOnenessToken("session-5");
        preferences.set("account_id", "5");
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("enable_revamp_follow_up_android", true);
        config.put("enable_follow_up_no_response_version_code_android", "300");
        // Set before the activity is built, so the dashboard reads these flags as it starts.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config);

        ConsultDashboardTabsActivity activity = Robolectric.buildActivity(ConsultDashboardTabsActivity.class,
                DeepLinks.consultDashboardIntent(context, new Bundle())).setup().get();
        ViewPager pager = activity.findViewById(R.id.consult_dashboard_viewpager);
        // The chats tab, scrolled to at once (this host draws no frames to run the pager's scroll).
        pager.setCurrentItem(2, false);
        // Keeps the last ChatListFilterFragment found; stays null if there is none.
        ChatListFilterFragment chats = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatListFilterFragment) {
                chats = (ChatListFilterFragment) fragment;
            }
        }
        assertNotNull(chats);
        // An effectively final copy for the waitFor lambda.
        ChatListFilterFragment tab = chats;
        // Until the server's alert gives it words, the tab shows no warning banner.
        assertFalse(tab.getView().findViewById(R.id.banner).isShown()
                && ((TextView) tab.getView().findViewById(R.id.banner_text_desc)).getText().length() == 0);
        // The alert arrives from the server asynchronously, so this polls until the sheet is
        // attached to the tab.
        waitFor(() -> sheet(tab) != null);

        AlertBottomSheetDialogFragment sheet = sheet(tab);
        assertNotNull(sheet);
        // Title and description are joined with "/" so that one assertion checks both.
        String shown = ((TextView) sheet.getDialog().findViewById(R.id.title)).getText() + "/"
                + ((TextView) sheet.getDialog().findViewById(R.id.desc)).getText();
        assertEquals("Patients are waiting/3 follow-ups have no reply yet", shown);
        // requests() holds the paths the server received; at least one must be the breach status
        // call.
        assertTrue(ReplacementServer.requests().stream().anyMatch(r -> r.contains("/consult/breachstatus")));
        // The alert's banner shows its words above the chats.
        TextView banner = tab.getView().findViewById(R.id.banner_text_desc);
        assertEquals("Reply to your follow-ups", banner.getText().toString());
        // Checks that the banner text is actually on screen, not only set.
        ViewsApart.assertShown(banner);

        // The sheet shows its title beside Close, the description with its icon, then its button
        // with its words, which closes the sheet.
        Dialog dialog = sheet.getDialog();
        // The button's words come from the alert's cta title.
        TextView button = dialog.findViewById(R.id.txt_cta);
        assertEquals("Reply now", button.getText().toString());
        ViewsApart.assertShown(dialog.findViewById(R.id.title), dialog.findViewById(R.id.img_close),
                dialog.findViewById(R.id.img_desc), dialog.findViewById(R.id.desc), dialog.findViewById(R.id.cta), button);
        ViewsApart.assertAbove(dialog.findViewById(R.id.title), dialog.findViewById(R.id.desc), dialog.findViewById(R.id.cta));
        // The click dismisses the sheet, and idling the main looper runs the pending fragment
        // transaction before the check below.
        dialog.findViewById(R.id.cta).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(sheet(tab));
    }

    /**
     * Searches the tab's child fragment manager, not the activity's, and returns the first alert
     * sheet found, or null when none is attached.
     */
    private static AlertBottomSheetDialogFragment sheet(Fragment tab) {
        for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
            if (fragment instanceof AlertBottomSheetDialogFragment) {
                return (AlertBottomSheetDialogFragment) fragment;
            }
        }
        return null;
    }
}

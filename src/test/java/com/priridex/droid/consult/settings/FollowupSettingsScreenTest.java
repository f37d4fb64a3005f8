/*
 * Each test seeds the server's follow_up_details and the consult preferences the dashboard would
 * have kept, then opens the follow-up screen and drives it with touches, dialogs and the validity
 * picker. The first test cuts the network, delivers a consult_verified push so the screen tries to
 * reload and shows the offline error, then restores the network and presses Retry. A switch toggle
 * sends a save and the switch is usable again only after the reply, so every wait checks the
 * server value and isEnabled together. The followup helper reads the nested map the server holds,
 * so each read sees its latest values.
 */
package com.priridex.droid.consult.settings;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.consult.settings.followupsettings.ConsultFollowupSettingsActivity;
import com.priridex.droid.testsupport.ViewsApart;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.Map;

import app.consult.api.ConsultPreferences;
import app.notification.model.ConsultNotificationHandler;
import replacement.server.ReplacementServer;

/**
 * The follow-up consult settings: for a doctor with consult activated and follow-up off, a
 * settings push that finds the phone offline shows the error above Retry, Retry loads the server's
 * settings once online, and turning follow-up on saves it on the server; with follow-up on, OK on the validity picker at 1 week and
 * Save keep 7 days on the server; the switch turned off and on keeps its validity and free messages.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowupSettingsScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void turningFollowupOnSavesItOnTheServer() throws Exception {
        String accountId = SeededDoctor.signIn(context);
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("activated", true);
        settings.put("status", 1);
        settings.put("follow_up_details", new LinkedHashMap<>(Map.of("enabled", false, "free_follow_ups", 3, "validity_days", 7)));
        ReplacementServer.put("consultsettings", accountId, settings);
        // What the dashboard's settings load keeps: consult activated, follow-up off.
        new ConsultPreferences(context).set("is_consult_activated", true);

        ConsultFollowupSettingsActivity activity =
                Robolectric.buildActivity(ConsultFollowupSettingsActivity.class).setup().get();
        TextView error = activity.findViewById(R.id.error_message);
        View retry = activity.findViewById(R.id.button_retry);
        // A normal first load leaves Retry hidden, so its appearance later is owed to the offline
        // push.
        assertFalse(retry.isShown());
        // A consult push that changes the settings finds the phone offline: the screen says so
        // above Retry; once online, Retry loads the settings.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored before Retry is pressed.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The push carries a consult_verified sub_type with a subject inside its message string;
        // idling the main looper afterwards lets the screen react while offline.
        new ConsultNotificationHandler().onReceive(context, new JSONObject().put("message_id", 5)
                .put("message", "{\"subject\": \"You can now answer questions\"}")
                .put("created_at", "2026-12-15T07:00:00Z").put("sub_type", "consult_verified"));
        ShadowLooper.idleMainLooper();
        ViewsApart.assertApart(error, retry);
        assertEquals(context.getString(R.string.no_internet), error.getText().toString());
        assertEquals(context.getString(R.string.consult_widget_retry), ((TextView) retry).getText().toString());
        // The network comes back before the click, so the reload Retry starts can reach the
        // server.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        retry.performClick();
        SwitchCompat availability = activity.findViewById(R.id.switch_compat_availability);
        // The progress layout leaving view marks the end of the reload Retry started.
        waitFor(() -> activity.findViewById(R.id.layout_progress).getVisibility() != View.VISIBLE);
        assertFalse(retry.isShown());
        // Unchecked, matching the enabled false seeded on the server.
        assertFalse(availability.isChecked());

        long now = SystemClock.uptimeMillis();
        // A down event is dispatched before performClick, so the switch gets a touch as a user's
        // tap would give it.
        availability.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        availability.performClick();
        // The switch is usable again once the screen has the server's reply.
        waitFor(() -> "true".equals(String.valueOf(followup(accountId).get("enabled"))) && availability.isEnabled());

        assertTrue(availability.isChecked());
        assertEquals("true", String.valueOf(followup(accountId).get("enabled")));
    }

    @Test
    public void okOnTheValidityPickerAtOneWeekSavesSevenDays() {
        String accountId = signInWithFollowupOn();

        ConsultFollowupSettingsActivity activity =
                Robolectric.buildActivity(ConsultFollowupSettingsActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.layout_progress).getVisibility() != android.view.View.VISIBLE);
        TextView validity = activity.findViewById(R.id.followupValidityText);
        // The seeded seven validity days show as one week.
        assertEquals("1 week", validity.getText().toString());

        // The validity's row shows where the doctor taps it, the messages' row under it.
        com.priridex.droid.testsupport.ViewsApart.assertApart(activity.findViewById(R.id.followupValidityLayout),
                activity.findViewById(R.id.followupFreeMsgsLayout));
        // Tapping the row opens ConsultPickerDialogFragment; idling the main looper lets the
        // fragment be added so findFragmentByTag finds it.
        activity.findViewById(R.id.followupValidityLayout).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ConsultPickerDialogFragment");
        NumberPicker wheel = picker.getDialog().findViewById(R.id.picker_validity_number);
        // The wheel opens on the current validity, so pressing done leaves it at one week.
        assertEquals("1 week", wheel.getDisplayedValues()[wheel.getValue()]);
        picker.getDialog().findViewById(R.id.button_done).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1 week", validity.getText().toString());

        // The server's value is changed to 30 before Save, so reading 7 afterwards proves Save
        // wrote the screen's choice rather than leaving the seed untouched.
        followup(accountId).put("validity_days", 30);
        activity.findViewById(R.id.toolbar_button).performClick();
        // The screen finishes once the save is taken, so the server is read only after that.
        waitFor(activity::isFinishing);
        assertEquals("7", String.valueOf(followup(accountId).get("validity_days")));
    }

    @Test
    public void switchingFollowupOffAndOnKeepsItsValidityAndFreeMessages() {
        String accountId = signInWithFollowupOn();
        // ... with basic consult too, and 3 free messages.
        ConsultPreferences preferences = new ConsultPreferences(context);
        // Basic consult on and three free messages are the local values behind the messages row
        // checked at the end.
        preferences.set("is_basic_enabled", true);
        preferences.set("followup_free_followups", 3);

        ConsultFollowupSettingsActivity activity =
                Robolectric.buildActivity(ConsultFollowupSettingsActivity.class).setup().get();
        SwitchCompat availability = activity.findViewById(R.id.switch_compat_availability);
        TextView validity = activity.findViewById(R.id.followupValidityText);
        TextView messages = activity.findViewById(R.id.followupMessagesText);
        ViewsApart.assertApart(availability, validity, messages);
        long now = SystemClock.uptimeMillis();
        availability.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        availability.performClick();
        ShadowLooper.idleMainLooper();
        // Turning follow-up off asks for confirmation first; dialog_alert_btn_1 is the button that
        // confirms.
        View yes = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_btn_1);
        ViewsApart.assertApart(yes);
        yes.performClick();
        // Waiting for the server to hold false and for the switch to be enabled again means the
        // second tap starts only after the first save's reply.
        waitFor(() -> "false".equals(String.valueOf(followup(accountId).get("enabled"))) && availability.isEnabled());
        // Turning follow-up back on is done with no dialog to answer, unlike turning it off.
        availability.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        availability.performClick();
        waitFor(() -> "true".equals(String.valueOf(followup(accountId).get("enabled"))) && availability.isEnabled());

        // The seeded seven days and three free messages are still on the server after the off and
        // on pair.
        assertEquals("7", String.valueOf(followup(accountId).get("validity_days")));
        assertEquals("3", String.valueOf(followup(accountId).get("free_follow_ups")));
        ViewsApart.assertApart(availability, validity, messages);
        assertEquals("1 week", validity.getText().toString());
        assertEquals("3", messages.getText().toString());
    }

    /** The server holds follow-up on (3 free messages, 7 days) for the doctor signed in. */
    private String signInWithFollowupOn() {
        // Server and preferences are seeded to agree, with follow-up on and seven validity days on
        // both sides.
        String accountId = SeededDoctor.signIn(context);
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("activated", true);
        settings.put("status", 1);
        settings.put("follow_up_details", new LinkedHashMap<>(Map.of("enabled", true, "free_follow_ups", 3, "validity_days", 7)));
        ReplacementServer.put("consultsettings", accountId, settings);
        // What the dashboard's settings load keeps: consult activated, follow-up on for 7 days.
        ConsultPreferences preferences = new ConsultPreferences(context);
        preferences.set("is_consult_activated", true);
        preferences.set("is_ray_followup_enabled", true);
        preferences.set("followup_validity_days", 7);
        return accountId;
    }

    /**
     * Returns the nested follow_up_details map held by the server, so a put on it changes what the
     * server holds, as the validity test does; the cast is unchecked because values come back as
     * Object.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> followup(String accountId) {
        return (Map<String, Object>) ReplacementServer.get("consultsettings", accountId).get("follow_up_details");
    }
}

package com.priridex.droid.consult.settings;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.consult.settings.followupsettings.ConsultFollowupSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import app.consult.api.ConsultPreferences;
import replacement.server.ReplacementServer;

/**
 * The follow-up consult settings: for a doctor with consult activated and follow-up off, turning
 * follow-up on saves it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowupSettingsScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void turningFollowupOnSavesItOnTheServer() {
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
        SwitchCompat availability = activity.findViewById(R.id.switch_compat_availability);
        waitFor(() -> activity.findViewById(R.id.layout_progress).getVisibility() != android.view.View.VISIBLE);
        assertFalse(availability.isChecked());

        long now = SystemClock.uptimeMillis();
        availability.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        availability.performClick();
        waitFor(() -> "true".equals(String.valueOf(followup(accountId).get("enabled"))));

        assertTrue(availability.isChecked());
        assertEquals("true", String.valueOf(followup(accountId).get("enabled")));
    }

    private static Map<?, ?> followup(String accountId) {
        return (Map<?, ?>) ReplacementServer.get("consultsettings", accountId).get("follow_up_details");
    }
}

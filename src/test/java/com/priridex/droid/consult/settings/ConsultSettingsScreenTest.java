package com.priridex.droid.consult.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import replacement.server.ReplacementServer;

/**
 * The consult settings screen (opened from the dashboard's settings button) inflates through the
 * consult mapper, reads the doctor's consult settings from the server and shows the options.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultSettingsScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void signInADoctor() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ReplacementServer.put("accounts", "5", new LinkedHashMap<>(Map.of("account", Map.of("id", "5"))));
        ReplacementServer.put("sessions", "session-5", new LinkedHashMap<>(Map.of("account_id", "5")));
        AccountPreferenceUtils preferences = AccountPreferenceUtils.newInstance(context);
        preferences.setOnenessToken("session-5");
        preferences.set("account_id", "5");
    }

    @Test
    public void anActiveDoctorSeesTheOptions() {
        ReplacementServer.put("consultsettings", "5", new LinkedHashMap<>(Map.of("activated", true, "status", 1)));
        ConsultSettingsActivity activity = open();
        View blocked = activity.findViewById(R.id.layout_consult_blocked);
        waitFor(() -> blocked.getVisibility() == View.GONE);

        assertEquals(View.GONE, blocked.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.settings_content_view).getVisibility());
    }

    private ConsultSettingsActivity open() {
        return Robolectric.buildActivity(ConsultSettingsActivity.class,
                new Intent(context, ConsultSettingsActivity.class)).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

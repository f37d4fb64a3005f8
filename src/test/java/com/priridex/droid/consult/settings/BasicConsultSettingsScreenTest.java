package com.priridex.droid.consult.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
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
 * The free (basic) consult settings show the doctor's availability as the server's consult settings
 * hold it.
 */
@RunWith(RobolectricTestRunner.class)
public class BasicConsultSettingsScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void signInADoctorAnsweringFreeQuestions() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ReplacementServer.put("accounts", "5", new LinkedHashMap<>(Map.of("account", Map.of("id", "5"))));
        ReplacementServer.put("sessions", "session-5", new LinkedHashMap<>(Map.of("account_id", "5")));
        AccountPreferenceUtils preferences = AccountPreferenceUtils.newInstance(context);
        preferences.setOnenessToken("session-5");
        preferences.set("account_id", "5");
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("activated", true);
        settings.put("status", 1);
        settings.put("basic_subscription_details", new LinkedHashMap<>(Map.of("enabled", true)));
        ReplacementServer.put("consultsettings", "5", settings);
    }

    @Test
    public void showsTheDoctorAvailableForFreeQuestions() {
        BasicConsultSettingsActivity activity = Robolectric.buildActivity(BasicConsultSettingsActivity.class).setup().get();
        SwitchCompat availability = activity.findViewById(R.id.switch_compat_availability);
        waitFor(availability::isChecked);

        assertTrue(availability.isChecked());
        assertEquals(activity.getString(R.string.consult_product_enabled),
                ((TextView) activity.findViewById(R.id.text_view_availability)).getText().toString());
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

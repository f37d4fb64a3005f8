/*
 * The first test seeds a fee with an aggregator share and checks the three amounts the screen
 * shows through the rs_with_number string. The second opens the screen with consult not activated,
 * confirms the availability switch is disabled, ends that activity, sets activated on the server's
 * stored map, and opens a new activity to confirm the switch is enabled. Each opening waits for
 * the content view or the switch to reflect the loaded settings, since the load is asynchronous.
 */
package com.priridex.droid.consult.settings;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The direct (paid) consult settings: the doctor's fee from the server with its breakdown, the
 * platform's share (rounded down) and what the doctor receives.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectConsultSettingsScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void showsTheFeeWithThePlatformShareAndWhatTheDoctorReceives() {
        String accountId = SeededDoctor.signIn(context);
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("activated", true);
        settings.put("status", 1);
        // With these numbers, 15 percent of 199 is 29.85, rounded down to 29; the doctor receives
        // 199 minus 29, which is 170, the three values asserted below.
        settings.put("paid_consultation", new LinkedHashMap<>(Map.of("fee", 199, "aggregator_share_percent", 15, "enabled", true)));
        ReplacementServer.put("consultsettings", accountId, settings);

        DirectConsultSettingsActivity activity =
                Robolectric.buildActivity(DirectConsultSettingsActivity.class).setup().get();
        // The content view turns visible once the settings have loaded, so the amounts are read
        // only after that.
        waitFor(() -> activity.findViewById(R.id.settings_content_view).getVisibility() == View.VISIBLE);

        assertEquals(activity.getString(R.string.rs_with_number, 199), text(activity, R.id.consultation_fee_value_tv));
        assertEquals(activity.getString(R.string.rs_with_number, 29), text(activity, R.id.platform_fee_value_tv));
        assertEquals(activity.getString(R.string.rs_with_number, 170), text(activity, R.id.amount_receive_value_tv));
        // The toolbar offers no action here, so it shows no blank button.
        assertFalse(activity.findViewById(R.id.toolbar_button).isShown());
    }

    @Test
    public void onceConsultIsActivatedTheAvailabilitySwitchCanBeUsedAgain() {
        String accountId = SeededDoctor.signIn(context);
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("activated", false);
        settings.put("status", 1);
        // Only the activated flag differs between the two openings; nodal_status and the paid
        // consultation stay the same.
        settings.put("nodal_status", true);
        settings.put("paid_consultation", new LinkedHashMap<>(Map.of("fee", 199, "aggregator_share_percent", 15, "enabled", true)));
        ReplacementServer.put("consultsettings", accountId, settings);
        // Consult off: the switch is locked.
        ActivityController<DirectConsultSettingsActivity> before =
                Robolectric.buildActivity(DirectConsultSettingsActivity.class).setup();
        waitFor(() -> before.get().findViewById(R.id.settings_content_view).getVisibility() == View.VISIBLE);
        assertFalse(before.get().findViewById(R.id.switch_compat_availability).isEnabled());
        // The first activity is taken through pause, stop and destroy before the second one is
        // opened.
        before.pause().stop().destroy();

        // Consult activated since: the screen opened again lets the doctor use the switch.
        ReplacementServer.get("consultsettings", accountId).put("activated", true);
        // The server map was changed in place just before this, so this opening loads activated as
        // true.
        DirectConsultSettingsActivity activity =
                Robolectric.buildActivity(DirectConsultSettingsActivity.class).setup().get();
        SwitchCompat availability = activity.findViewById(R.id.switch_compat_availability);
        // Being checked signals the reload has applied the server's settings before isEnabled is
        // read.
        waitFor(availability::isChecked);
        assertTrue(availability.isEnabled());
    }

    /**
     * Returns a TextView's shown text as a plain String so it compares equal to a formatted
     * resource string.
     */
    private static String text(DirectConsultSettingsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

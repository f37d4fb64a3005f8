/*
 * Signs in a seeded doctor, stores that account's consult settings on ReplacementServer, and opens
 * ConsultBlockedActivity. With blocked false, the activity finishes, starts the dashboard tabs and
 * sets the consult_doctor_settings_init preference. With blocked true, the test waits until a
 * settings request has been made and the preference has been set. It then checks that the activity
 * stayed open, started nothing and kept the blocked layout visible.
 */
package com.priridex.droid.consult.dashboard;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.consult.ConsultBlockedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import app.consult.api.ConsultPreferences;
import replacement.server.ReplacementServer;

/**
 * The blocked screen asks the server for the doctor's consult settings: once the block is lifted it
 * opens the consult dashboard and closes; while it stands, the blocked notice stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultBlockedScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private String accountId;

    @Before
    public void signInADoctor() {
        accountId = SeededDoctor.signIn(context);
    }

    @Test
    public void aLiftedBlockOpensTheDashboard() {
        // Settings are keyed by the signed-in account id, so this seed must come after
        // signInADoctor. Here activated is true and blocked is false, which is the lifted case.
        ReplacementServer.put("consultsettings", accountId, new LinkedHashMap<>(Map.of("activated", true, "blocked", false)));

        ConsultBlockedActivity activity = Robolectric.buildActivity(ConsultBlockedActivity.class).setup().get();
        // The activity finishes only after the settings response has been handled, so the test
        // waits for that before reading the intent it started.
        waitFor(activity::isFinishing);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConsultDashboardTabsActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(new ConsultPreferences(context).getBooleanPrefs("consult_doctor_settings_init"));
    }

    @Test
    public void aStandingBlockKeepsTheNotice() {
        ReplacementServer.put("consultsettings", accountId, new LinkedHashMap<>(Map.of("activated", true, "blocked", true)));

        ConsultBlockedActivity activity = Robolectric.buildActivity(ConsultBlockedActivity.class).setup().get();
        // Nothing on screen changes while the block stands, so the test waits for both the
        // settings request and the preference flag. Asserting right after setup could pass before
        // the response had been handled.
        waitFor(() -> ReplacementServer.requests().stream().anyMatch(r -> r.contains("/settings"))
                && new ConsultPreferences(context).getBooleanPrefs("consult_doctor_settings_init"));

        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.consult_dashboard_rl_blocked_screen).getVisibility());
        // The toolbar offers no action here, so it shows no blank button.
        assertFalse(activity.findViewById(R.id.toolbar_button).isShown());
    }
}

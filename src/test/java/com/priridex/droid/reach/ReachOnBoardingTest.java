/*
 * Runs the Reach onboarding activity under Robolectric against the in-process replacement server
 * and checks which screen it opens next. Each test starts the server if needed, resets it, then
 * seeds only the records its case needs. Building the activity with setup() runs its lifecycle, so
 * it reacts to that data on its own. The outcome is read from the activity's shadow as the next
 * intent it started.
 */
package com.priridex.droid.reach;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.common.selection.CitySelectionActivity;
import com.priridex.droid.reach.view.ReachOnBoardingActivity;
import com.priridex.droid.reach.view.dashboard.ReachDashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * Reach's onboarding, as the apps screen opens it: a doctor whose practices the server already
 * promotes goes straight on to the Reach dashboard; a signed-in doctor whose account has no city
 * picks one before Reach is requested.
 */
@RunWith(RobolectricTestRunner.class)
public class ReachOnBoardingTest {

    @Test
    public void aPracticeWithReachGoesOnToTheDashboard() {
        ReplacementServer.ensureStarted();
        // Resetting before seeding means each outcome depends only on records this test puts in
        // place.
        ReplacementServer.reset();
        Map<String, Object> practice = new LinkedHashMap<>();
        practice.put("practice_id", 5);
        practice.put("practice_name", "City Clinic");
        // The practice is keyed by its practice_id, 5, and is the only record this case seeds.
        ReplacementServer.put("reachpractices", "5", practice);

        ReachOnBoardingActivity activity = Robolectric.buildActivity(ReachOnBoardingActivity.class).setup().get();
        // The activity finishes some time after setup returns, so waitFor polls the same condition
        // that the next line asserts.
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // The class name of the intent's component identifies the screen the activity handed over
        // to before finishing.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReachDashboardActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void anAccountWithoutACityPicksOneFirst() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        // The server holds the account without a city.
        ReplacementServer.map(ReplacementServer.get("accounts", "1001").get("account")).remove("city");
        // The city is removed before signing in, so the whole sign-in sees the account without a
        // city.
        SeededSignIn.signIn();

        ReachOnBoardingActivity activity = Robolectric.buildActivity(ReachOnBoardingActivity.class).setup().get();
        // Intents started during setup are discarded, so the check below sees only what the button
        // click starts.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.description_screen_button).performClick();

        // The city picker must be started for a result, so the for-result queue is read rather
        // than the plain started list.
        assertEquals(CitySelectionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}

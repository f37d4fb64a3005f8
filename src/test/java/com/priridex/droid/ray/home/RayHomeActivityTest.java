package com.priridex.droid.ray.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.activity.RayOnBoardingActivity;
import com.priridex.droid.testsupport.SeededPractice;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.provider.AppDataProvider;
import replacement.server.ReplacementServer;

/**
 * The Ray home (its "appointments" entry) loads the practices the sync brought: one whose
 * subscription the server holds as expired gets the expired-subscription screen instead of the
 * calendar, and with none the user goes to onboarding, which offers the trial.
 */
@RunWith(RobolectricTestRunner.class)
public class RayHomeActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Before
    public void reset() {
        ReplacementServer.reset();
        clear();
    }

    /** The app's database outlives a test in this host, so each test starts and ends without practices. */
    @After
    public void clear() {
        context.getContentResolver().delete(AppDataProvider.PRACTICES_URI, null, null);
    }

    @Test
    public void expiredPracticeShowsTheExpiredScreen() {
        SeededPractice.serve(context, new LinkedHashMap<>(Map.of("practice_id", 1, "status", "EXPIRED",
                "plan", "Ray-Professional", "end_date", "2020-01-31")));
        SeededPractice.signIn(context);

        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class, viewAppointments()).setup().get();
        waitFor(() -> home.currentFragment instanceof SubscriptionExpiredFragment);

        assertEquals(SeededPractice.PRACTICE_ID, home.practiceId);
    }

    @Test
    public void withoutPracticeGoesToOnboarding() {
        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class, viewAppointments()).setup().get();
        waitFor(home::isFinishing);

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RayOnBoardingActivity.class.getName(), next.getComponent().getClassName());
        // Onboarding offers the trial; nothing is requested yet, so neither progress nor success shows.
        RayOnBoardingActivity onboarding = Robolectric.buildActivity(RayOnBoardingActivity.class, next).setup().get();
        TextView trial = onboarding.findViewById(R.id.description_screen_button);
        assertTrue(trial.isShown());
        assertEquals(onboarding.getString(R.string.start_free_trial), trial.getText().toString());
        assertFalse(onboarding.findViewById(R.id.icon_tick).isShown());
        assertFalse(onboarding.findViewById(R.id.onboard_success_message).isShown());
        assertFalse(onboarding.findViewById(R.id.material_progress_bar).isShown());
    }

    private Intent viewAppointments() {
        return new Intent(context, RayHomeActivity.class)
                .setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS");
    }
}

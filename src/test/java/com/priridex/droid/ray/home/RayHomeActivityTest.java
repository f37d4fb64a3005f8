package com.priridex.droid.ray.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.activity.RayOnBoardingActivity;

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
 * The Ray home (its "appointments" entry) loads the practices with a subscription from the
 * device: an expired one gets the expired-subscription screen instead of the calendar, and with
 * none the user goes to onboarding.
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
        ContentValues practice = new ContentValues();
        practice.put("practice_id", 301);
        practice.put("user_role_id", 9);
        practice.put("role_name", "Doctor");
        practice.put("name", "Riverside Clinic");
        practice.put("practice_subscription_status", "EXPIRED");
        practice.put("practice_subscription_plan", "Ray-Professional");
        practice.put("practice_subscription_enddate", "2020-01-31");
        practice.put("role_ray_subscription_active", 1);
        context.getContentResolver().insert(AppDataProvider.PRACTICES_URI, practice);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("current_practice_id", "301").commit();

        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class, viewAppointments()).setup().get();
        awaitTrue(() -> home.currentFragment instanceof SubscriptionExpiredFragment);

        assertEquals("301", home.practiceId);
    }

    @Test
    public void withoutPracticeGoesToOnboarding() {
        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class, viewAppointments()).setup().get();
        awaitTrue(home::isFinishing);

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RayOnBoardingActivity.class.getName(), next.getComponent().getClassName());
    }

    private Intent viewAppointments() {
        return new Intent(context, RayHomeActivity.class)
                .setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS");
    }

    private static void awaitTrue(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("the screen did not settle", condition.getAsBoolean());
    }
}

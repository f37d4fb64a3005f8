package com.priridex.droid.ray.settings;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.ray.activity.RayOnBoardingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.data.provider.AppDataProvider;
import replacement.server.ReplacementServer;

/**
 * The Ray settings screen lists the practices with a live, unblocked subscription; with none on
 * the device it hands over to the onboarding screen's "all blocked" entry and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class RaySettingsActivityTest {

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
    }

    @Test
    public void withoutSubscribedPracticeOpensBlockedOnboarding() {
        // The app's database outlives a test in this host: no practice is left from another one.
        ApplicationProvider.getApplicationContext().getContentResolver()
                .delete(AppDataProvider.PRACTICES_URI, null, null);
        ActivityController<RaySettingsActivity> controller =
                Robolectric.buildActivity(RaySettingsActivity.class).setup();
        RaySettingsActivity activity = controller.get();
        waitFor(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RayOnBoardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("com.priridex.droid.ray.action.VIEW_ALL_BLOCKED", next.getAction());
    }
}

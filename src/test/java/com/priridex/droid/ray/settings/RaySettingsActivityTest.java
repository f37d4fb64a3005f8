/*
 * The first two tests sign in through SeededPractice and open HomeActivity. They click its
 * settings button, build SettingsActivity from the started intent, and wait for the Ray row to
 * show. They then click that row and build RaySettingsActivity from the next started intent. They
 * wait until the practice name appears or the screen finishes; either ends the wait, so a closing
 * screen fails the assertion instead of hanging. The third test clears the device's practices and
 * expects a handover to onboarding.
 */
package com.priridex.droid.ray.settings;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.home.HomeActivity;
import com.priridex.droid.ray.activity.RayOnBoardingActivity;
import com.priridex.droid.settings.SettingsActivity;
import com.priridex.droid.testsupport.SeededPractice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import app.data.provider.AppDataProvider;
import app.res3.ResourceIds;
import replacement.server.ReplacementServer;

/**
 * The Ray settings screen lists the practices with a live, unblocked subscription: Home's settings
 * open it on the paid practice, shown with its settings on a phone's screen; with none on the device it hands over to the onboarding screen's
 * "all blocked" entry and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class RaySettingsActivityTest {

    @Test
    public void homesSettingsOpenThePaidPracticesSettings() {
        Context context = ApplicationProvider.getApplicationContext();
        // signInAndPay gives the seeded account a paid practice; the second test instead edits the
        // served account before signing in.
        SeededPractice.signInAndPay(context);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.toolbar_settings).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> settings.findViewById(R.id.settings_ray_view).isShown());

        settings.findViewById(R.id.settings_ray_view).performClick();
        RaySettingsActivity ray = Robolectric.buildActivity(RaySettingsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        TextView practice = ray.findViewById(ResourceIds.text_view_practice_name);
        // Either outcome ends the wait; assertFalse below then tells which one happened.
        waitFor(() -> "Ellis Family Clinic".contentEquals(practice.getText()) || ray.isFinishing());

        assertFalse(ray.isFinishing());
        assertEquals("Ellis Family Clinic", practice.getText().toString());
        // On a phone's window the practice and its Drive setting show under the toolbar.
        View window = ray.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        for (View shown : new View[]{practice, ray.findViewById(R.id.layout_priridex_drive)}) {
            int[] at = new int[2];
            shown.getLocationInWindow(at);
            // A view must have a positive height and end within 1920; one at y 1850 with height
            // 100 ends at 1950 and fails.
            assertTrue(shown.getHeight() > 0 && at[1] + shown.getHeight() <= 1920);
        }
    }

    /**
     * A receptionist of the paid practice, whose role the server's roles policy keeps from both the
     * Drive and the online follow-up settings, still gets the practice's settings from Home's.
     */
    @Test
    public void aRoleKeptFromDriveAndFollowUpSettingsOpensItsPractice() {
        Context context = ApplicationProvider.getApplicationContext();
        SeededPractice.serve(context, SeededPractice.paid());
        Map<String, Object> account = ReplacementServer.get("accounts", "1001");
        // The account's first role is renamed, and the roles policy below is keyed by
        // "receptionist" in lower case.
        ReplacementServer.map(((List<?>) account.get("roles")).get(0)).put("role_name", "Receptionist");
        Map<String, Object> kept = Map.of("receptionist", Map.of("restrictions", List.of("view")));
        // Both the drive and the online follow-up settings list the "view" restriction for that
        // role.
        account.put("blacklisted_entities", Map.of("ray", Map.of("drive_settings", kept,
                "online_follow_up_settings", kept)));
        // The edited account is put back under 1001 before SeededPractice.signIn runs.
        ReplacementServer.put("accounts", "1001", account);
        SeededPractice.signIn(context);
        SeededPractice.openHome(context);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.toolbar_settings).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> settings.findViewById(R.id.settings_ray_view).isShown());

        settings.findViewById(R.id.settings_ray_view).performClick();
        RaySettingsActivity ray = Robolectric.buildActivity(RaySettingsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        TextView practice = ray.findViewById(ResourceIds.text_view_practice_name);
        waitFor(() -> "Ellis Family Clinic".contentEquals(practice.getText()) || ray.isFinishing());

        assertFalse(ray.isFinishing());
        assertEquals("Ellis Family Clinic", practice.getText().toString());
    }

    @Test
    public void withoutSubscribedPracticeOpensBlockedOnboarding() {
        // This class has no setup method, so this test starts and resets the server itself.
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        // The app's database outlives a test in this host: no practice is left from another one.
        ApplicationProvider.getApplicationContext().getContentResolver()
                .delete(AppDataProvider.PRACTICES_URI, null, null);
        // Built without an intent, so the screen gets no practice from its extras and must rely on
        // the device's database.
        ActivityController<RaySettingsActivity> controller =
                Robolectric.buildActivity(RaySettingsActivity.class).setup();
        RaySettingsActivity activity = controller.get();
        // The screen finishes once it has handed over; the intent it started is read after that.
        waitFor(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RayOnBoardingActivity.class.getName(), next.getComponent().getClassName());
        // Besides naming the onboarding class, the intent must carry the "all blocked" action.
        assertEquals("com.priridex.droid.ray.action.VIEW_ALL_BLOCKED", next.getAction());
    }
}

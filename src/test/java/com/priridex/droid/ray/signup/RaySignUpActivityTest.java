package com.priridex.droid.ray.signup;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountPreferenceUtils;
import com.priridex.droid.ray.entity.CityWithDetails;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.data.provider.AppDataProvider;
import replacement.server.ReplacementServer;

/**
 * Starting a Ray trial the server offers the account (the test's own call): with the city picked
 * before and a verified email, the sign-up creates the practice and its trial on the server, stores
 * both on the device and opens the congratulations screen; a practice that has a subscription
 * already is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RaySignUpActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("account", new LinkedHashMap<>(Map.of("id", 5, "email", "doc@example.com")));
        ReplacementServer.put("accounts", "5", account);
        ReplacementServer.put("sessions", "trial-session", new LinkedHashMap<>(Map.of("account_id", "5")));
        ReplacementServer.put("trialoffers", "5", new LinkedHashMap<>());
        AccountPreferenceUtils.newInstance(context).setOnenessToken("trial-session");
        AccountPreferenceUtils.newInstance(context).setEmailAddress("doc@example.com");
        clear();
    }

    /** The app's database outlives a test in this host, so each test starts and ends without practices. */
    @After
    public void clear() {
        context.getContentResolver().delete(AppDataProvider.PRACTICES_URI, null, null);
    }

    @Test
    public void createsThePracticeAndItsTrial() {
        RaySignUpActivity signUp = fillIn();
        signUp.findViewById(R.id.button_start_trial).performClick();
        waitFor(signUp::isFinishing);

        Intent next = shadowOf(signUp).getNextStartedActivity();
        assertEquals(CongratulationsActivity.class.getName(), next.getComponent().getClassName());
        try (Cursor practice = context.getContentResolver().query(AppDataProvider.PRACTICES_URI,
                new String[]{"name", "practice_subscription_status", "trial"}, "practice_id = ?",
                new String[]{"5001"}, null)) {
            assertNotNull(practice);
            assertTrue(practice.moveToFirst());
            assertEquals("Riverside Clinic", practice.getString(0));
            assertEquals("ACTIVE", practice.getString(1));
            assertEquals("1", practice.getString(2));
        }
        assertEquals("Bengaluru", ReplacementServer.map(ReplacementServer.get("raypractices", "5001")).get("city_name"));
    }

    @Test
    public void aPracticeWithASubscriptionIsRefused() {
        ReplacementServer.put("practicesubscriptions", "5001", new LinkedHashMap<>(Map.of("status", "ACTIVE")));
        RaySignUpActivity signUp = fillIn();
        signUp.findViewById(R.id.button_start_trial).performClick();
        waitFor(() -> signUp.failureDialog.isDialogShowing());

        assertEquals(false, signUp.isFinishing());
    }

    /**
     * The server's account starts a trial; on the congratulations screen's last page the user goes
     * on: the roles sync brings the new practice with its token, the init sync runs and the
     * practice home opens.
     */
    @Test
    public void afterTheTrialTheCongratulationsLeadToThePracticeHome() {
        ReplacementServer.put("sessions", "owner-session", new LinkedHashMap<>(Map.of("account_id", "1001")));
        ReplacementServer.put("trialoffers", "1001", new LinkedHashMap<>());
        AccountPreferenceUtils.newInstance(context).setOnenessToken("owner-session");
        shadowOf(context.getSystemService(android.os.PowerManager.class)).setIsPowerSaveMode(true);
        try {
            androidx.work.WorkManager.getInstance(context);
        } catch (IllegalStateException notInitialized) {
            androidx.work.WorkManager.initialize(context, new androidx.work.Configuration.Builder()
                    .setDefaultProcessName(context.getPackageName()).build());
        }
        RaySignUpActivity signUp = fillIn();
        signUp.findViewById(R.id.button_start_trial).performClick();
        waitFor(signUp::isFinishing);

        CongratulationsActivity congratulations = Robolectric.buildActivity(CongratulationsActivity.class,
                shadowOf(signUp).getNextStartedActivity()).setup().get();
        // The pager's first page, and Continue under it, show on a phone's screen; Continue turns the page.
        ViewsApart.assertApart(congratulations.binding.benefitsViewPager, congratulations.binding.button);
        assertTrue(texts(congratulations.binding.benefitsViewPager).trim().length() > 0);
        assertEquals(context.getString(R.string.continue_signup), congratulations.binding.button.getText().toString());
        congratulations.binding.button.performClick();
        assertEquals(1, congratulations.binding.benefitsViewPager.getCurrentItem());
        congratulations.binding.benefitsViewPager.setCurrentItem(2);
        congratulations.binding.button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sync = shadowOf((android.app.Application) context).getNextStartedService();
        assertEquals("get_ray_roles", sync.getAction());
        android.app.Service service = Robolectric.buildService(
                com.priridex.droid.ray.service.SyncForegroundService.class, sync).create().startCommand(0, 1).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        waitFor(congratulations::isFinishing);

        assertEquals(com.priridex.droid.ray.home.RayHomeActivity.class.getName(),
                shadowOf(congratulations).getNextStartedActivity().getComponent().getClassName());
        try (Cursor practice = context.getContentResolver().query(AppDataProvider.PRACTICES_URI,
                new String[]{"auth_token"}, "practice_id = ?", new String[]{"5001"}, null)) {
            assertTrue(practice.moveToFirst());
            assertEquals(ReplacementServer.map(ReplacementServer.get("rayroles", "7001")).get("ray_auth_token"),
                    practice.getString(0));
        }
    }

    private RaySignUpActivity fillIn() {
        HashMap<Long, CityWithDetails> selection = new HashMap<>();
        selection.put(1L, new CityWithDetails("Karnataka", "Bengaluru", "India", "Karnataka ( Bengaluru )"));
        Bundle extras = new Bundle();
        extras.putSerializable("selection", selection);
        Intent intent = new Intent(context, RaySignUpActivity.class).putExtras(extras);
        RaySignUpActivity signUp = Robolectric.buildActivity(RaySignUpActivity.class, intent).setup().get();
        ((EditText) signUp.findViewById(R.id.edit_text_practice_name)).setText("Riverside Clinic");
        ((EditText) signUp.findViewById(R.id.edit_text_practice_phone)).setText("9876543210");
        return signUp;
    }
}

package com.priridex.droid.ray.signup;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.account.utils.AccountPreferenceUtils;
import com.priridex.droid.common.model.profile.PracticesContract;
import com.priridex.droid.ray.entity.CityWithDetails;
import com.priridex.droid.ray.selection.RaySpecializationSelectionActivity;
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
import app.databinding.PracticeDetailsBinding;
import replacement.server.ReplacementServer;

/**
 * Starting a Ray trial the server offers the account (the test's own call): with the city picked
 * before and a verified email, the sign-up creates the practice and its trial on the server, stores
 * both on the device and opens the congratulations screen; a practice that has a subscription
 * already is refused. A doctor who owns practices picks one first; one with none gets the details
 * page alone.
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
        context.getContentResolver().delete(PracticesContract.CONTENT_URI, null, null);
    }

    @Test
    public void createsThePracticeAndItsTrial() {
        RaySignUpActivity signUp = fillIn("Riverside Clinic");
        // No practice of the doctor's: the details page alone.
        assertEquals(1, signUp.adapter.getCount());
        signUp.continueButton.performClick();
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
        RaySignUpActivity signUp = fillIn("Riverside Clinic");
        signUp.continueButton.performClick();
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
        RaySignUpActivity signUp = fillIn("Riverside Clinic");
        signUp.continueButton.performClick();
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

    /**
     * The server's doctor owns Ellis Family Clinic, which has no subscription yet: she picks it on
     * the practice list, its details fill the form, she picks a speciality and says she owns it, and
     * Continue creates the trial for that practice with the speciality.
     */
    @Test
    public void anOwnedPracticePickedGetsTheTrial() {
        SeededDoctor.signIn(context);
        ReplacementServer.put("trialoffers", "1001", new LinkedHashMap<>());
        RaySignUpActivity signUp = open();
        RecyclerView practices = signUp.selectionFragment.recyclerView;
        waitFor(() -> practices.getChildCount() == 2);
        ViewsApart.assertApart(practices.getChildAt(0), practices.getChildAt(1), signUp.continueButton);
        ViewsApart.assertShown(practices.getChildAt(0).findViewById(R.id.list_item_practice_name_tv),
                practices.getChildAt(1).findViewById(R.id.add_practice_bt), signUp.continueButton);
        assertFalse(signUp.continueButton.isEnabled());
        practices.getChildAt(0).performClick();
        signUp.continueButton.performClick();
        // The pager slides to the details page (its scroll, which this host draws no frame for).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        signUp.viewPager.computeScroll();

        PracticeDetailsBinding form = signUp.detailsFragment.binding;
        assertEquals("Ellis Family Clinic", form.clinicName.getText().toString());
        form.clinicSpeciality.performClick();
        Intent pick = shadowOf(signUp).getNextStartedActivity();
        RaySpecializationSelectionActivity picker =
                Robolectric.buildActivity(RaySpecializationSelectionActivity.class, pick).setup().get();
        waitFor(() -> picker.isLoaded && picker.adapter.getItemCount() == 3);
        ViewsApart.assertShown(picker.recyclerView);
        picker.recyclerView.getChildAt(0).performClick();
        picker.findViewById(R.id.toolbar_button).performClick();
        shadowOf(signUp).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        signUp.findViewById(R.id.practice_own_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewsApart.assertApart(form.clinicName, form.clinicSpeciality, form.clinicCity, form.clinicPhone,
                form.ownershipGroup, form.staffCountGroup, signUp.continueButton);
        ViewsApart.assertShown(form.clinicSpeciality, form.clinicCity, signUp.findViewById(R.id.staff_count_1));
        signUp.continueButton.performClick();
        waitFor(signUp::isFinishing);

        assertEquals(CongratulationsActivity.class.getName(),
                shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> created = ReplacementServer.map(ReplacementServer.get("raypractices", "5001"));
        assertEquals("Ellis Family Clinic", created.get("name"));
        assertEquals("Dermatology", created.get("specialty"));
        assertEquals(1, ((Number) created.get("fabric_practice_id")).intValue());
    }

    /** The same doctor taps "Add practice" instead: the empty form, filled in, gets the new practice its trial. */
    @Test
    public void anAddedPracticeGetsTheTrial() {
        SeededDoctor.signIn(context);
        ReplacementServer.put("trialoffers", "1001", new LinkedHashMap<>());
        RaySignUpActivity signUp = open();
        RecyclerView practices = signUp.selectionFragment.recyclerView;
        waitFor(() -> practices.getChildCount() == 2);
        practices.getChildAt(1).findViewById(R.id.add_practice_bt).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        signUp.viewPager.computeScroll();

        PracticeDetailsBinding form = signUp.detailsFragment.binding;
        assertEquals("", form.clinicName.getText().toString());
        form.clinicName.setText("Lakeside Clinic");
        form.clinicPhone.setText("9876543210");
        form.clinicSpeciality.setText("Dermatology");
        ViewsApart.assertApart(form.clinicName, form.clinicSpeciality, form.clinicPhone, signUp.continueButton);
        ViewsApart.assertShown(form.clinicName, form.clinicPhone, signUp.continueButton);
        assertTrue(signUp.continueButton.isEnabled());
        signUp.continueButton.performClick();
        waitFor(signUp::isFinishing);

        assertEquals("Lakeside Clinic", ReplacementServer.map(ReplacementServer.get("raypractices", "5001")).get("name"));
        assertEquals("ACTIVE", ReplacementServer.map(ReplacementServer.get("practicesubscriptions", "5001")).get("status"));
    }

    /** A name shorter than the form's minimum is refused with the form's own message; nothing is sent. */
    @Test
    public void aNameOfTwoLettersIsRefused() {
        RaySignUpActivity signUp = fillIn("Ri");
        signUp.continueButton.performClick();

        assertEquals(context.getString(R.string.clinic_error_edit_practice_name, "3"),
                String.valueOf(((TextInputLayout) signUp.findViewById(R.id.til_practice_name)).getError()));
        assertFalse(signUp.isFinishing());
        assertEquals(null, ReplacementServer.get("raypractices", "5001"));
    }

    /** The sign-up as the city screen opens it, with the city picked there, once its pages are laid out. */
    private RaySignUpActivity open() {
        HashMap<Long, CityWithDetails> selection = new HashMap<>();
        selection.put(1L, new CityWithDetails("Karnataka", "Bengaluru", "India", "Karnataka ( Bengaluru )"));
        Bundle extras = new Bundle();
        extras.putSerializable("selection", selection);
        Intent intent = new Intent(context, RaySignUpActivity.class).putExtras(extras);
        RaySignUpActivity signUp = Robolectric.buildActivity(RaySignUpActivity.class, intent).setup().get();
        waitFor(() -> signUp.detailsFragment != null && signUp.detailsFragment.binding != null);
        return signUp;
    }

    private RaySignUpActivity fillIn(String name) {
        RaySignUpActivity signUp = open();
        PracticeDetailsBinding form = signUp.detailsFragment.binding;
        form.clinicName.setText(name);
        form.clinicPhone.setText("9876543210");
        form.clinicSpeciality.setText("Dermatology");
        return signUp;
    }
}

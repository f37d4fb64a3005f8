package com.priridex.droid.ray.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.data.provider.AppDataProvider;
import replacement.server.ReplacementServer;

/**
 * The near-expiry screen that a trial's expiry reminder opens: it reads the practice's end date
 * from the device and tells in how many days the trial ends.
 */
@RunWith(RobolectricTestRunner.class)
public class NearExpiryActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        clear();
    }

    /** The app's database outlives a test in this host, so each test starts and ends without practices. */
    @After
    public void clear() {
        context.getContentResolver().delete(AppDataProvider.PRACTICES_URI, null, null);
    }

    @Test
    public void trialReminderTellsTheDaysLeft() {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 3);
        ContentValues practice = new ContentValues();
        practice.put("practice_id", 301);
        practice.put("user_role_id", 9);
        practice.put("role_name", "Doctor");
        practice.put("name", "Riverside Clinic");
        practice.put("practice_subscription_status", "ACTIVE");
        practice.put("practice_subscription_plan", "Ray-Professional");
        practice.put("practice_subscription_enddate",
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(end.getTime()));
        practice.put("role_ray_subscription_active", 1);
        practice.put("trial", 1);
        context.getContentResolver().insert(AppDataProvider.PRACTICES_URI, practice);

        Intent reminder = new Intent(context, NearExpiryActivity.class)
                .setAction("com.priridex.droid.ray.action.NEAR_TRIAL_EXPIRY")
                .putExtra("redirect_id", "301")
                .putExtra("practice_name", "Riverside Clinic");
        NearExpiryActivity screen = Robolectric.buildActivity(NearExpiryActivity.class, reminder).setup().get();
        TextView subHeader = screen.findViewById(R.id.near_expiry_sub_header);
        awaitTrue(() -> subHeader.getText().length() > 0);

        assertEquals(context.getString(R.string.subscription_trial_expiry_near_clinic, "Riverside Clinic",
                        context.getResources().getQuantityString(R.plurals.no_of_days, 3, 3)),
                subHeader.getText().toString());
        assertEquals(context.getString(R.string.subscription_trial_expiry_near),
                ((TextView) screen.findViewById(R.id.text_view_message_header)).getText().toString());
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

/*
 * Runs RayNotificationReceiver under Robolectric and reads back what it posted through the shadows
 * of NotificationManager and AlarmManager. Two tests hand onReceive a bundle built by alarm() and
 * check the reminder's id, title and text, and the two-activity stack that opens when it is
 * tapped. The third test seeds and signs in a practice and has the receiver schedule its weekly
 * alarm. It then picks that alarm's bundle out of the scheduled PendingIntents and fires it. After
 * each test the seeded practice row is deleted, because the provider's database outlives a test.
 */
package message.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.ray.home.NearExpiryActivity;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.testsupport.SeededPractice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.data.provider.AppDataProvider;

/**
 * A practice's subscription-expiry alarm ("ray" push bundle of sub type NEAR_EXPIRY, as
 * PushNotificationHandler hands it over): a reminder under the practice's id whose tap opens the
 * Ray home with the near-expiry screen on top.
 */
@RunWith(RobolectricTestRunner.class)
public class RayNotificationReceiverTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void trialExpiryAlarmShowsReminderThatOpensNearExpiryScreen() {
        // Practice "42" is expected back as notification id 42, so the id string in the bundle
        // doubles as the numeric notification id.
        new RayNotificationReceiver().onReceive(context, alarm("42", "Riverside Clinic", true));

        Notification notification = shadowOf(context.getSystemService(NotificationManager.class))
                .getNotification(42);
        assertEquals("Riverside Clinic", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // A trial flag of true selects the trial wording; the paid test checks the other string
        // under the same EXTRA_TEXT key.
        assertEquals(context.getString(com.priridex.droid.R.string.subscription_expire_trail_near_notification),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The saved intents list the activities the PendingIntent starts, bottom first: Ray home
        // at index 0 and the near-expiry screen on top at index 1. A PendingIntent built from a
        // single intent would make stack[1] fail.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(RayHomeActivity.class.getName(), stack[0].getComponent().getClassName());
        Intent nearExpiry = stack[1];
        assertEquals(NearExpiryActivity.class.getName(), nearExpiry.getComponent().getClassName());
        // The action follows the trial flag: NEAR_TRIAL_EXPIRY here, NEAR_EXPIRY for a paid plan.
        assertEquals("com.priridex.droid.ray.action.NEAR_TRIAL_EXPIRY", nearExpiry.getAction());
        assertEquals("42", nearExpiry.getStringExtra("redirect_id"));
    }

    @Test
    public void paidSubscriptionReminderUsesThePaidWording() {
        new RayNotificationReceiver().onReceive(context, alarm("43", "Hill Clinic", false));

        Notification notification = shadowOf(context.getSystemService(NotificationManager.class))
                .getNotification(43);
        assertEquals(context.getString(com.priridex.droid.R.string.subscription_expire_near_notification),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("com.priridex.droid.ray.action.NEAR_EXPIRY",
                shadowOf(notification.contentIntent).getSavedIntents()[1].getAction());
    }

    /** The app's database outlives a test in this host, so the practice the sync brought is removed. */
    @After
    public void clear() {
        context.getContentResolver().delete(AppDataProvider.PRACTICES_URI, null, null);
    }

    @Test
    public void weeklyReminderFiringInTheLastWeekStaysPostedWhileTheDailyAlarmTakesOver() {
        Calendar end = Calendar.getInstance();
        // An end three days ahead falls inside the final week: run on the 10th, the served end
        // date is the 13th.
        end.add(Calendar.DAY_OF_MONTH, 3);
        // The date is formatted as yyyy-MM-dd in Locale.US so its digits stay ASCII under any
        // default locale. Map.of gives an immutable map, so it is copied into a LinkedHashMap.
        SeededPractice.serve(context, new LinkedHashMap<>(Map.of("practice_id", 1, "status", "ACTIVE",
                "plan", "Ray-Professional", "end_date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(end.getTime()))));
        SeededPractice.signIn(context);
        // The weekly alarm set while the end was weeks away fires now, three days before it.
        RayNotificationReceiver.scheduleExpiryAlarm(true, context, SeededPractice.PRACTICE_ID, "Ellis Family Clinic");
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        Bundle weekly = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Alarms set with a listener have no PendingIntent and are skipped; of the rest, the
            // one whose data bundle has weekly set is kept.
            Bundle data = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent().getBundleExtra("data");
            if (data != null && data.getBoolean("weekly")) weekly = data;
        }

        new RayNotificationReceiver().onReceive(context, weekly);

        // Notification id 1 matches the served practice_id, so the weekly reminder is still posted
        // when the end is this close.
        assertNotNull(shadowOf(context.getSystemService(NotificationManager.class)).getNotification(1));
        // A repeating alarm with a one-day interval shows that the daily alarm is scheduled once
        // the weekly one has fired.
        assertTrue(alarms.getScheduledAlarms().stream().anyMatch(alarm -> alarm.interval == AlarmManager.INTERVAL_DAY));
    }

    /**
     * Builds the bundle as the push handler hands it over: sub type NEAR_EXPIRY, the practice id
     * as a string, the practice name shown as the title, and the trial flag that picks both the
     * wording and the action.
     */
    private static Bundle alarm(String practiceId, String practiceName, boolean trial) {
        Bundle data = new Bundle();
        data.putString("sub_type", "com.priridex.droid.NEAR_EXPIRY");
        data.putString("practice_id", practiceId);
        data.putString("practice_name", practiceName);
        data.putBoolean("trial", trial);
        return data;
    }
}

/*
 * Checks the daily reports alarm and the revenue notification under Robolectric, reading results
 * from the AlarmManager, PendingIntent and NotificationManager shadows. The alarm tests schedule
 * through ReportsNotificationReceiver and ReportsInitializer and inspect what is left scheduled.
 * The push test first registers a home activity. It then stores the day's summary in
 * ReportsPreferenceUtils and feeds a report bundle to the receiver twice, so the second pass can
 * show that the summary was used up.
 */
package com.priridex.droid.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import app.reports.factory.ReportsNotificationReceiver;
import app.reports.factory.ReportsPreferenceUtils;
import app.reports.provider.ReportsInitializer;
import com.priridex.droid.notification.NotificationBroadcastReceiver;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The daily reports alarm, and the summary notification its push shows. */
@RunWith(RobolectricTestRunner.class)
public class ReportsNotificationTest {

    /**
     * The application context shared by the alarm manager, the preferences and the notifications
     * in each test.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void dailyAlarmIsScheduledAt2130ForTheNotificationReceiver() {
        ReportsNotificationReceiver.scheduleRevenueAlarm(app);

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull(alarm);
        // INTERVAL_DAY means the alarm repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The trigger time is read in the default time zone, so 21 and 30 mean 21:30 on the
        // device's clock.
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationBroadcastReceiver.class.getName(), intent.getComponent().getClassName());
        // The alarm fires the general notification receiver, and the REVENUE sub_type inside the
        // data bundle tells it which report to build.
        assertEquals("com.priridex.droid.REVENUE", intent.getBundleExtra("data").getString("sub_type"));
    }

    @Test
    public void stoppingTheAlarmsLeavesNoneOfThoseStartedScheduled() {
        ReportsInitializer alarms = new ReportsInitializer(app);
        alarms.onStart();
        alarms.onStop();

        // After onStart then onStop, none of the alarms onStart scheduled remain.
        assertEquals(0, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
                .getScheduledAlarms().size());
    }

    @Test
    public void revenuePushShowsTheStoredSummaryOnce() {
        // The home screen is the notification's parent.
        ActivityInfo home = new ActivityInfo();
        home.name = "com.priridex.droid.home.HomeActivity";
        home.packageName = app.getPackageName();
        // Registers a home activity in the package manager so the notification's intent stack can
        // name a parent screen.
        shadowOf(app.getPackageManager()).addOrUpdateActivity(home);
        // What ReportsSummaryNotifier stores for the day.
        ReportsPreferenceUtils summary = new ReportsPreferenceUtils(app);
        summary.set("total_revenue", 1100f);
        summary.set("revenue_detail", "Rs 1,100 at City Clinic");
        // The revenue is stored as a float, the detail as display text and the practice id as a
        // string.
        summary.set("practice_id", "7");
        Bundle push = new Bundle();
        push.putString("type", "report");
        // The bundle carries the same sub_type the daily alarm sends.
        push.putString("sub_type", "com.priridex.droid.REVENUE");

        new ReportsNotificationReceiver().onReceive(app, push);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 2002 is the id the revenue notification is expected to use.
        Notification shown = shadowOf(manager).getNotification(2002);
        assertNotNull(shown);
        // The stored 1100f is formatted as a rupee amount with grouping and two decimals: Rs
        // 1,100.00.
        assertEquals("Today's revenue: Rs 1,100.00", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Rs 1,100 at City Clinic", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The content intent holds a back stack; its last intent is the screen that opens, and any
        // earlier ones are parents.
        Intent[] stack = shadowOf(shown.contentIntent).getSavedIntents();
        Intent opens = stack[stack.length - 1];
        assertEquals("com.priridex.droid.action.NOTIFICATION_VIEW_REPORTS", opens.getAction());
        assertEquals(new ComponentName(app, "com.priridex.droid.reports.view.ReportsActivity"),
                opens.resolveActivity(app.getPackageManager()));

        // The summary is cleared once shown: a second push shows nothing new.
        manager.cancelAll();
        new ReportsNotificationReceiver().onReceive(app, push);
        // Even after cancelAll, a second push must post nothing under 2002, because the summary
        // was cleared when it was first shown.
        assertNull(shadowOf(manager).getNotification(2002));
    }
}

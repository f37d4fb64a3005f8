package com.priridex.droid.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.account.utils.AccountUtils;

import app.reports.factory.ReportsNotificationReceiver;
import app.reports.factory.ReportsPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

/**
 * The daily reports alarm as AlarmManager delivers it: its broadcast reaches the manifest's
 * NotificationBroadcastReceiver, which hands the alarm's data to the notification service's work;
 * the work posts the day's summary for the signed-in doctor.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmDeliveryTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void theReportsAlarmPostsTheDaysSummary() throws Exception {
        AccountUtils.newInstance(app).setIsLoggedIn();
        // The home screen is the notification's parent.
        ActivityInfo home = new ActivityInfo();
        home.name = "com.priridex.droid.home.HomeActivity";
        home.packageName = app.getPackageName();
        shadowOf(app.getPackageManager()).addOrUpdateActivity(home);
        // What ReportsSummaryNotifier stores for the day.
        ReportsPreferenceUtils summary = new ReportsPreferenceUtils(app);
        summary.set("total_revenue", 2400f);
        summary.set("revenue_detail", "Rs 2,400 at Ellis Family Clinic");
        ReportsNotificationReceiver.scheduleRevenueAlarm(app);

        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // What the platform does when the alarm goes off: the broadcast goes to the receiver the
        // package declares for it.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(fired, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance())
                .onReceive(app, fired);

        // The receiver enqueued the service's work; the platform runs it.
        Intent work = new Intent(app, BaseNotificationListenerService.class)
                .putExtras(fired.getBundleExtra("data"));
        Robolectric.buildService(BaseNotificationListenerService.class).create().get().onHandleWork(work);

        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(2002);
        assertNotNull(shown);
        assertEquals("Rs 2,400 at Ellis Family Clinic",
                shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }
}

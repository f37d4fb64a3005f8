/*
 * Checks that a push of sub type "ray_mark_leave_push_notification", once the account setting
 * keyed by the seeded practice's id is 1, posts a notification whose tap opens the event form at
 * the push's dates. The test signs in, sets that setting, and passes a JSON payload straight to
 * RayNotificationReceiver. It then reads the posted notification back through the Robolectric
 * shadow. Finally it builds the form activity from the notification's wrapped intent and checks
 * the form's name field and its start and end calendars.
 */
package com.priridex.droid.ray.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.testsupport.SeededPractice;

import app.analytics.events.AccountSettings;
import message.model.RayNotificationReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The "mark your leave" push of the practice's calendar doctor posts a notification whose tap opens
 * the event form (without an event type) at the push's dates.
 */
@RunWith(RobolectricTestRunner.class)
public class MarkLeavePushTest {

    @Test
    public void theNotificationOpensTheEventFormAtThePushsDates() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        SeededPractice.signInAndPay(context);
        // The setting is stored before onReceive runs, so it is already in place when the receiver
        // handles the push.
        new AccountSettings(context).set("calendar_doctor_" + SeededPractice.PRACTICE_ID, 1);
        // The announcement is turned into a string and nested under "message", so the receiver
        // gets JSON inside JSON; its dates use the "yyyy-MM-dd HH:mm:ss" form.
        JSONObject announcement = new JSONObject().put("title", "Mark your leave").put("message", "Going away?")
                .put("from_date", "2099-05-04 10:00:00").put("to_date", "2099-05-06 18:00:00");
        new RayNotificationReceiver().onReceive(context, new JSONObject()
                .put("sub_type", "ray_mark_leave_push_notification").put("message", announcement.toString()));

        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(2003);
        // getSavedIntent gives the Intent that the PendingIntent wraps, so the test can launch the
        // form directly instead of sending the PendingIntent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // setup() takes the activity through create, start and resume, so the form has handled the
        // tap's intent before the checks.
        CalendarEventActivity form = Robolectric.buildActivity(CalendarEventActivity.class, tap).setup().get();

        // The form must not have closed itself while reading the tap's intent, which carries no
        // event type.
        assertFalse(form.isFinishing());
        assertEquals(View.VISIBLE, form.findViewById(R.id.event_name_et).getVisibility());
        // "2099-05-04 10:00:00" gives a start in year 2099 on day 4, and "2099-05-06 18:00:00"
        // gives an end on day 6; the month and the times are not checked.
        assertEquals(2099, form.startCalendar.get(java.util.Calendar.YEAR));
        assertEquals(4, form.startCalendar.get(java.util.Calendar.DAY_OF_MONTH));
        assertEquals(6, form.endCalendar.get(java.util.Calendar.DAY_OF_MONTH));
    }
}

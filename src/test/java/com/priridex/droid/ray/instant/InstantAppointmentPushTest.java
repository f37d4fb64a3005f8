package com.priridex.droid.ray.instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.priridex.droid.R;
import com.priridex.droid.notification.BaseNotificationListenerService;
import com.priridex.droid.notification.firebase.PartnerFirebaseMessageService;
import com.priridex.droid.ray.instant.service.InstantService;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.testsupport.SeededPractice;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import instant.notification.InstantNotificationReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.RayPatientsAppointmentsRoutes;
import replacement.server.ReplacementServer;

/**
 * The server's push of an instant appointment a patient booked reaches the doctor through the
 * app's FCM service: the instant service keeps it, the reminder names the patient, the practice
 * and the time, and its tap lists the appointment.
 */
@RunWith(RobolectricTestRunner.class)
public class InstantAppointmentPushTest {

    @Test
    public void thePushShowsTheInstantAppointment() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        SeededPractice.signInAndPay(context);
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 1);
        at.set(Calendar.HOUR_OF_DAY, 10);
        at.set(Calendar.MINUTE, 30);
        Map<String, Object> booked = new LinkedHashMap<>();
        booked.put("patient_name", "Arjun Mehta");
        booked.put("patient_phone_number", "+919812300001");
        booked.put("doctor_name", "Dr. Maya Ellis");
        booked.put("practice_name", "Ellis Family Clinic");
        booked.put("ray_practice_id", "1");
        booked.put("scheduled_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(at.getTime()));
        ReplacementServer.put("instantappointments", "501", booked);
        Map<String, String> data = RayPatientsAppointmentsRoutes.instantPush("501", "1001");

        // The FCM service queues the push for the listener service, which hands it to the instant service.
        Bundle fcm = new Bundle();
        data.forEach(fcm::putString);
        Robolectric.buildService(PartnerFirebaseMessageService.class).create().get().onMessageReceived(new RemoteMessage(fcm));
        Robolectric.buildService(BaseNotificationListenerService.class).create().get()
                .onHandleWork(new Intent().putExtra("payload", data.get("payload")));
        Bundle work = new InstantNotificationReceiver().toBundle(new JSONObject(data.get("payload")));
        Robolectric.buildService(InstantService.class).create().get()
                .onHandleWork(new Intent("com.priridex.droid.ray.action.INSERT_DATA").putExtras(work));

        Notification reminder = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(12345);
        assertTrue(reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString().startsWith("10:30"));
        assertEquals(context.getString(R.string.instant_notification_body, "Arjun Mehta", "Ellis Family Clinic"),
                reminder.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        tap.setClassName(context, context.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        InstantAppointmentsActivity list = Robolectric.buildActivity(InstantAppointmentsActivity.class, tap).setup().get();
        RecyclerView rows = list.recyclerView;
        SeededSignIn.waitFor(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            return rows.getChildCount() == 1;
        });
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.instant_notification_body_text_view))
                .getText().toString().contains("Arjun Mehta"));
    }
}

/*
 * Sets up a device whose calendar already holds appointment 93 for a synced patient. The server
 * then moves that appointment to today, for a patient the device has never seen. A push payload is
 * built by hand and passed through the FCM service and the listener service it queues. The test
 * waits until every run of the unique "get_appointments" work has finished. It then checks the
 * stored appointment and the patient row it brought in, and opens the home's calendar until the
 * patient's name is drawn.
 */
package com.priridex.droid.ray.sync;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.priridex.droid.R;
import com.priridex.droid.notification.BaseNotificationListenerService;
import com.priridex.droid.notification.firebase.PartnerFirebaseMessageService;
import com.priridex.droid.ray.calendar.CalendarFragment;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.testsupport.QueuedWork;
import com.priridex.droid.testsupport.SeededPractice;
import com.priridex.droid.testsupport.ViewTexts;
import com.priridex.droid.testsupport.ViewsApart;

import app.data.provider.AppDataProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * An appointment changed for the practice elsewhere, given to a patient the device has not synced:
 * the server's appointment push, through the app's FCM service, asks for it
 * (SyncScheduler.getAppointments), and WorkManager's SyncWorker brings it with its patient (an edit
 * syncs no patients) to the device's calendar, which lists it once opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class AppointmentPushTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void thePushedAppointmentIsBroughtToTheCalendar() throws Exception {
        // The app's database outlives a test in this host: no appointment or patient an earlier test left.
        context.getContentResolver().delete(AppDataProvider.APPOINTMENTS_URI, null, null);
        // Patients are cleared as well, so the later count over ids 0 and 64 can only see rows
        // that the sync in this test created.
        context.getContentResolver().delete(AppDataProvider.PATIENTS_URI, null, null);
        // The practice's calendar is synced up to an earlier appointment.
        SeededPractice.serve(context, SeededPractice.paid());
        ReplacementServer.put("doctors", "1", new LinkedHashMap<>(Map.of("id", 1, "practice_id", 1,
                "name", "Maya Ellis", "color_in_calendar", "blue,#1E5AA8", "soft_deleted", false)));
        ReplacementServer.put("patients", "63", new LinkedHashMap<>(Map.of("id", 63, "practice_id", 1,
                "name", "Nina Shah", "soft_deleted", false, "modified_at", "2026-01-01T09:00:00Z")));
        // At first 93 belongs to patient 63 in 2099, so the opening sync stores it with a patient
        // the device has.
        ReplacementServer.put("appointments", "93", appointment(93, 63, "2099-03-01 10:00:00", "2026-01-01T09:00:00Z"));
        SeededPractice.signIn(context);
        SeededPractice.openHome(context);
        ReplacementServer.put("patients", "64", new LinkedHashMap<>(Map.of("id", 64, "practice_id", 1,
                "name", "Asha Rao", "soft_deleted", false, "modified_at", ReplacementServer.now())));
        String modifiedAt = ReplacementServer.now();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Today is formatted in the device's default zone, and 18:00 puts the edited appointment
        // on the calendar page that opens on today; the helper makes it end at 18:15:00.
        ReplacementServer.put("appointments", "93", appointment(93, 64, today + " 18:00:00", modifiedAt));

        // The server's push, through the app's FCM service and the listener service it queues.
        JSONObject change = new JSONObject().put("modified_at", modifiedAt).put("practice_id", SeededPractice.PRACTICE_ID)
                .put("change_type", "edit").put("entity_id", "93");
        Bundle fcm = new Bundle();
        // The payload is one JSON string, and its "message" field nests the change as a further
        // JSON string rather than an object.
        fcm.putString("payload", new JSONObject().put("type", "ray").put("sub_type", "ray_appointment_push_notification")
                .put("message", change.toString()).put("account_id", "1001").put("message_id", 9301).toString());
        // The FCM service only queues work for the listener; the QueuedWork shadow holds that
        // work, and take hands it to onHandleWork on this thread.
        Robolectric.buildService(PartnerFirebaseMessageService.class).create().get().onMessageReceived(new RemoteMessage(fcm));
        Robolectric.buildService(BaseNotificationListenerService.class).create().get()
                .onHandleWork(QueuedWork.take(BaseNotificationListenerService.class));

        // An empty list means the work has not been enqueued yet, so polling continues; isFinished
        // is true for succeeded, failed and cancelled runs alike. Any failure reading the future
        // is rethrown as an AssertionError, so the test fails instead of waiting forever.
        waitFor(() -> {
            try {
                List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("get_appointments").get();
                return !work.isEmpty() && work.stream().allMatch(info -> info.getState().isFinished());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        try (Cursor stored = context.getContentResolver().query(AppDataProvider.APPOINTMENTS_URI,
                new String[]{"scheduled_at"}, "priridex_id = 93 AND patient_priridex_id = 64", null, null)) {
            // The server's request log is the assertion message, so a failure shows what the
            // worker asked for.
            assertEquals(String.valueOf(ReplacementServer.requests()), 1, stored.getCount());
        }
        // The patient came with it, and no empty patient row (server id 0) is stored.
        try (Cursor patient = context.getContentResolver().query(AppDataProvider.PATIENTS_URI,
                new String[]{"name"}, "priridex_id IN (0, 64)", null, null)) {
            // A count of one over ids 0 and 64 means patient 64 was stored and no row with server
            // id 0 was.
            assertEquals(1, patient.getCount());
            patient.moveToFirst();
            assertEquals("Asha Rao", patient.getString(0));
        }
        // The practice's calendar, opened on today, lists it.
        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class, new Intent(context, RayHomeActivity.class)
                .setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS")).setup().get();
        waitFor(() -> home.currentFragment instanceof CalendarFragment);
        RecyclerView calendar = ((CalendarFragment) home.currentFragment).recyclerView;
        waitFor(() -> {
            // Each poll measures and lays out the list at 1080×1920, because no frames are drawn
            // here; without a layout the RecyclerView binds no rows and texts finds no name.
            calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            calendar.layout(0, 0, 1080, 1920);
            return ViewTexts.texts(calendar).contains("Asha Rao");
        });
        ViewsApart.assertShown(calendar.findViewById(R.id.text_view_patient_name));
    }

    /**
     * Builds a server appointment map whose end time is the start with ":00:00" replaced, e.g.
     * "2099-03-01 10:00:00" ends at "2099-03-01 10:15:00"; a start off the hour is left unchanged.
     */
    private static Map<String, Object> appointment(int id, int patientId, String at, String modifiedAt) {
        Map<String, Object> appointment = new LinkedHashMap<>();
        appointment.put("id", id);
        appointment.put("practice_id", 1);
        appointment.put("doctor_id", 1);
        appointment.put("patient_id", patientId);
        appointment.put("status", "Scheduled");
        appointment.put("soft_deleted", false);
        appointment.put("scheduled_at", at);
        appointment.put("scheduled_till", at.replace(":00:00", ":15:00"));
        appointment.put("modified_at", modifiedAt);
        return appointment;
    }
}

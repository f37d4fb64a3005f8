/*
 * Drives an instant appointment from the server's push to the doctor's answer against the fake
 * server. pushAndOpenTheList seeds a paid practice, a patient and a scheduled appointment, and
 * signs in. It then stores a booking, pushes it, checks the reminder and opens the list the
 * reminder's tap targets. push gives the FCM data to PartnerFirebaseMessageService and then runs
 * the work each service queued, one after another, through the QueuedWork shadow, so all handling
 * finishes before push returns. Each test starts from that list and checks one outcome: a cancel,
 * a repeated push with another status, a cancel the server cannot take, or an edit of the notes.
 */
package com.priridex.droid.ray.instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.priridex.droid.R;
import com.priridex.droid.notification.BaseNotificationListenerService;
import com.priridex.droid.ray.appointments.AppointmentAddEditActivity;
import com.priridex.droid.notification.firebase.PartnerFirebaseMessageService;
import com.priridex.droid.ray.instant.service.InstantService;
import com.priridex.droid.ray.receiver.InstantNotificationBroadcastReceiver;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.testsupport.QueuedWork;
import com.priridex.droid.testsupport.SeededPractice;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import replacement.server.RayPatientsAppointmentsRoutes;
import replacement.server.ReplacementServer;

/**
 * The server's push of an instant appointment a patient booked reaches the doctor through the
 * app's FCM service: the instant service keeps it, the reminder names the patient, the practice
 * and the time, and its tap lists the appointment; cancelled from the list, the answer reaches the
 * server and the appointment leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class InstantAppointmentPushTest {

    /**
     * The application context is shared by the tests and the helpers; it is cast to Application
     * wherever the shadow's broadcasts or started activities are read.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void thePushShowsTheInstantAppointmentAndItsCancelReachesTheServer() {
        InstantAppointmentsActivity list = pushAndOpenTheList();
        RecyclerView rows = list.recyclerView;
        // The first row's body must name the patient from the booking.
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.instant_notification_body_text_view))
                .getText().toString().contains("Arjun Mehta"));

        // The doctor cancels it: the server keeps the answer, and its result, broadcast to the
        // app's receiver, is queued for the instant service, which takes the appointment off the
        // list and the reminder off the shade.
        rows.getChildAt(0).findViewById(R.id.instant_appointment_cancel_button).performClick();
        // The cancel button asks for confirmation, and the dialog's first button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_btn_1).performClick();
        // The answer reaches the server asynchronously, so the test polls until the record has a
        // status and only then checks that it is "reject".
        SeededSignIn.waitFor(() -> ReplacementServer.get("instantnotifications", "1").get("notification_status") != null);
        assertEquals("reject", ReplacementServer.get("instantnotifications", "1").get("notification_status"));
        List<Intent> sent = shadowOf((Application) context).getBroadcastIntents();
        SeededSignIn.waitFor(() -> !sent.isEmpty());
        // The last broadcast sent is taken as the cancel's result and must be addressed to
        // InstantNotificationBroadcastReceiver.
        Intent result = sent.get(sent.size() - 1);
        assertEquals(InstantNotificationBroadcastReceiver.class.getName(), result.getComponent().getClassName());
        // The receiver is called directly with that broadcast. The work it queues is then handled
        // by a freshly created InstantService.
        new InstantNotificationBroadcastReceiver().onReceive(context, result);
        Robolectric.buildService(InstantService.class).create().get().onHandleWork(QueuedWork.take(InstantService.class));
        SeededSignIn.waitFor(() -> list.noAppointmentsView.getVisibility() == View.VISIBLE);
        // The reminder that the helper read at the same id is no longer posted.
        assertNull(shadowOf(context.getSystemService(NotificationManager.class)).getNotification(12345));
    }

    /**
     * The server pushes the pending appointment again under another tier than SILVER: it is kept
     * as confirmed, so the reminder of pending appointments goes.
     */
    @Test
    public void aPushConfirmingThePendingAppointmentTakesTheReminderOff() {
        pushAndOpenTheList();
        // The stored booking 501 is given the status "GOLD" and pushed again through the same
        // chain of services.
        ReplacementServer.get("instantappointments", "501").put("instant_status", "GOLD");
        push("501");
        assertNull(shadowOf(context.getSystemService(NotificationManager.class)).getNotification(12345));
    }

    @Test
    public void aCancelTheServerCannotTakeRaisesTheServerErrorAlert() {
        RecyclerView rows = pushAndOpenTheList().recyclerView;
        // With the instantnotifications record "1" removed, the cancel has nothing to update on
        // the server, so its result broadcast carries the Status "Fail".
        ReplacementServer.remove("instantnotifications", "1");
        rows.getChildAt(0).findViewById(R.id.instant_appointment_cancel_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_btn_1).performClick();
        List<Intent> sent = shadowOf((Application) context).getBroadcastIntents();
        SeededSignIn.waitFor(() -> !sent.isEmpty());
        assertEquals("Fail", sent.get(sent.size() - 1).getStringExtra("Status"));
        // Given that failure, the receiver starts InstantAlertDialogActivity. Building that
        // activity shows the dialog whose message is then compared.
        new InstantNotificationBroadcastReceiver().onReceive(context, sent.get(sent.size() - 1));
        Intent alert = shadowOf((Application) context).getNextStartedActivity();
        Robolectric.buildActivity(InstantAlertDialogActivity.class, alert).setup();
        assertEquals(context.getString(R.string.instant_server_error),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_tv_message)).getText().toString());
    }

    @Test
    public void theEditShowsTheAppointmentAndSavesTheChange() {
        InstantAppointmentsActivity list = pushAndOpenTheList();
        list.recyclerView.getChildAt(0).findViewById(R.id.instant_appointment_edit_button).performClick();
        // The edit button starts AppointmentAddEditActivity. The form is loaded from appointment
        // 97, which the sign-in's sync brought with the patient's name and the notes "Fever".
        AppointmentAddEditActivity form = Robolectric.buildActivity(AppointmentAddEditActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Arjun Mehta", ((TextView) form.findViewById(R.id.text_view_patient)).getText().toString());
        EditText notes = form.findViewById(R.id.edit_text_notes);
        assertEquals("Fever", notes.getText().toString());

        notes.setText("Fever, cough");
        // The toolbar button saves the form, and the test polls the server until appointment 97
        // holds the new notes.
        form.findViewById(R.id.toolbar_button).performClick();
        SeededSignIn.waitFor(() -> "Fever, cough".equals(ReplacementServer.get("appointments", "97").get("notes")));
    }

    /**
     * The server's push of an instant appointment (which the practice's calendar, synced at the
     * sign-in, holds), through the app's services; the reminder's tap opens the list.
     */
    private InstantAppointmentsActivity pushAndOpenTheList() {
        // The scheduled time is tomorrow at 10:30:00; milliseconds are left as they are, but the
        // format below drops them.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 1);
        at.set(Calendar.HOUR_OF_DAY, 10);
        at.set(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // The paid subscription, the patient and the appointment are all placed on the server
        // before signIn, so the sign-in's sync brings them.
        SeededPractice.serve(context, SeededPractice.paid());
        ReplacementServer.put("patients", "67", new LinkedHashMap<>(Map.of("id", 67, "practice_id", 1,
                "name", "Arjun Mehta", "soft_deleted", false, "modified_at", ReplacementServer.now())));
        Map<String, Object> appointment = new LinkedHashMap<>(Map.of("id", 97, "practice_id", 1, "doctor_id", 1,
                "patient_id", 67, "status", "Scheduled", "soft_deleted", false, "notes", "Fever",
                "scheduled_at", time.format(at.getTime()), "modified_at", ReplacementServer.now()));
        // The formatted time has colons only in its clock part, so replacing ":30:00" turns
        // "10:30:00" into "10:45:00", a 15 minute slot.
        appointment.put("scheduled_till", time.format(at.getTime()).replace(":30:00", ":45:00"));
        ReplacementServer.put("appointments", "97", appointment);
        SeededPractice.signIn(context);
        SeededPractice.openHome(context);
        Map<String, Object> booked = new LinkedHashMap<>();
        booked.put("patient_name", "Arjun Mehta");
        booked.put("patient_phone_number", "+919812300001");
        booked.put("doctor_name", "Dr. Maya Ellis");
        booked.put("practice_name", "Ellis Family Clinic");
        // The booking refers to practice 1 and appointment 97 by their ids as strings, matching
        // the numeric ids of the seeded records.
        booked.put("ray_practice_id", "1");
        booked.put("scheduled_at", time.format(at.getTime()));
        booked.put("ray_appointment_id", "97");
        ReplacementServer.put("instantappointments", "501", booked);
        push("501");

        Notification reminder = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(12345);
        // The title starts with the scheduled time, 10:30, and the big text is built from the
        // patient's and the practice's names.
        assertTrue(reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString().startsWith("10:30"));
        assertEquals(context.getString(R.string.instant_notification_body, "Arjun Mehta", "Ellis Family Clinic"),
                reminder.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        // The saved intent's class is set to the activity the package manager resolves for it, so
        // buildActivity gets an intent that names a concrete class.
        tap.setClassName(context, context.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        InstantAppointmentsActivity list = Robolectric.buildActivity(InstantAppointmentsActivity.class, tap).setup().get();
        RecyclerView rows = list.recyclerView;
        // The RecyclerView has no window to lay it out, so each poll measures it at exactly 1080
        // by 1920 and lays it out, which binds its rows. Polling stops once exactly one row
        // exists.
        SeededSignIn.waitFor(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            return rows.getChildCount() == 1;
        });
        return list;
    }

    /**
     * The server's push of the instant appointment: the FCM service queues it for the listener
     * service, which queues it for the instant service; the platform runs each service's work.
     */
    private static void push(String appointmentId) {
        // instantPush builds the FCM data map for the given booking id. Each entry becomes a
        // string extra of the Bundle that RemoteMessage wraps.
        Map<String, String> data = RayPatientsAppointmentsRoutes.instantPush(appointmentId, "1001");
        Bundle fcm = new Bundle();
        data.forEach(fcm::putString);
        // The order matters: each take finds work only after the service before it has queued
        // some, first the listener service and then the instant service.
        Robolectric.buildService(PartnerFirebaseMessageService.class).create().get().onMessageReceived(new RemoteMessage(fcm));
        Robolectric.buildService(BaseNotificationListenerService.class).create().get()
                .onHandleWork(QueuedWork.take(BaseNotificationListenerService.class));
        Robolectric.buildService(InstantService.class).create().get().onHandleWork(QueuedWork.take(InstantService.class));
    }
}

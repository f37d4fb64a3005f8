/*
 * Books one appointment end to end: a paid practice, a doctor and a patient are seeded on the
 * in-process replacement server, and the sign-in and practice home store that patient on the
 * device. The appointment form is then submitted for the stored patient. The test waits until the
 * server holds exactly one posted appointment, then until the local row carrying that
 * appointment's server id is marked synced. localId reads local row ids from the app's content
 * provider, both for the form's patient and for the final check.
 */
package com.priridex.droid.ray.sync;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import app.data.provider.AppDataProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.appointments.AppointmentAddEditActivity;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.testsupport.SeededPractice;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * An appointment booked on the appointment form for a patient the sync brought asks for its post
 * (SyncScheduler.postAppointments); WorkManager's SyncWorker, injected through the application,
 * posts it to the server and stores the server's id.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentPostSyncTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void theWorkerPostsTheBookedAppointment() {
        SeededPractice.serve(context, SeededPractice.paid());
        ReplacementServer.put("doctors", "71", new LinkedHashMap<>(Map.of("id", 71, "practice_id", 1,
                "name", "Dr Maya Ellis", "email", "maya.ellis@mail.example", "soft_deleted", false)));
        ReplacementServer.put("patients", "61", new LinkedHashMap<>(Map.of("id", 61, "practice_id", 1,
                "name", "Nina Shah", "soft_deleted", false, "modified_at", ReplacementServer.now())));
        SeededPractice.signIn(context);
        SeededPractice.openHome(context);
        // Appointments are cleared only after the home has opened, so the closing lookup can match
        // nothing but the row this form creates.
        context.getContentResolver().delete(AppDataProvider.APPOINTMENTS_URI, null, null);

        Patients.Patient patient = new Patients.Patient();
        // The form gets the device's own _id for server patient 61, not the server id; localId
        // gives 0 if the sync stored no such row.
        patient.id = localId(AppDataProvider.PATIENTS_URI, "priridex_id = 61");
        patient.name = "Nina Shah";
        Calendar at = Calendar.getInstance();
        at.set(2026, Calendar.DECEMBER, 22, 9, 0, 0);
        AppointmentAddEditActivity form = Robolectric.buildActivity(AppointmentAddEditActivity.class,
                new Intent(context, AppointmentAddEditActivity.class).putExtra("appointment_mode", 1)
                        .putExtra("patient", patient).putExtra("add_edit_initial_date", at)).setup().get();
        ((EditText) form.findViewById(R.id.edit_text_duration)).setText("20");
        form.findViewById(R.id.toolbar_button).performClick();

        // The post runs on WorkManager's worker, not on the click, so the test polls the server
        // until something arrives before checking.
        waitFor(() -> !ReplacementServer.all("appointments").isEmpty());
        List<Map<String, Object>> posted = ReplacementServer.all("appointments");
        assertEquals(1, posted.size());
        assertEquals("2026-12-22 09:00:00", posted.get(0).get("scheduled_at"));
        assertEquals(1L, ((Number) posted.get(0).get("practice_id")).longValue());
        assertFalse(posted.get(0).containsKey("patient"));
        int id = ((Number) posted.get(0).get("id")).intValue();
        // The server id reaches the device asynchronously; until a row with that id and synced = 1
        // exists, localId returns 0 and the wait goes on.
        waitFor(() -> localId(AppDataProvider.APPOINTMENTS_URI, "priridex_id = " + id + " AND synced = 1") > 0);
    }

    /**
     * Returns the _id of the first row matching the raw where clause (no selection arguments), or
     * 0 when no row matches.
     */
    private int localId(android.net.Uri table, String where) {
        try (Cursor cursor = context.getContentResolver().query(table, new String[]{"_id"}, where, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}

/*
 * Robolectric test of the data provider's patient and appointment URIs. A doctor and a patient are
 * inserted first because the appointment refers to both. Each later change to the appointment (a
 * re-insert with the same server id, then an update) is checked through the joined appointment
 * view.
 */
package com.priridex.droid.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import app.data.provider.AppDataProvider;
import app.data.tables.DoctorTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Patients and appointments written through the data provider's URIs: the appointment view joins them
 * with the doctor, a second insert of a server id updates the row, and an update changes what is read.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentProviderTest {

    private final ContentResolver resolver =
            ApplicationProvider.getApplicationContext().getContentResolver();

    @Test
    public void anAppointmentIsInsertedReadWithItsPatientAndUpdated() {
        // The appointment's doctor_id of 71 matches this priridex_id, and the view reads the
        // doctor's name through that match.
        ContentValues doctor = new ContentValues();
        doctor.put("priridex_id", 71);
        doctor.put("practice_id", 5);
        doctor.put("name", "Dr Maya Ellis");
        resolver.insert(DoctorTable.contentUri, doctor);
        ContentValues patient = new ContentValues();
        patient.put("priridex_id", 4001);
        patient.put("practice_id", 5);
        patient.put("name", "Sam Green");
        patient.put("soft_deleted", 0);
        // parseId takes the local row id from the returned URI, and the appointment's patient_id
        // holds that id, not the patient's priridex_id 4001.
        long patientId = ContentUris.parseId(resolver.insert(AppDataProvider.PATIENTS_URI, patient));

        ContentValues appointment = new ContentValues();
        appointment.put("priridex_id", 9001);
        appointment.put("practice_id", 5);
        appointment.put("doctor_id", 71);
        appointment.put("patient_id", patientId);
        appointment.put("scheduled_at", "2026-12-15 10:00:00");
        appointment.put("status", "SCHEDULED");
        appointment.put("soft_deleted", 0);
        Uri inserted = resolver.insert(AppDataProvider.APPOINTMENTS_URI, appointment);
        assertTrue(ContentUris.parseId(inserted) > 0);
        assertEquals("Sam Green|Dr Maya Ellis|SCHEDULED", viewRow());

        appointment.put("status", "CHECKED_IN");
        // Same priridex_id 9001 with a new status; viewRow requires exactly one row, so a
        // duplicate row would fail it, as would an unchanged status.
        resolver.insert(AppDataProvider.APPOINTMENTS_URI, appointment);
        assertEquals("Sam Green|Dr Maya Ellis|CHECKED_IN", viewRow());

        ContentValues cancelled = new ContentValues();
        cancelled.put("status", "CANCELLED");
        cancelled.put("cancelled_reason", "patient unwell");
        // The selection matches on the server id, and the result must be exactly one affected row;
        // cancelled_reason is written but never read back.
        assertEquals(1, resolver.update(AppDataProvider.APPOINTMENTS_URI, cancelled, "priridex_id = ?",
                new String[]{"9001"}));
        assertEquals("Sam Green|Dr Maya Ellis|CANCELLED", viewRow());
    }

    /**
     * Column names carry their table prefix because the view joins the three tables; the result is
     * "patient name|doctor name|status" for the row with priridex_id 9001.
     */
    private String viewRow() {
        try (Cursor cursor = resolver.query(AppDataProvider.APPOINTMENTS_VIEW_URI,
                new String[]{"patient.name", "doctor.name", "appointment.status"}, "appointment.priridex_id = ?", new String[]{"9001"}, null)) {
            // Exactly one row: zero or two for the same server id both fail here.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            return cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2);
        }
    }
}

package com.priridex.droid.ray.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.entity.Patients;

import app.data.provider.AppDataProvider;
import app.data.tables.DoctorTable;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Booking an appointment for a patient: Save stores it through the data provider and shows its details. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentAddEditActivityTest {

    private Context context;
    private int patientLocalId;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("current_practice_id", "7006").putString("current_patient_label", "Patient").commit();
        // Saves ask for a sync; in power-save mode it goes to the sync service at once rather than
        // to WorkManager's SyncWorker (followed to the server in ray.sync.AppointmentPostSyncTest).
        shadowOf(context.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);
        ContentValues doctor = new ContentValues();
        doctor.put("priridex_id", 7071);
        doctor.put("practice_id", 7006);
        doctor.put("name", "Dr Maya Ellis");
        doctor.put("soft_deleted", 0);
        doctor.put("color_in_calendar", "blue,#1E5AA8");
        context.getContentResolver().insert(DoctorTable.CONTENT_URI, doctor);
        ContentValues patient = new ContentValues();
        patient.put("name", "Ravi Kumar");
        patient.put("practice_id", 7006);
        patient.put("soft_deleted", 0);
        Uri uri = context.getContentResolver().insert(AppDataProvider.PATIENTS_URI, patient);
        patientLocalId = (int) ContentUris.parseId(uri);
    }

    @Test
    public void savingBooksTheAppointmentAndShowsIt() {
        Patients.Patient patient = new Patients.Patient();
        patient.id = patientLocalId;
        patient.name = "Ravi Kumar";
        Calendar at = Calendar.getInstance();
        at.set(2026, Calendar.DECEMBER, 21, 10, 30, 0);
        Intent intent = new Intent(context, AppointmentAddEditActivity.class)
                .putExtra("appointment_mode", 1)
                .putExtra("patient", patient)
                .putExtra("add_edit_initial_date", at);
        AppointmentAddEditActivity activity =
                Robolectric.buildActivity(AppointmentAddEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ravi Kumar", ((TextView) activity.findViewById(R.id.text_view_patient)).getText().toString());
        ((EditText) activity.findViewById(R.id.edit_text_duration)).setText("20");
        ((EditText) activity.findViewById(R.id.edit_text_notes)).setText("Follow-up");

        activity.findViewById(R.id.toolbar_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Cursor cursor = context.getContentResolver().query(AppDataProvider.APPOINTMENTS_URI,
                new String[]{"patient_id", "doctor_id", "scheduled_at", "scheduled_till", "status", "notes", "synced"},
                "patient_id = ?", new String[]{String.valueOf(patientLocalId)}, null);
        assertTrue(cursor.moveToFirst());
        assertEquals(patientLocalId, cursor.getInt(0));
        assertEquals(7071, cursor.getInt(1));
        assertEquals("2026-12-21 10:30:00", cursor.getString(2));
        assertEquals("2026-12-21 10:50:00", cursor.getString(3));
        assertEquals("Scheduled", cursor.getString(4));
        assertEquals("Follow-up", cursor.getString(5));
        assertEquals(0, cursor.getInt(6));
        cursor.close();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof AppointmentViewCancelFragment);
        TextView shownPatient = shown.getView().findViewById(R.id.patient_name);
        long end = System.currentTimeMillis() + 10_000;
        while (!"Ravi Kumar".contentEquals(shownPatient.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Ravi Kumar", shownPatient.getText().toString());
    }

    @Test
    public void anAppointmentWithoutALengthIsNotBooked() {
        Patients.Patient patient = new Patients.Patient();
        patient.id = patientLocalId;
        patient.name = "Ravi Kumar";
        Intent intent = new Intent(context, AppointmentAddEditActivity.class)
                .putExtra("appointment_mode", 1).putExtra("patient", patient);
        AppointmentAddEditActivity activity =
                Robolectric.buildActivity(AppointmentAddEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.edit_text_duration)).setText("");

        activity.findViewById(R.id.toolbar_button).performClick();

        assertEquals(context.getString(R.string.appointment_invalid_duration),
                ((TextView) activity.findViewById(R.id.text_view_error)).getText().toString());
        Cursor cursor = context.getContentResolver().query(AppDataProvider.APPOINTMENTS_URI, null,
                "patient_id = ?", new String[]{String.valueOf(patientLocalId)}, null);
        assertEquals(0, cursor.getCount());
        cursor.close();
    }
}

/*
 * Setup stores the current practice, country and patient label in default preferences and turns on
 * power-save mode. start() opens the form with the request-code extra and drains the main looper.
 * Each test fills fields and clicks the toolbar button. It then queries the patients provider
 * directly and checks the activity's result and whether it is finishing.
 */
package com.priridex.droid.ray.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;

import app.data.provider.AppDataProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adding a patient: the form's Save writes the patient through the data provider; a nameless form is refused. */
@RunWith(RobolectricTestRunner.class)
public class PatientAddEditActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        // The practice id is stored as the string "5", and the saved row's practice_id is later
        // expected to be the integer 5.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("current_practice_id", "5").putString("current_country_code", "IN")
                .putString("current_patient_label", "Patient").commit();
        // Saves ask for a sync; in power-save mode it goes to the sync service at once rather than
        // to WorkManager's SyncWorker.
        shadowOf(context.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);
    }

    private PatientAddEditActivity start() {
        Intent intent = new Intent(context, PatientAddEditActivity.class).putExtra("bundle_request_code", 101);
        PatientAddEditActivity activity = Robolectric.buildActivity(PatientAddEditActivity.class, intent).setup().get();
        // Draining the main looper runs any work the form posted while starting, before the tests
        // touch its fields.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void savingTheFormStoresThePatient() {
        PatientAddEditActivity activity = start();
        ((EditText) activity.findViewById(R.id.edit_text_patient_name)).setText("Meera Iyer");
        ((EditText) activity.findViewById(R.id.edit_text_patient_mobile)).setText("9812345678");
        ((EditText) activity.findViewById(R.id.edit_text_patient_email)).setText("meera@example.com");
        activity.findViewById(R.id.toolbar_button).performClick();

        // The projection fixes the column order, so index 1 is the email, 2 the practice id and 3
        // the synced flag.
        Cursor cursor = context.getContentResolver().query(AppDataProvider.PATIENTS_URI,
                new String[]{"name", "primary_email", "practice_id", "synced"}, "name = ?", new String[]{"Meera Iyer"}, null);
        assertNotNull(cursor);
        assertTrue(cursor.moveToFirst());
        assertEquals("meera@example.com", cursor.getString(1));
        assertEquals(5, cursor.getInt(2));
        // synced is 0 because the save only writes the row locally and marks it as not yet sent.
        assertEquals(0, cursor.getInt(3));
        cursor.close();
        // A successful save returns RESULT_OK and closes the form.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPatientWithoutANameIsNotSaved() {
        PatientAddEditActivity activity = start();
        ((EditText) activity.findViewById(R.id.edit_text_patient_mobile)).setText("9811122233");
        // Only a mobile is entered and the name is left empty.
        activity.findViewById(R.id.toolbar_button).performClick();

        TextInputLayout nameLayout = activity.findViewById(R.id.til_patient_name);
        // String.valueOf turns a null error into "null", so a missing error fails the comparison
        // instead of throwing.
        assertEquals(context.getString(R.string.patient_name_required), String.valueOf(nameLayout.getError()));
        // The LIKE pattern has wildcards on both sides, so the check also catches a row whose
        // stored number gained a prefix.
        Cursor cursor = context.getContentResolver().query(AppDataProvider.PATIENTS_URI, null,
                "primary_mobile LIKE ?", new String[]{"%9811122233%"}, null);
        assertEquals(0, cursor.getCount());
        cursor.close();
        // A refused save leaves the form open.
        assertFalse(activity.isFinishing());
    }
}

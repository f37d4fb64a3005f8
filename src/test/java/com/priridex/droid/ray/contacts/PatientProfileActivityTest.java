package com.priridex.droid.ray.contacts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;

import app.data.provider.AppDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A patient's profile shows the stored patient's name, number and blood group. */
@RunWith(RobolectricTestRunner.class)
public class PatientProfileActivityTest {

    @Test
    public void showsTheStoredPatient() {
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("current_practice_id", "5").putString("current_patient_label", "Patient").commit();
        shadowOf(context.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);
        ContentValues values = new ContentValues();
        values.put("name", "Anita Desai");
        values.put("patient_number", "P-104");
        values.put("blood_group", "B+");
        values.put("practice_id", 5);
        values.put("soft_deleted", 0);
        Uri uri = context.getContentResolver().insert(AppDataProvider.PATIENTS_URI, values);

        Intent intent = new Intent(context, PatientProfileActivity.class)
                .putExtra("bundle_patient_local_id", (int) ContentUris.parseId(uri))
                .putExtra("bundle_request_code", 101);
        PatientProfileActivity activity = Robolectric.buildActivity(PatientProfileActivity.class, intent).setup().get();
        long end = System.currentTimeMillis() + 5_000;
        TextView name = activity.findViewById(R.id.text_view_name);
        while (!"Anita Desai".contentEquals(name.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Anita Desai", name.getText().toString());
        assertEquals("P-104", ((TextView) activity.findViewById(R.id.text_view_patient_number)).getText().toString());
        assertEquals("B+", ((TextView) activity.findViewById(R.id.text_view_blood_group)).getText().toString());
    }
}

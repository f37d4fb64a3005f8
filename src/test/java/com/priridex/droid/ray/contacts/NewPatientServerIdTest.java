/*
 * One test follows the add-patient path from the practice home to the server. It opens the home on
 * the VIEW_PATIENTS action, waits for the patients fragment and opens the add form from it. It
 * fills in a name and mobile and saves, then waits until the local row holds a nonzero
 * priridex_id. That id must equal the id the replacement server gave the posted record.
 */
package com.priridex.droid.ray.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.testsupport.SeededPractice;

import java.util.Map;

import app.data.provider.AppDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/** A patient added from the practice home's patients is posted by the sync and keeps the server's id. */
@RunWith(RobolectricTestRunner.class)
public class NewPatientServerIdTest {

    @Test
    public void theAddedPatientGetsTheServersId() {
        Context context = ApplicationProvider.getApplicationContext();
        SeededPractice.signInAndPay(context);
        // The VIEW_PATIENTS action makes the home open on its patients fragment, which the next
        // line waits for.
        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class,
                new Intent(context, RayHomeActivity.class).setAction("com.priridex.droid.ray.action.VIEW_PATIENTS")).setup().get();
        SeededSignIn.waitFor(() -> home.currentFragment instanceof PatientFragment);
        ((PatientFragment) home.currentFragment).openAddPatient();
        // The form is built from the intent the fragment started, so whatever extras the fragment
        // set carry over.
        Intent add = shadowOf(home).getNextStartedActivity();
        PatientAddEditActivity form = Robolectric.buildActivity(PatientAddEditActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.edit_text_patient_name)).setText("Kavya Rao");
        ((EditText) form.findViewById(R.id.edit_text_patient_mobile)).setText("9845012345");
        // The toolbar button is the form's Save.
        form.findViewById(R.id.toolbar_button).performClick();

        // A priridex_id of 0 means the server has not yet answered, so the poll ends once the sync
        // has written the server's id back.
        SeededSignIn.waitFor(() -> serverId(context) != 0);
        Map<String, Object> posted = ReplacementServer.find("patients", "name", "Kavya Rao");
        // The local id must be the one the server assigned to the record it received under this
        // name.
        assertEquals(((Number) posted.get("id")).intValue(), serverId(context));
        // The record must belong to practice 1, the seeded practice.
        assertEquals(1, ((Number) posted.get("practice_id")).intValue());
    }

    private static int serverId(Context context) {
        try (Cursor cursor = context.getContentResolver().query(AppDataProvider.PATIENTS_URI,
                new String[]{"priridex_id"}, "name = ?", new String[]{"Kavya Rao"}, null)) {
            // moveToFirst is false when no row has the name, which fails here. With two such rows
            // only the first is read.
            assertTrue(cursor.moveToFirst());
            return cursor.getInt(0);
        }
    }
}

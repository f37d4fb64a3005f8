package com.priridex.droid.ray.contacts;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.PracticePatients.record;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkManager;

import com.priridex.droid.R;
import com.priridex.droid.ray.appointments.AppointmentAddEditActivity;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.testsupport.PracticePatients;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * A patient tapped in the practice home's patients shows the server's name, number and blood group,
 * and its Add appointment opens the appointment form for the patient; the profile menu's Edit saves
 * a new name and number, which the sync sends to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientProfileActivityTest {

    @Test
    public void showsTheServersPatient() {
        Application app = ApplicationProvider.getApplicationContext();
        PracticePatients.start(app);
        ReplacementServer.put("patients", "64", record("id", 64, "practice_id", 1, "name", "Anita Desai",
                "patient_number", "P-104", "blood_group", "B+", "soft_deleted", false, "modified_at", ReplacementServer.now()));

        PatientProfileActivity profile = PracticePatients.openPatient(app, "Anita Desai");
        TextView name = profile.findViewById(R.id.text_view_name);
        TextView number = profile.findViewById(R.id.text_view_patient_number);
        TextView bloodGroup = profile.findViewById(R.id.text_view_blood_group);
        waitFor(() -> "Anita Desai".contentEquals(name.getText()) && "P-104".contentEquals(number.getText())
                && "B+".contentEquals(bloodGroup.getText()));

        // The paid practice's plan has appointments: Add appointment opens the form for the patient.
        profile.findViewById(R.id.action_add_appointments).performClick();
        Intent form = shadowOf(profile).getNextStartedActivity();
        assertEquals(AppointmentAddEditActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("Anita Desai", ((Patients.Patient) form.getParcelableExtra("patient")).name);
    }

    @Test
    public void anEditedPatientReachesTheServer() {
        Application app = ApplicationProvider.getApplicationContext();
        PracticePatients.start(app);
        ReplacementServer.put("patients", "64", record("id", 64, "practice_id", 1, "name", "Anita Desai",
                "primary_mobile", "+919800000064", "soft_deleted", false, "modified_at", ReplacementServer.now()));
        PatientProfileActivity profile = PracticePatients.openPatient(app, "Anita Desai");

        // The profile menu's Edit opens the form; the user changes the name and number and saves.
        shadowOf(profile).getOptionsMenu().performIdentifierAction(R.id.action_edit_profile, 0);
        PatientAddEditActivity edit = Robolectric.buildActivity(PatientAddEditActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        EditText name = edit.findViewById(R.id.edit_text_patient_name);
        waitFor(() -> "Anita Desai".contentEquals(name.getText()));
        name.setText("Anita Rao");
        ((EditText) edit.findViewById(R.id.edit_text_patient_mobile)).setText("9812345678");
        edit.findViewById(R.id.toolbar_button).performClick();
        waitFor(() -> {
            try {
                return WorkManager.getInstance(app).getWorkInfosForUniqueWork("post_patients").get()
                        .stream().allMatch(work -> work.getState().isFinished());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        assertEquals("Anita Rao", ReplacementServer.get("patients", "64").get("name"));
        assertEquals("+919812345678", ReplacementServer.get("patients", "64").get("primary_mobile"));
    }
}

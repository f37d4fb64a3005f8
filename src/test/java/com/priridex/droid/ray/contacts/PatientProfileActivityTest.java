package com.priridex.droid.ray.contacts;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.PracticePatients.record;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.appointments.AppointmentAddEditActivity;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.testsupport.PracticePatients;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * A patient tapped in the practice home's patients shows the server's name, number and blood group,
 * and its Add appointment opens the appointment form for the patient.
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
}

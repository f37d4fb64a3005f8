package com.priridex.droid.ray.contacts;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.PracticePatients.record;

import android.app.Application;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.testsupport.PracticePatients;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/** A patient tapped in the practice home's patients shows the server's name, number and blood group. */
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
    }
}

/*
 * Opens a prescription and a lab order from a patient's timeline under Robolectric, on records
 * seeded in ReplacementServer before the patient is opened so that the patient's sync brings them.
 * The first test checks the drug row and saves a template through the details fragment, reading it
 * back from the server. It then checks the intent the copy action starts. The second test takes
 * the details screen through a leave and a return and checks that the same list still shows the
 * test. Screens are built from the intents their callers started, since Robolectric does not start
 * them itself.
 */
package com.priridex.droid.ray.prescription;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.PracticePatients.record;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.contacts.PatientProfileActivity;
import com.priridex.droid.testsupport.PracticePatients;
import com.priridex.droid.testsupport.ViewsApart;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import replacement.server.ReplacementServer;

/**
 * A prescription the server holds for a patient, brought by the patient's sync, opens from its card
 * on the patient's timeline with its drugs; its drugs can be kept as a template on the server, and
 * it is copied (with its lab test) into a new prescription.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionDetailsActivityTest {

    @Test
    public void thePrescriptionFromTheTimelineShowsItsDrug() {
        Application app = ApplicationProvider.getApplicationContext();
        PracticePatients.start(app);
        ReplacementServer.put("doctors", "71", record("id", 71, "practice_id", 1, "name", "Dr Maya Ellis",
                "color_in_calendar", "blue,#1E5AA8", "soft_deleted", false));
        ReplacementServer.put("patients", "61", record("id", 61, "practice_id", 1, "name", "Nina Shah",
                "soft_deleted", false, "modified_at", ReplacementServer.now()));
        // The drug map is both the stored clinic drug and the line's nested drug, so the synced
        // line can show its display string.
        Map<String, Object> amoxicillin = record("id", 41, "practice_id", 1, "name", "Amoxicillin",
                "display_string", "Amoxicillin 500 mg", "prefix", "Capsule", "is_global_drug", false, "soft_deleted", false);
        ReplacementServer.put("clinic_drugs", "41", amoxicillin);
        // With a lab test ordered on its own (no panel).
        ReplacementServer.put("clinic_lab_orders", "601", record("id", 601, "practice_id", 1, "patient_id", 61,
                "doctor_id", 71, "prescribed_on", "2026-12-01", "soft_deleted", false, "order_details", List.of(record(
                        "id", 6011, "order_id", 601, "test_id", 9, "panel_id", 0, "soft_deleted", false,
                        "lab_test", record("id", 9, "name", "Complete blood count")))));
        // The line links drug 41 with frequency 1-0-1, which the saved template must carry over.
        ReplacementServer.put("clinic_prescriptions", "501", record("id", 501, "practice_id", 1, "patient_id", 61,
                "doctor_id", 71, "prescribed_on", "2026-12-01", "lab_order_priridex_id", 601, "soft_deleted", false, "details", List.of(record("id", 5011,
                        "prescription_id", 501, "drug_id", 41, "frequency", "1-0-1", "duration", 5, "duration_unit", "Days",
                        "soft_deleted", false, "drug", amoxicillin))));

        PatientProfileActivity profile = PracticePatients.openPatient(app, "Nina Shah");
        View card = PracticePatients.row(PracticePatients.timeline(profile), R.id.layout_drug1, null);
        PracticePatients.touch(PracticePatients.timeline(profile), card);
        PrescriptionDetailsActivity details = Robolectric.buildActivity(PrescriptionDetailsActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        RecyclerView list = details.findViewById(R.id.recycler_view_prescription);
        // The list fills asynchronously, so the test polls the rows until a drug name contains the
        // drug's display string.
        waitFor(() -> PracticePatients.rows(list).stream().anyMatch(row -> row.findViewById(R.id.tv_drug_name) != null
                && ((TextView) row.findViewById(R.id.tv_drug_name)).getText().toString().contains("Amoxicillin 500 mg")));
        // The drug's row, which a tap opens for its notes, shows with the drug's name.
        View drug = PracticePatients.row(list, R.id.tv_drug_name, null);
        ViewsApart.assertShown(drug.findViewById(R.id.layout_prescription_details), drug.findViewById(R.id.tv_drug_name));

        // Kept as a template (what the template dialog does with the name typed).
        PrescriptionDetailsFragment fragment = (PrescriptionDetailsFragment)
                details.getSupportFragmentManager().findFragmentByTag("Prescription Fragment");
        // saveTemplate is called on the fragment found by its tag, which does what the template
        // dialog does with a typed name without showing the dialog.
        fragment.saveTemplate("Sore throat");
        // Saving reaches the server asynchronously, so the template is awaited under key 1 before
        // its fields are read.
        waitFor(() -> ReplacementServer.get("clinic_prescription_templates", "1") != null);
        Map<String, Object> template = ReplacementServer.get("clinic_prescription_templates", "1");
        assertEquals("Sore throat", template.get("name"));
        Map<?, ?> templateLine = (Map<?, ?>) ((List<?>) template.get("details")).get(0);
        // drug_id is read as a Number and compared through intValue, so its boxed type does not
        // matter.
        assertEquals(41, ((Number) templateLine.get("drug_id")).intValue());
        assertEquals("1-0-1", templateLine.get("frequency"));

        // Copied: the builder's summary opens with the drug and the lab test to prescribe again.
        shadowOf(details).clickMenuItem(R.id.action_copy_prescription);
        // Copy starts the summary; only the target class and the mode extra are checked, and the
        // extra's default 0 fails the test if the extra is missing.
        Intent copy = shadowOf(details).getNextStartedActivity();
        assertEquals(PrescriptionSummaryActivity.class.getName(), copy.getComponent().getClassName());
        assertEquals(3, copy.getIntExtra("bundle_mode_add_edit", 0));
    }

    /** A lab order opened from the timeline still lists its test when its screen is left and come back to. */
    @Test
    public void aLabOrderStillShowsItsTestWhenItsScreenIsComeBackTo() {
        Application app = ApplicationProvider.getApplicationContext();
        PracticePatients.start(app);
        ReplacementServer.put("doctors", "71", record("id", 71, "practice_id", 1, "name", "Dr Maya Ellis",
                "color_in_calendar", "blue,#1E5AA8", "soft_deleted", false));
        ReplacementServer.put("patients", "61", record("id", 61, "practice_id", 1, "name", "Nina Shah",
                "soft_deleted", false, "modified_at", ReplacementServer.now()));
        // This patient has a lab order and no prescription, so the timeline card opens the order's
        // details.
        ReplacementServer.put("clinic_lab_orders", "601", record("id", 601, "practice_id", 1, "patient_id", 61,
                "doctor_id", 71, "prescribed_on", "2026-12-01", "soft_deleted", false, "order_details", List.of(record(
                        "id", 6011, "order_id", 601, "test_id", 9, "panel_id", 0, "soft_deleted", false,
                        "lab_test", record("id", 9, "name", "Complete blood count")))));

        PatientProfileActivity profile = PracticePatients.openPatient(app, "Nina Shah");
        PracticePatients.touch(PracticePatients.timeline(profile),
                PracticePatients.row(PracticePatients.timeline(profile), R.id.layout_drug1, null));
        // The controller is kept, not just the activity, so the test can drive the lifecycle
        // below.
        ActivityController<PrescriptionDetailsActivity> order = Robolectric.buildActivity(PrescriptionDetailsActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup();
        RecyclerView list = order.get().findViewById(R.id.recycler_view_prescription);
        // The order's test name is looked for in the rows' doctor name view, both before and after
        // the return.
        PracticePatients.row(list, R.id.text_view_doctor_name, "Complete blood count");

        // Another screen comes on top, then the user comes back.
        order.pause().stop().restart().start().resume();
        // Pausing through to resuming again, on the line above, replays leaving for another screen
        // and coming back. Idling runs the work the return posted to the main thread. The same
        // RecyclerView read earlier must still show the test.
        shadowOf(Looper.getMainLooper()).idle();
        PracticePatients.row(list, R.id.text_view_doctor_name, "Complete blood count");
    }
}

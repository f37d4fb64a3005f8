/*
 * One test puts on the replacement server a doctor, two billing treatment categories, a patient
 * and a treatment plan for that patient. The plan has two detail rows pointing at the two
 * categories. The test opens the patient's profile and taps the treatment plan card on the
 * timeline. It builds the procedures screen from the intent that tap started and polls its
 * recycler until two procedure names show.
 */
package com.priridex.droid.ray.contacts;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.PracticePatients.record;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.testsupport.PracticePatients;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * A treatment plan the server holds for a patient reaches the device through the patient's own
 * sync when the patient's profile opens from the practice home's patients, and its card on the
 * timeline opens the plan's procedures.
 */
@RunWith(RobolectricTestRunner.class)
public class TreatmentPlanDetailsScreenTest {

    @Test
    public void thePlanFromTheTimelineListsItsProcedures() {
        Application app = ApplicationProvider.getApplicationContext();
        PracticePatients.start(app);
        // The plan's doctor_id 71 refers to this doctor.
        ReplacementServer.put("doctors", "71", record("id", 71, "practice_id", 1, "name", "Dr Maya Ellis",
                "color_in_calendar", "blue,#1E5AA8", "soft_deleted", false));
        // Category names are what the procedure rows show, reached through each detail's
        // treatment_category_id.
        ReplacementServer.put("billing_treatment_categories", "11", record("id", 11, "practice_id", 1, "name", "Scaling",
                "soft_deleted", false));
        ReplacementServer.put("billing_treatment_categories", "12", record("id", 12, "practice_id", 1, "name", "Filling",
                "soft_deleted", false));
        ReplacementServer.put("patients", "61", record("id", 61, "practice_id", 1, "name", "Nina Shah",
                "soft_deleted", false, "modified_at", ReplacementServer.now()));
        // The details are nested in the plan: 401 points at category 11 for 1000.0 and 402 at
        // category 12 for 500.0. So the plan should list both category names.
        ReplacementServer.put("treatmentplans", "301", record("id", 301, "practice_id", 1, "patient_id", 61,
                "doctor_id", 71, "generated_on", "2026-12-01", "soft_deleted", false, "details", List.of(
                        record("id", 401, "treatment_plan_id", 301, "treatment_category_id", 11, "unit_cost", 1000.0,
                                "quantity", 1, "total_cost", 1000.0, "soft_deleted", false),
                        record("id", 402, "treatment_plan_id", 301, "treatment_category_id", 12, "unit_cost", 500.0,
                                "quantity", 1, "total_cost", 500.0, "soft_deleted", false))));

        PatientProfileActivity profile = PracticePatients.openPatient(app, "Nina Shah");
        // The tap goes to the plan's card on the profile timeline, found by the
        // treatment_plan_layout id.
        PracticePatients.tapTimeline(profile, R.id.treatment_plan_layout);

        // The procedures screen is built from the intent the tap started, so the plan it shows
        // comes from that intent.
        Activity plan = Robolectric.buildActivity(TreatmentPlansProceduresDetailsActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        RecyclerView procedures = plan.findViewById(R.id.recycler_view_plans_procedures);
        List<String> shown = new ArrayList<>();
        waitFor(() -> {
            shown.clear();
            for (View row : PracticePatients.rows(procedures)) {
                TextView name = row.findViewById(R.id.treatment_plan_procedure_txtview);
                // Rows without the procedure name view are skipped, so only procedure rows count
                // toward the two.
                if (name != null) {
                    shown.add(name.getText().toString());
                }
            }
            return shown.size() == 2;
        });
        // The names are sorted in natural order, so the check does not depend on the order the
        // screen lists them in.
        shown.sort(null);
        assertEquals(List.of("Filling", "Scaling"), shown);
    }
}

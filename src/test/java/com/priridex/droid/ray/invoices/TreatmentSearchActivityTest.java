/*
 * Drives the procedure picker that a patient profile's Add bill button opens, with categories
 * seeded on the replacement server. The first test checks the item counter, the stepper's minus
 * that un-picks, and the toast that refuses Next when nothing is picked. It then bills Filling and
 * checks the server invoice holds one line at 500. The second test recreates the picker and checks
 * that Next still passes on the patient id from the profile's intent.
 */
package com.priridex.droid.ray.invoices;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.PracticePatients.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.contacts.PatientProfileActivity;
import com.priridex.droid.testsupport.PracticePatients;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import replacement.server.ReplacementServer;

import java.util.List;
import java.util.Map;

/** Picking procedures to bill: the picker opens with nothing picked, Next needs one, the bill holds what was picked. */
@RunWith(RobolectricTestRunner.class)
public class TreatmentSearchActivityTest {

    @Test
    public void nextIsRefusedUntilSomethingIsPicked() {
        // The paid practice lists two procedures; its patient's profile, Add bill: the procedure picker.
        Application app = ApplicationProvider.getApplicationContext();
        PracticePatients.start(app);
        // Both categories are visible and not soft deleted, the flags these tests give each
        // category the picker is meant to list.
        ReplacementServer.put("billing_treatment_categories", "11", record("id", 11, "practice_id", 1, "name", "Scaling",
                "default_cost", 1000.0, "visible", true, "soft_deleted", false));
        ReplacementServer.put("billing_treatment_categories", "12", record("id", 12, "practice_id", 1, "name", "Filling",
                "default_cost", 500.0, "visible", true, "soft_deleted", false));
        ReplacementServer.put("patients", "77", record("id", 77, "practice_id", 1, "name", "Arjun Rao",
                "soft_deleted", false, "modified_at", ReplacementServer.now()));
        PatientProfileActivity profile = PracticePatients.openPatient(app, "Arjun Rao");
        profile.findViewById(R.id.action_add_invoice).performClick();
        ActivityController<TreatmentSearchActivity> pickerScreen = Robolectric.buildActivity(TreatmentSearchActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup();
        TreatmentSearchActivity picker = pickerScreen.get();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // Scaling's row is only looked up, never clicked, so it stays unpicked and the bill below
        // holds Filling alone.
        PracticePatients.row(list, R.id.tv_row_treatment_category, "Scaling");

        // Filling picked counts alone; taken off again, nothing is picked and Next is refused.
        View filling = PracticePatients.row(list, R.id.tv_row_treatment_category, "Filling");
        filling.performClick();
        // One tap picks Filling at quantity 1, which the counter reads as "1 item".
        assertEquals("1 item", ((TextView) picker.findViewById(R.id.tv_item_no)).getText().toString());
        // Its stepper's minus and plus show apart, each with its sign.
        ViewsApart.assertShown(filling.findViewById(R.id.subtractor), filling.findViewById(R.id.adder));
        ViewsApart.assertApart(filling.findViewById(R.id.subtractor), filling.findViewById(R.id.adder));
        // Minus at quantity 1 takes Filling off again, leaving nothing picked.
        filling.findViewById(R.id.subtractor).performClick();
        picker.findViewById(R.id.layout_next).performClick();
        // Next with nothing picked shows the select_procedure toast and the picker stays open.
        assertEquals(picker.getString(R.string.select_procedure), ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        // Picked again, the bill holds Filling alone.
        filling.performClick();
        picker.findViewById(R.id.layout_next).performClick();
        // The picker is torn down before the bill screen is built from the intent its Next
        // started.
        pickerScreen.pause().stop().destroy();
        InvoiceSummaryActivity bill = Robolectric.buildActivity(InvoiceSummaryActivity.class,
                shadowOf(picker).getNextStartedActivity()).setup().get();
        bill.findViewById(R.id.btn_proceed_payment).performClick();
        waitFor(bill::isFinishing);
        // The invoice's details list holds one entry per billed line on the server.
        List<?> lines = (List<?>) ReplacementServer.get("billing_invoices", "1").get("details");
        assertEquals(1, lines.size());
        // Worked number: 1 × Filling's 500 default cost = 500, and no Scaling line is present.
        assertEquals(500.0, ((Number) ((Map<?, ?>) lines.get(0)).get("total_cost")).doubleValue(), 0.001);
    }

    @Test
    public void afterARotationNextStillBillsThePatient() {
        Application app = ApplicationProvider.getApplicationContext();
        PracticePatients.start(app);
        ReplacementServer.put("billing_treatment_categories", "12", record("id", 12, "practice_id", 1, "name", "Filling",
                "default_cost", 500.0, "visible", true, "soft_deleted", false));
        ReplacementServer.put("patients", "77", record("id", 77, "practice_id", 1, "name", "Arjun Rao",
                "soft_deleted", false, "modified_at", ReplacementServer.now()));
        PatientProfileActivity profile = PracticePatients.openPatient(app, "Arjun Rao");
        profile.findViewById(R.id.action_add_invoice).performClick();
        Intent open = shadowOf(profile).getNextStartedActivity();
        // 0 is the default when the extra is missing, so a non-zero id shows the profile passed
        // the patient.
        int patientId = open.getIntExtra("bundle_patient_id", 0);
        assertNotEquals(0, patientId);

        // The picker turned, Filling picked: Next hands the summary the same patient.
        TreatmentSearchActivity picker = Robolectric.buildActivity(TreatmentSearchActivity.class, open).setup().recreate().get();
        // After recreate, the list and its rows belong to the new activity instance, so they are
        // looked up again.
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        PracticePatients.row(list, R.id.tv_row_treatment_category, "Filling").performClick();
        picker.findViewById(R.id.layout_next).performClick();
        // The id Next hands the bill summary matches the one the profile sent, so it survived the
        // recreation.
        assertEquals(patientId, shadowOf(picker).getNextStartedActivity().getIntExtra("bundle_patient_id", 0));
    }
}

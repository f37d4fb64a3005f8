/*
 * Walks a stored prescription through its screens under Robolectric, on records seeded in
 * ReplacementServer before the patient is opened. Each step clicks a view and takes the intent
 * that screen started with getNextStartedActivity. It then builds the next activity from that
 * intent and hands results back with receiveResult, since Robolectric neither starts activities
 * nor delivers their results by itself. Sharing and saving are awaited with waitFor, on the
 * server's records or on the screen finishing. The lab test is removed and the drug replaced in
 * the same summary, and its single save is then checked on the server.
 */
package com.priridex.droid.ray.prescription;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.PracticePatients.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.contacts.PatientProfileActivity;
import com.priridex.droid.ray.entity.PrescriptionDetail;
import com.priridex.droid.testsupport.PracticePatients;
import com.priridex.droid.testsupport.ViewsApart;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import replacement.server.ReplacementServer;

/**
 * A prescription the server holds for a patient, opened from the patient's timeline: shared from
 * its details by mail; edited in the builder's summary, where its lab test opens its details and
 * is removed, and its drug opens its doses (with the drug's strength), where a related drug of the
 * catalogue replaces it; the summary saves the change on the server, and the details that open and
 * the timeline show the new drug.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionBuilderScreensTest {

    @Test
    public void thePrescriptionIsSharedAndItsDrugAndLabTestEditedFromTheSummary() {
        Application app = ApplicationProvider.getApplicationContext();
        PracticePatients.start(app);
        ReplacementServer.put("doctors", "71", record("id", 71, "practice_id", 1, "name", "Dr Maya Ellis",
                "color_in_calendar", "blue,#1E5AA8", "soft_deleted", false));
        ReplacementServer.put("patients", "61", record("id", 61, "practice_id", 1, "name", "Nina Shah",
                "primary_email", "nina.shah@mail.example", "soft_deleted", false, "modified_at", ReplacementServer.now()));
        // The same drug map is stored as a clinic drug and nested as the prescription line's drug;
        // its default dosage 500 with unit mg is what the editor later shows as the strength 500
        // mg.
        Map<String, Object> amoxicillin = record("id", 41, "practice_id", 1, "name", "Amoxicillin",
                "display_string", "Amoxicillin 500 mg", "prefix", "Capsule", "default_dosage", "500",
                "default_dosage_unit", "mg", "is_global_drug", false, "soft_deleted", false);
        ReplacementServer.put("clinic_drugs", "41", amoxicillin);
        // Order 601 holds one test with panel_id 0, and the prescription below points to it
        // through its lab order key, so removing that test leaves the order with none.
        ReplacementServer.put("clinic_lab_orders", "601", record("id", 601, "practice_id", 1, "patient_id", 61,
                "doctor_id", 71, "prescribed_on", "2026-12-01", "soft_deleted", false, "order_details", List.of(record(
                        "id", 6011, "order_id", 601, "test_id", 9, "panel_id", 0, "soft_deleted", false,
                        "lab_test", record("id", 9, "name", "Complete blood count")))));
        ReplacementServer.put("clinic_prescriptions", "501", record("id", 501, "practice_id", 1, "patient_id", 61,
                "doctor_id", 71, "prescribed_on", "2026-12-01", "lab_order_priridex_id", 601, "soft_deleted", false,
                "details", List.of(record("id", 5011, "prescription_id", 501, "drug_id", 41, "frequency", "1-0-1",
                        "morning_units", 1, "afternoon_units", 0, "night_units", 1, "duration", 5, "duration_unit", "Days", "soft_deleted", false, "drug", amoxicillin))));

        PatientProfileActivity profile = PracticePatients.openPatient(app, "Nina Shah");
        // Touching the timeline card that holds the drug layout starts the prescription's details,
        // whose intent then builds that screen.
        PracticePatients.touch(PracticePatients.timeline(profile),
                PracticePatients.row(PracticePatients.timeline(profile), R.id.layout_drug1, null));
        PrescriptionDetailsActivity details = Robolectric.buildActivity(PrescriptionDetailsActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        // The returned row is unused; the call only requires a drug row in the details list before
        // the menu is used.
        PracticePatients.row(details.findViewById(R.id.recycler_view_prescription), R.id.tv_drug_name, null);

        // Shared by mail to the patient's address.
        shadowOf(details).clickMenuItem(R.id.action_share);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        share.findViewById(R.id.layout_ray_email).performClick();
        // The latest dialog is the email prompt the email option opened, filled with the patient's
        // primary email.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("nina.shah@mail.example", ((EditText) dialog.findViewById(R.id.email_id)).getText().toString());
        dialog.findViewById(R.id.dialog_alert_btn_1).performClick();
        // Sharing reaches the server asynchronously, so the test waits for the share record keyed
        // by prescription id and channel before reading it.
        waitFor(() -> ReplacementServer.get("billing_shares", "prescription-501-email") != null);
        assertEquals("nina.shah@mail.example", ReplacementServer.get("billing_shares", "prescription-501-email").get("email"));

        // Edited: the lab test's details open from the summary and it is removed.
        shadowOf(details).clickMenuItem(R.id.action_edit);
        Intent edit = shadowOf(details).getNextStartedActivity();
        PrescriptionSummaryActivity summary = Robolectric.buildActivity(PrescriptionSummaryActivity.class, edit).setup().get();
        RecyclerView items = summary.findViewById(R.id.recyclerView);
        // Tapping the lab test's row in the summary list starts the lab test's detail screen.
        PracticePatients.row(items, R.id.panel_test_name, null).performClick();
        Intent testIntent = shadowOf(summary).getNextStartedActivity();
        LabTestDetailActivity test = Robolectric.buildActivity(LabTestDetailActivity.class, testIntent).setup().get();
        assertEquals("Complete blood count", ((TextView) test.findViewById(R.id.tv_lab_test_name)).getText().toString());
        Toolbar bar = test.findViewById(R.id.toolbar);
        assertEquals("Lab test", String.valueOf(bar.getTitle()));
        // The toolbar must sit above the test name, so the name is not hidden under it.
        ViewsApart.assertAbove(bar, test.findViewById(R.id.tv_lab_test_name));
        shadowOf(test).clickMenuItem(R.id.action_remove);
        // Remove asks for confirmation, and button 1 of the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_btn_1).performClick();
        // The removal reaches the summary only through this call, which passes the detail screen's
        // result code and intent to it as an activity result.
        shadowOf(summary).receiveResult(testIntent, shadowOf(test).getResultCode(), shadowOf(test).getResultIntent());

        // The drug's doses open from the summary; the change is saved on the server.
        PracticePatients.row(items, R.id.drug_name, null).performClick();
        Intent drugIntent = shadowOf(summary).getNextStartedActivity();
        DrugEditActivity doses = Robolectric.buildActivity(DrugEditActivity.class, drugIntent).setup().get();
        assertEquals("Amoxicillin 500 mg", ((TextView) doses.findViewById(R.id.tv_drug_name)).getText().toString());
        assertEquals("500 mg", ((TextView) doses.findViewById(R.id.tv_drug_strength)).getText().toString());
        // A related drug of the server's catalogue replaces it.
        doses.findViewById(R.id.drug_chooser_layout).performClick();
        Intent chooserIntent = shadowOf(doses).getNextStartedActivity();
        DrugChooserActivity chooser = Robolectric.buildActivity(DrugChooserActivity.class, chooserIntent).setup().get();
        RecyclerView drugs = chooser.findViewById(R.id.recycler_view);
        // Picking the 250 mg syrup row, which the seeded clinic drugs do not contain, replaces the
        // drug; the chooser's result then goes back to the editor the same way as above.
        PracticePatients.row(drugs, R.id.text_view, "Amoxicillin 250 mg Syrup Generic Pharma,syrup").performClick();
        shadowOf(doses).receiveResult(chooserIntent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("Amoxicillin 250 mg Syrup", ((TextView) doses.findViewById(R.id.tv_drug_name)).getText().toString());
        ((EditText) doses.findViewById(R.id.btn_noon_dose)).setText("1");
        // With the noon dose set to 1 just above, the frequency 1-0-1 becomes 1-1-1. Save ends the
        // editor with its result, which the next call delivers to the summary.
        shadowOf(doses).clickMenuItem(R.id.action_save);
        shadowOf(summary).receiveResult(drugIntent, shadowOf(doses).getResultCode(), shadowOf(doses).getResultIntent());
        // Idling the main looper lets the summary apply the editor's result before its save button
        // is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        summary.findViewById(R.id.btn_save_prescription).performClick();
        // Saving is asynchronous and ends with the summary finishing, so the server is read only
        // after that.
        waitFor(summary::isFinishing);
        // The prescription keeps its id 501, so the saved line is read back as the first entry of
        // its details list.
        Map<?, ?> line = (Map<?, ?>) ((List<?>) ReplacementServer.get("clinic_prescriptions", "501").get("details")).get(0);
        assertEquals("1-1-1", line.get("frequency"));
        // The replacement drug goes out by global_drug_id with drug_id null, unlike the template
        // case below, where the practice's drug goes by drug_id.
        assertEquals(null, line.get("drug_id"));
        assertNotNull(line.get("global_drug_id"));
        // Its only lab test removed, the lab order is deleted.
        assertEquals(true, ReplacementServer.get("clinic_lab_orders", "601").get("soft_deleted"));
        // The details that open and the patient's timeline show the drug it was changed to.
        details = Robolectric.buildActivity(PrescriptionDetailsActivity.class,
                shadowOf(summary).getNextStartedActivity()).setup().get();
        // After saving, the summary started the details screen built just above, and its list must
        // hold a row with the new drug name.
        View changed = PracticePatients.row(details.findViewById(R.id.recycler_view_prescription), R.id.tv_drug_name,
                "Amoxicillin 250 mg Syrup");
        ViewsApart.assertShown(changed.findViewById(R.id.tv_drug_name));
        // The timeline row, found by its top text, shows the new drug as well.
        PracticePatients.row(PracticePatients.timeline(profile), R.id.text_view_top, "Amoxicillin 250 mg Syrup");
    }

    /**
     * A template of the practice's catalogue, picked in the builder, brings its drug with its doses into the summary;
     * the drug's line opens them in the editor, and the saved prescription sends the practice's drug by drug_id.
     */
    @Test
    public void aPickedTemplateBringsItsDrugWithItsDosesIntoTheSummary() {
        Application app = ApplicationProvider.getApplicationContext();
        PracticePatients.start(app);
        ReplacementServer.put("patients", "62", record("id", 62, "practice_id", 1, "name", "Ravi Iyer",
                "soft_deleted", false, "modified_at", ReplacementServer.now()));
        PatientProfileActivity profile = PracticePatients.openPatient(app, "Ravi Iyer");
        profile.findViewById(R.id.action_add_prescription).performClick();
        PrescriptionSearchActivity builder = Robolectric.buildActivity(PrescriptionSearchActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        // The templates tab is index 1 of the pager, and its list is read straight from the
        // fragment's field.
        RecyclerView templates = ((PrescriptionItemFragment) builder.pagerAdapter.getFragment(1)).recyclerView;
        PracticePatients.row(templates, R.id.tv_drug_name, "Viral fever").performClick();
        // Picking a template finishes the builder after starting the summary, whose intent is read
        // once the builder is finishing.
        waitFor(builder::isFinishing);
        PrescriptionSummaryActivity summary = Robolectric.buildActivity(PrescriptionSummaryActivity.class,
                shadowOf(builder).getNextStartedActivity()).setup().get();
        View line = PracticePatients.row(summary.findViewById(R.id.recyclerView), R.id.drug_name, "Paracetamol 500 mg");
        assertEquals("1-1-1 After food", ((TextView) line.findViewById(R.id.tv_drug_frequency)).getText().toString());
        assertEquals("3 Days", ((TextView) line.findViewById(R.id.tv_drug_duration)).getText().toString());
        PrescriptionDetail drug = summary.prescriptionItems.drugs.get(0);
        // The units are doubles, so concatenation prints them as 1.0. Intake 1.0 Tablet with 1.0
        // at morning, afternoon and night matches the 1-1-1 shown on the line.
        assertEquals("1.0 Tablet, 1.0-1.0-1.0", drug.intake + " " + drug.intake_unit + ", "
                + drug.morning_units + "-" + drug.afternoon_units + "-" + drug.night_units);

        // The line opens its doses in the editor; a changed dose is saved, and the server gets the
        // practice's drug by drug_id.
        line.performClick();
        Intent drugIntent = shadowOf(summary).getNextStartedActivity();
        DrugEditActivity doses = Robolectric.buildActivity(DrugEditActivity.class, drugIntent).setup().get();
        assertEquals("Paracetamol 500 mg", ((TextView) doses.findViewById(R.id.tv_drug_name)).getText().toString());
        assertEquals("500 mg", ((TextView) doses.findViewById(R.id.tv_drug_strength)).getText().toString());
        assertEquals("tablet", ((TextView) doses.findViewById(R.id.tv_prefix_drug_type)).getText().toString());
        assertEquals("1 1 1", ((EditText) doses.findViewById(R.id.btn_morning_dose)).getText() + " "
                + ((EditText) doses.findViewById(R.id.btn_noon_dose)).getText() + " "
                + ((EditText) doses.findViewById(R.id.btn_night_dose)).getText());
        ((EditText) doses.findViewById(R.id.btn_night_dose)).setText("0");
        // With the night dose set to 0 just above, saving turns 1-1-1 into 1-1-0.
        shadowOf(doses).clickMenuItem(R.id.action_save);
        shadowOf(summary).receiveResult(drugIntent, shadowOf(doses).getResultCode(), shadowOf(doses).getResultIntent());
        // Idling lets the summary apply the editor's result before save is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        summary.findViewById(R.id.btn_save_prescription).performClick();
        waitFor(summary::isFinishing);
        // The test does not know the new prescription's id, so it finds the prescription on the
        // server by patient_id 62.
        Map<?, ?> sent = (Map<?, ?>) ((List<?>) ReplacementServer.find("clinic_prescriptions", "patient_id", 62)
                .get("details")).get(0);
        assertEquals("1-1-0", sent.get("frequency"));
        // The template's practice drug goes out by drug_id, so global_drug_id stays null.
        assertEquals(201, ((Number) sent.get("drug_id")).intValue());
        assertEquals(null, sent.get("global_drug_id"));
    }
}

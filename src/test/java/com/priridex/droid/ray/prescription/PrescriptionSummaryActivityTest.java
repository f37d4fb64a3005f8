/*
 * Each test builds PrescriptionSummaryActivity from an intent carrying a patient and either the
 * picked items or a prescription to edit. It then clicks Save and waits with waitFor until the
 * screen finishes or its progress dialog hides. The checks read three things: what the replacement
 * server stored, what the app's content provider holds, and the intent the summary started next,
 * whose extras carry the saved record's server id. setUp runs before each test so the server
 * starts empty; the server ids asserted as "1" rely on that reset.
 */
package com.priridex.droid.ray.prescription;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.PracticePatients.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.data.provider.AppDataProvider;
import app.data.tables.DrugTable;

import com.priridex.droid.R;
import com.priridex.droid.ray.contacts.PatientProfileActivity;
import com.priridex.droid.ray.entity.LabOrder;
import com.priridex.droid.ray.entity.LabOrderDetail;
import com.priridex.droid.ray.entity.LabTest;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.PrescriptionDetail;
import com.priridex.droid.ray.entity.Prescriptions;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.testsupport.PracticePatients;
import com.priridex.mozart.entity.Drug;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import replacement.server.ReplacementServer;

import java.util.List;
import java.util.Map;

/**
 * A prescription of the drugs picked for a patient is saved on the server, kept locally, and its
 * details open; lab tests picked alone become a lab order.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionSummaryActivityTest {

    /**
     * Runs before every test, so a record saved by one test can never satisfy another test's
     * lookup by id.
     */
    @Before
    public void setUp() {
        // ensureStarted comes before reset so that the server exists before its state is cleared.
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Context context = ApplicationProvider.getApplicationContext();
        // commit writes the preference synchronously, so the practice id is stored before any
        // activity below is built.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("current_practice_id", "5").commit();
    }

    @Test
    public void theDrugsPickedAreSavedAsAPrescriptionAndItsDetailsOpen() {
        Drug drug = new Drug();
        // The practice's drug as the server seeds it (practice-catalog.json).
        drug.priridexId = 201;
        drug.isGlobalDrug = false;
        drug.name = "Paracetamol";
        drug.displayString = "Paracetamol 500 mg";
        // The frequency set here is the value the server's stored detail is checked against below,
        // so the two must change together.
        PrescriptionDetail line = new PrescriptionDetail();
        line.drug = drug;
        line.drug_id = 201;
        line.frequency = "1-0-1";
        line.food_precedence = "After food";
        line.duration = 5;
        line.duration_unit = "Days";
        // The payload travels under the "prescription_list" extra: drugs is a list of line items,
        // and tests is keyed by the lab test's id.
        PrescriptionSearchActivity.PrescriptionItemDetails items = new PrescriptionSearchActivity.PrescriptionItemDetails();
        items.drugs.add(line);
        Patients.Patient patient = new Patients.Patient();
        patient.priridex_id = 77;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PrescriptionSummaryActivity.class)
                .putExtra("patient", patient)
                .putExtra("prescription_list", items);
        // setup() drives the activity through create, start and resume, so its Save button exists
        // before the click.
        PrescriptionSummaryActivity activity = Robolectric.buildActivity(PrescriptionSummaryActivity.class, intent).setup().get();

        activity.findViewById(R.id.btn_save_prescription).performClick();
        // isFinishing turns true once the summary closes after the save, so the checks below see
        // the state it left behind.
        waitFor(activity::isFinishing);

        // After setUp's reset the first prescription the server stores is expected under id "1";
        // null here means the save never reached the server.
        Map<String, Object> saved = ReplacementServer.get("clinic_prescriptions", "1");
        assertNotNull(saved);
        assertEquals(77, ((Number) saved.get("patient_id")).intValue());
        List<?> details = (List<?>) saved.get("details");
        assertEquals(1, details.size());
        assertEquals("1-0-1", ((Map<?, ?>) details.get(0)).get("frequency"));
        // A single detail row under prescription_id 1 shows the device keeps the server's answer
        // under the server's id.
        try (Cursor stored = activity.getContentResolver().query(AppDataProvider.PRESCRIPTION_DETAIL_URI, null,
                "prescription_id = ?", new String[]{"1"}, null)) {
            assertEquals(1, stored.getCount());
        }
        // The device keeps the drug as the server answers it, with its name (the details show it).
        try (Cursor drugRow = activity.getContentResolver().query(DrugTable.CONTENT_URI,
                new String[]{"display_string"}, "priridex_id = ?", new String[]{"201"}, null)) {
            assertTrue(drugRow.moveToFirst());
            assertEquals("Paracetamol 500 mg", drugRow.getString(0));
        }
        // Takes the first intent the summary started; the 0 passed to getIntExtra is the default,
        // returned when the rx_priridex_id extra is absent.
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrescriptionDetailsActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(1, shown.getIntExtra("rx_priridex_id", 0));
    }

    @Test
    public void labTestsAloneAreOrderedAsALabOrder() {
        // Only a lab test is picked and drugs stays empty, which is the case that routes the save
        // to a lab order.
        LabTest bloodCount = new LabTest();
        bloodCount.priridex_id = 9;
        bloodCount.name = "Complete blood count";
        PrescriptionSearchActivity.PrescriptionItemDetails items = new PrescriptionSearchActivity.PrescriptionItemDetails();
        // The map key 9 matches the test's priridex_id, and the server's order detail is checked
        // for that id below.
        items.tests.put(9, bloodCount);
        Patients.Patient patient = new Patients.Patient();
        patient.priridex_id = 77;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PrescriptionSummaryActivity.class)
                .putExtra("patient", patient)
                .putExtra("prescription_list", items);
        PrescriptionSummaryActivity activity = Robolectric.buildActivity(PrescriptionSummaryActivity.class, intent).setup().get();

        activity.findViewById(R.id.btn_save_prescription).performClick();
        waitFor(activity::isFinishing);

        // With no drugs picked, the save lands in clinic_lab_orders, and the test id is read from
        // the first entry of order_details.
        Map<String, Object> order = ReplacementServer.get("clinic_lab_orders", "1");
        assertNotNull(order);
        assertEquals(9, ((Number) ((Map<?, ?>) ((List<?>) order.get("order_details")).get(0)).get("test_id")).intValue());
        // Nothing under clinic_prescriptions id 1 shows that a lab-test-only pick creates no
        // prescription on the server.
        assertEquals(null, ReplacementServer.get("clinic_prescriptions", "1"));
        // Local lab orders are matched on priridex_id, the id the server gave the order.
        try (Cursor stored = activity.getContentResolver().query(LabOrder.CONTENT_URI, null,
                "priridex_id = ?", new String[]{"1"}, null)) {
            assertEquals(1, stored.getCount());
        }
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrescriptionDetailsActivity.class.getName(), shown.getComponent().getClassName());
        // For a lab-only save the details screen is opened with lab_order_id rather than
        // rx_priridex_id.
        assertEquals(1, shown.getIntExtra("lab_order_id", 0));
    }

    @Test
    public void aSavedPrescriptionsLabTestKeepsItsNameOnItsDetailsAfterThePatientSyncs() {
        Application app = ApplicationProvider.getApplicationContext();
        PracticePatients.start(app);
        // The patient record goes to the server before openPatients, as key and value pairs, with
        // practice_id 1 and a current modified_at.
        ReplacementServer.put("patients", "61", record("id", 61, "practice_id", 1, "name", "Nina Shah",
                "soft_deleted", false, "modified_at", ReplacementServer.now()));
        RayHomeActivity home = PracticePatients.openPatients(app);
        // Paracetamol and the Complete Blood Count of the practice's catalog (practice-catalog.json).
        Drug drug = new Drug();
        drug.priridexId = 201;
        drug.name = "Paracetamol";
        PrescriptionDetail line = new PrescriptionDetail();
        line.drug = drug;
        line.drug_id = 201;
        LabTest bloodCount = new LabTest();
        bloodCount.priridex_id = 301;
        bloodCount.name = "Complete Blood Count";
        PrescriptionSearchActivity.PrescriptionItemDetails items = new PrescriptionSearchActivity.PrescriptionItemDetails();
        items.drugs.add(line);
        // Both a drug and a lab test are picked, so this save carries a lab order along with the
        // prescription.
        items.tests.put(301, bloodCount);
        Patients.Patient patient = new Patients.Patient();
        // Id 61 matches the server's patient record, so the saved prescription belongs to the
        // patient whose profile is opened below.
        patient.priridex_id = 61;
        PrescriptionSummaryActivity summary = Robolectric.buildActivity(PrescriptionSummaryActivity.class,
                new Intent(app, PrescriptionSummaryActivity.class).putExtra("patient", patient)
                        .putExtra("prescription_list", items)).setup().get();
        summary.findViewById(R.id.btn_save_prescription).performClick();
        waitFor(summary::isFinishing);

        // The patient's sync brings the saved prescription's lab order; its details show the test by name.
        PatientProfileActivity profile = PracticePatients.openPatient(app, home, "Nina Shah");
        // Taps the timeline row holding a layout_drug1 view, with null given as the text; the
        // profile then starts the details screen, whose intent is used next.
        PracticePatients.touch(PracticePatients.timeline(profile),
                PracticePatients.row(PracticePatients.timeline(profile), R.id.layout_drug1, null));
        PrescriptionDetailsActivity details = Robolectric.buildActivity(PrescriptionDetailsActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        RecyclerView list = details.findViewById(R.id.recycler_view_prescription);
        // The last step looks up a row of the details list whose text_view_doctor_name view reads
        // the lab test's name.
        PracticePatients.row(list, R.id.text_view_doctor_name, "Complete Blood Count");
    }

    /**
     * A prescription opened for editing has its lab test removed; the save fails as the lab order
     * is not on the server for a while, and the user presses Save again: the second try removes
     * the order and saves the prescription.
     */
    @Test
    public void anEditThatFailedIsTriedAgain() {
        Drug drug = new Drug();
        drug.priridexId = 201;
        drug.name = "Paracetamol";
        PrescriptionDetail line = new PrescriptionDetail();
        line.drug = drug;
        line.drug_id = 201;
        line.frequency = "1-0-1";
        LabOrderDetail bloodCount = new LabOrderDetail();
        // A null panel_id keeps this as a single test rather than a panel; 301 is the id the
        // removal result below refers to.
        bloodCount.panel_id = null;
        bloodCount.lab_test.priridex_id = 301;
        bloodCount.lab_test.name = "Complete Blood Count";
        Prescriptions.Prescription prescription = new Prescriptions.Prescription();
        prescription.priridex_id = 5;
        prescription.details.add(line);
        // The prescription carries lab order 8 holding test 301; the second save soft-deletes
        // order 8 on the server.
        prescription.labOrder.priridex_id = 8;
        prescription.labOrder.order_details.add(bloodCount);
        Patients.Patient patient = new Patients.Patient();
        patient.priridex_id = 77;
        // Only prescription 5 is put on the server here, so when the first save runs there is no
        // lab order 8.
        ReplacementServer.put("clinic_prescriptions", "5", record("id", 5, "patient_id", 77));
        // The summary opens on this existing prescription through the bundle_prescription extra,
        // with mode extra 2.
        PrescriptionSummaryActivity activity = Robolectric.buildActivity(PrescriptionSummaryActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), PrescriptionSummaryActivity.class)
                        .putExtra("patient", patient).putExtra("bundle_mode_add_edit", 2)
                        .putExtra("bundle_prescription", prescription)).setup().get();
        // The lab test's screen hands back "deleted".
        activity.onActivityResult(2, 2, new Intent().putExtra("bundle_test_panel_priridex_id", 301));

        activity.findViewById(R.id.btn_save_prescription).performClick();
        // Read right after the click, the latest dialog is the save's progress dialog; the test
        // waits for it to hide because the failed save leaves the activity open.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // Lab order 8 is put only between the two clicks, so just the second save finds it.
        ReplacementServer.put("clinic_lab_orders", "8", record("id", 8, "patient_id", 77));
        activity.findViewById(R.id.btn_save_prescription).performClick();
        waitFor(activity::isFinishing);

        // The removed order stays on the server with soft_deleted true rather than being deleted.
        assertEquals(true, ReplacementServer.get("clinic_lab_orders", "8").get("soft_deleted"));
        // The details screen opens with the edited prescription's own id 5, not a new id.
        assertEquals(5, shadowOf(activity).getNextStartedActivity().getIntExtra("rx_priridex_id", 0));
    }
}

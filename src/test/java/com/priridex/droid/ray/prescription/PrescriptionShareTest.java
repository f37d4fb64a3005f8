package com.priridex.droid.ray.prescription;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.PrescriptionDetail;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.testsupport.SeededPractice;
import com.priridex.mozart.entity.Drug;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import replacement.server.ReplacementServer;

/** A prescription saved from the builder is shared from its details: mailed to the patient through the server. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionShareTest {

    @Test
    public void theSavedPrescriptionIsMailedToThePatient() {
        Context context = ApplicationProvider.getApplicationContext();
        SeededPractice.signInAndPay(context);
        Map<String, Object> amoxicillin = new LinkedHashMap<>();
        amoxicillin.put("id", 41);
        amoxicillin.put("name", "Amoxicillin");
        amoxicillin.put("display_string", "Amoxicillin 500 mg");
        amoxicillin.put("prefix", "Capsule");
        ReplacementServer.put("clinic_drugs", "41", amoxicillin);
        Drug drug = new Drug();
        drug.priridexId = 41;
        drug.isGlobalDrug = false;
        drug.displayString = "Amoxicillin 500 mg";
        PrescriptionDetail line = new PrescriptionDetail();
        line.drug = drug;
        line.drug_id = 41;
        line.frequency = "1-0-1";
        line.duration = 5;
        line.duration_unit = "Days";
        PrescriptionSearchActivity.PrescriptionItemDetails items = new PrescriptionSearchActivity.PrescriptionItemDetails();
        items.drugs.add(line);
        Patients.Patient patient = new Patients.Patient();
        patient.priridex_id = 77;
        patient.name = "Kavya Rao";
        patient.primary_email = "kavya.rao@mail.example";
        PrescriptionSummaryActivity summary = Robolectric.buildActivity(PrescriptionSummaryActivity.class,
                new Intent(context, PrescriptionSummaryActivity.class).putExtra("patient", patient)
                        .putExtra("prescription_list", items)).setup().get();
        summary.findViewById(R.id.btn_save_prescription).performClick();
        SeededSignIn.waitFor(summary::isFinishing);

        PrescriptionDetailsActivity details = Robolectric.buildActivity(PrescriptionDetailsActivity.class,
                shadowOf(summary).getNextStartedActivity()).setup().get();
        RecyclerView list = details.findViewById(R.id.recycler_view_prescription);
        SeededSignIn.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewById(R.id.tv_drug_name) != null;
        });
        details.getSupportFragmentManager().findFragmentByTag("Prescription Fragment")
                .onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        share.findViewById(R.id.layout_ray_email).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("kavya.rao@mail.example", ((EditText) dialog.findViewById(R.id.email_id)).getText().toString());
        dialog.findViewById(R.id.dialog_alert_btn_1).performClick();

        SeededSignIn.waitFor(() -> ReplacementServer.get("billing_shares", "prescription-1-email") != null);
        assertEquals("kavya.rao@mail.example", ReplacementServer.get("billing_shares", "prescription-1-email").get("email"));
    }
}

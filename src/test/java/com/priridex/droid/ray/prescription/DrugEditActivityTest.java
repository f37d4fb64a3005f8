package com.priridex.droid.ray.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.entity.PrescriptionDetail;
import com.priridex.mozart.entity.Drug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

/** A drug's doses and duration are set and handed back to the prescription, its frequency written as morning-noon-night. */
@RunWith(RobolectricTestRunner.class)
public class DrugEditActivityTest {

    @Test
    public void theDosesAndDurationGoBackToThePrescription() {
        Drug drug = new Drug();
        drug.priridexId = 41;
        drug.isGlobalDrug = false;
        drug.displayString = "Amoxicillin 500 mg";
        drug.defaultDosage = "500";
        drug.defaultDosageUnit = "mg";
        drug.prefix = "Capsule";
        drug.defaultInstruction = "";
        PrescriptionDetail detail = new PrescriptionDetail();
        detail.drug = drug;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DrugEditActivity.class)
                .setAction("action_add_prescription_detail")
                .putExtra("bundle_prescription_detail", detail)
                .putExtra("bundle_drug_index", 0);
        DrugEditActivity activity = Robolectric.buildActivity(DrugEditActivity.class, intent).setup().get();
        assertEquals("Amoxicillin 500 mg", ((TextView) activity.findViewById(R.id.tv_drug_name)).getText().toString());

        ((EditText) activity.findViewById(R.id.btn_morning_dose)).setText("1");
        ((EditText) activity.findViewById(R.id.btn_noon_dose)).setText("0");
        ((EditText) activity.findViewById(R.id.btn_night_dose)).setText("1");
        ((EditText) activity.findViewById(R.id.edit_text_duration)).setText("5");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));

        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_FIRST_USER, shadow.getResultCode());
        PrescriptionDetail saved = shadow.getResultIntent().getParcelableExtra("bundle_prescription_detail");
        assertEquals("1-0-1", saved.frequency);
        assertEquals(5, saved.duration.intValue());
        assertEquals("500", saved.dosage);
    }
}

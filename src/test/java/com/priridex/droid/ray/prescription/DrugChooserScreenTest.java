package com.priridex.droid.ray.prescription;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.PrescriptionDetail;
import com.priridex.droid.testsupport.SeededPractice;
import com.priridex.mozart.entity.Drug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A drug's doses, opened from the prescription's summary, offer the related drugs of the server's
 * catalogue; the one the doctor picks replaces the drug.
 */
@RunWith(RobolectricTestRunner.class)
public class DrugChooserScreenTest {

    @Test
    public void aRelatedDrugFromTheCatalogueReplacesTheDrug() {
        Context context = ApplicationProvider.getApplicationContext();
        SeededPractice.signInAndPay(context);
        Drug drug = new Drug();
        drug.priridexId = 41;
        drug.name = "Amoxicillin";
        drug.displayString = "Amoxicillin 500 mg";
        drug.isGlobalDrug = false;
        drug.prefix = "Capsule";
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
        PrescriptionSummaryActivity summary = Robolectric.buildActivity(PrescriptionSummaryActivity.class,
                new Intent(context, PrescriptionSummaryActivity.class).putExtra("patient", patient)
                        .putExtra("prescription_list", items)).setup().get();
        RecyclerView list = summary.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.drug_name) != null) {
                list.getChildAt(i).performClick();
            }
        }
        DrugEditActivity doses = Robolectric.buildActivity(DrugEditActivity.class,
                shadowOf(summary).getNextStartedActivity()).setup().get();

        doses.findViewById(R.id.drug_chooser_layout).performClick();
        ShadowActivity.IntentForResult open = shadowOf(doses).getNextStartedActivityForResult();
        DrugChooserActivity chooser = Robolectric.buildActivity(DrugChooserActivity.class, open.intent).setup().get();
        RecyclerView drugs = chooser.findViewById(R.id.recycler_view);
        // The drug itself, then the catalogue's related drugs.
        waitFor(() -> drugs.getAdapter().getItemCount() == 2);
        drugs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        drugs.layout(0, 0, 1080, 1920);
        assertEquals("Amoxicillin 500 mg", ((TextView) drugs.getChildAt(0).findViewById(R.id.text_view)).getText().toString());
        assertEquals("Amoxicillin 250 mg Syrup Generic Pharma,syrup",
                ((TextView) drugs.getChildAt(1).findViewById(R.id.text_view)).getText().toString());
        drugs.getChildAt(1).performClick();

        shadowOf(doses).receiveResult(open.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("Amoxicillin 250 mg Syrup", ((TextView) doses.findViewById(R.id.tv_drug_name)).getText().toString());
    }
}

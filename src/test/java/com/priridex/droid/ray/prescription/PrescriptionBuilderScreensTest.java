package com.priridex.droid.ray.prescription;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.entity.LabTest;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.PrescriptionDetail;
import com.priridex.droid.testsupport.SeededPractice;
import com.priridex.mozart.entity.Drug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the prescription builder's summary, a drug's row opens its doses and a lab test's row its details. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionBuilderScreensTest {

    @Test
    public void theDrugAndTheLabTestOpenFromTheSummary() {
        Context context = ApplicationProvider.getApplicationContext();
        SeededPractice.signInAndPay(context);
        Drug drug = new Drug();
        drug.priridexId = 41;
        drug.name = "Amoxicillin";
        drug.displayString = "Amoxicillin 500 mg";
        drug.isGlobalDrug = false;
        drug.prefix = "Capsule";
        drug.defaultDosage = "500";
        drug.defaultDosageUnit = "mg";
        PrescriptionDetail line = new PrescriptionDetail();
        line.drug = drug;
        line.drug_id = 41;
        line.frequency = "1-0-1";
        line.duration = 5;
        line.duration_unit = "Days";
        LabTest bloodCount = new LabTest();
        bloodCount.priridex_id = 9;
        bloodCount.name = "Complete blood count";
        PrescriptionSearchActivity.PrescriptionItemDetails items = new PrescriptionSearchActivity.PrescriptionItemDetails();
        items.drugs.add(line);
        items.tests.put(9, bloodCount);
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

        tap(list, R.id.drug_name);
        DrugEditActivity doses = Robolectric.buildActivity(DrugEditActivity.class,
                shadowOf(summary).getNextStartedActivity()).setup().get();
        assertEquals("Amoxicillin 500 mg", ((TextView) doses.findViewById(R.id.tv_drug_name)).getText().toString());

        tap(list, R.id.panel_test_name);
        LabTestDetailActivity test = Robolectric.buildActivity(LabTestDetailActivity.class,
                shadowOf(summary).getNextStartedActivity()).setup().get();
        assertEquals("Complete blood count", ((TextView) test.findViewById(R.id.tv_lab_test_name)).getText().toString());
    }

    /** Taps the row that holds a view of the id. */
    private static void tap(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + list.getResources().getResourceEntryName(id));
    }
}

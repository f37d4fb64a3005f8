package com.priridex.droid.prescription;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;
import com.priridex.droid.prescription.view.DrugActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

import java.util.LinkedHashMap;
import java.util.Map;

/** The prescription screen, opened as the end of a consult opens it, lists the drugs the server finds. */
@RunWith(RobolectricTestRunner.class)
public class DrugSearchFlowTest {

    @Before
    public void startServer() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
    }

    @Test
    public void aSearchFromTheSummaryListsTheServersDrugs() {
        // The consult's patient, whom the new prescription is written for.
        Map<String, Object> patient = new LinkedHashMap<>();
        patient.put("patient_name", "Asha");
        patient.put("patient_gender", "f");
        patient.put("patient_age", "34");
        ReplacementServer.put("prescriptionpatients", "41", patient);
        DrugActivity activity = ConsultPrescription.open();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("prescription_fragment") != null
                && activity.findViewById(R.id.btn_add_drugs) != null);
        activity.findViewById(R.id.btn_add_drugs).performClick();
        waitFor(() -> activity.findViewById(R.id.search_view) != null);
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery("para", true);

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String name = ((TextView) list.getChildAt(0).findViewById(R.id.tv_search_item_title)).getText().toString();
        assertTrue(name, name.toLowerCase().contains("para"));
        assertTrue(ReplacementServer.requests().toString().contains("/fabric/prescription/drugs/search"));

        // A tap on the drug opens its dosage form, whose choices (the condition among them) show.
        list.getChildAt(0).performClick();
        waitFor(() -> {
            View screen = activity.getWindow().getDecorView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            RecyclerView conditions = activity.findViewById(R.id.rv_timing);
            return conditions != null && com.priridex.droid.testsupport.ViewTexts.texts(conditions).contains("before food");
        });
    }
}

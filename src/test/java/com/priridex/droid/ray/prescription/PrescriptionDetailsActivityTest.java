package com.priridex.droid.ray.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.data.provider.AppDataProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.PrescriptionDetail;
import com.priridex.mozart.entity.Drug;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** A saved prescription's details show its drugs, from what the server kept; its drugs can be kept as a template. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionDetailsActivityTest {

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Map<String, Object> amoxicillin = new LinkedHashMap<>();
        amoxicillin.put("id", 41);
        amoxicillin.put("name", "Amoxicillin");
        amoxicillin.put("display_string", "Amoxicillin 500 mg");
        amoxicillin.put("prefix", "Capsule");
        ReplacementServer.put("clinic_drugs", "41", amoxicillin);
        // The practice the app acts for (its role token names it to the server) and its row.
        ReplacementServer.put("ray_role_tokens", "role-token-5", Map.of("practice_id", 5));
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("current_practice_id", "5")
                .putString("current_auth_token", "role-token-5").commit();
        ContentValues practice = new ContentValues();
        practice.put("practice_id", 5);
        practice.put("user_role_id", 1);
        practice.put("name", "City Clinic");
        practice.put("role_name", "owner");
        context.getContentResolver().insert(AppDataProvider.PRACTICES_URI, practice);
    }

    @Test
    public void theSavedPrescriptionShowsItsDrug() {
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
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PrescriptionSummaryActivity.class)
                .putExtra("patient", patient)
                .putExtra("prescription_list", items);
        PrescriptionSummaryActivity summary = Robolectric.buildActivity(PrescriptionSummaryActivity.class, intent).setup().get();
        summary.findViewById(R.id.btn_save_prescription).performClick();
        waitFor(summary::isFinishing);

        Intent shown = shadowOf(summary).getNextStartedActivity();
        PrescriptionDetailsActivity details = Robolectric.buildActivity(PrescriptionDetailsActivity.class, shown).setup().get();
        assertEquals(details.getString(R.string.prescription_header),
                ((TextView) details.findViewById(R.id.text_view_header)).getText().toString());
        RecyclerView list = details.findViewById(R.id.recycler_view_prescription);
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View name = list.findViewById(R.id.tv_drug_name);
            return name != null && ((TextView) name).getText().toString().contains("Amoxicillin 500 mg");
        });

        // Kept as a template (what the template dialog does with the name typed).
        PrescriptionDetailsFragment fragment = (PrescriptionDetailsFragment)
                details.getSupportFragmentManager().findFragmentByTag("Prescription Fragment");
        fragment.saveTemplate("Sore throat");
        waitFor(() -> ReplacementServer.get("clinic_prescription_templates", "1") != null);
        Map<String, Object> template = ReplacementServer.get("clinic_prescription_templates", "1");
        assertEquals("Sore throat", template.get("name"));
        Map<?, ?> templateLine = (Map<?, ?>) ((java.util.List<?>) template.get("details")).get(0);
        assertEquals(41, ((Number) templateLine.get("drug_id")).intValue());
        assertEquals("1-0-1", templateLine.get("frequency"));
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}

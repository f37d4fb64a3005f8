package com.priridex.droid.ray.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.data.provider.AppDataProvider;
import app.data.tables.DoctorTable;
import app.data.tables.TreatmentCategoryTable;

import com.priridex.droid.R;
import com.priridex.droid.common.database.PartnerAppDatabase;
import com.priridex.droid.ray.entity.Patients;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A patient's treatment plan, written through the data provider, is listed procedure by procedure. */
@RunWith(RobolectricTestRunner.class)
public class TreatmentPlanDetailsScreenTest {

    @Test
    public void thePlansProceduresAreListed() {
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("current_practice_id", "5").commit();
        // treatmentcategory is created by the tax/category tables' change; made here only where it is absent.
        PartnerAppDatabase.getInstance(context).getOpenHelper().getWritableDatabase().execSQL(
                "CREATE TABLE IF NOT EXISTS treatmentcategory (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " priridex_id INTEGER UNIQUE, name TEXT)");
        ContentResolver resolver = context.getContentResolver();
        resolver.insert(DoctorTable.contentUri, values("priridex_id", 71, "practice_id", 5, "name", "Dr Maya Ellis",
                "color_in_calendar", "blue,#1E5AA8"));
        resolver.insert(TreatmentCategoryTable.contentUri, values("priridex_id", 11, "name", "Scaling"));
        resolver.insert(TreatmentCategoryTable.contentUri, values("priridex_id", 12, "name", "Filling"));
        Uri plan = resolver.insert(AppDataProvider.TREATMENT_PLAN_URI, values("priridex_id", 301, "patient_id", 4001,
                "doctor_id", 71, "generated_on", "2026-12-01", "total_cost", 1500.0, "discount_amount", 100.0,
                "soft_deleted", 0));
        resolver.insert(AppDataProvider.TREATMENT_PLAN_DETAIL_URI, values("priridex_id", 401, "treatment_plan_id", 301,
                "treatment_category_id", 11, "total_cost", 1000.0, "discount_amount", 100.0, "used", 0,
                "quantity", 1, "description", "upper left", "soft_deleted", 0));
        resolver.insert(AppDataProvider.TREATMENT_PLAN_DETAIL_URI, values("priridex_id", 402, "treatment_plan_id", 301,
                "treatment_category_id", 12, "total_cost", 500.0, "discount_amount", 0.0, "used", 0,
                "quantity", 1, "description", "lower right", "soft_deleted", 0));

        Patients.Patient patient = new Patients.Patient();
        patient.priridex_id = 4001;
        patient.practice_id = 5;
        Intent intent = new Intent(context, TreatmentPlansProceduresDetailsActivity.class)
                .putExtra("action_mode", 0)
                .putExtra("treatment_plan_local_id", (int) ContentUris.parseId(plan))
                .putExtra("patient", patient);
        TreatmentPlansProceduresDetailsActivity activity =
                Robolectric.buildActivity(TreatmentPlansProceduresDetailsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view_plans_procedures);
        waitFor(() -> activity.items.size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.treatment_plan_procedure_txtview);
            if (name != null) {
                shown.add(name.getText().toString());
            }
        }
        shown.sort(null);
        assertEquals(java.util.Arrays.asList("Filling", "Scaling"), shown);
    }

    private static ContentValues values(Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof Integer) {
                values.put((String) pairs[i], (Integer) value);
            } else if (value instanceof Double) {
                values.put((String) pairs[i], (Double) value);
            } else {
                values.put((String) pairs[i], (String) value);
            }
        }
        return values;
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

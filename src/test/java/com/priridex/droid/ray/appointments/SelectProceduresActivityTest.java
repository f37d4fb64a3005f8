package com.priridex.droid.ray.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.data.tables.TreatmentCategoryTable;

import com.priridex.droid.R;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.TreatmentPlanDetail;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The procedure picker lists the practice's visible procedures; tapping one twice and saving
 * returns it with quantity 2.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectProceduresActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("current_practice_id", "5").commit();
        app.getContentResolver().delete(TreatmentCategoryTable.CONTENT_URI, "practice_id = ?", new String[]{"5"});
        category(301, "Scaling", 800, true);
        category(302, "Whitening", 2500, false);
    }

    private void category(int id, String name, double cost, boolean visible) {
        ContentValues values = new ContentValues();
        values.put("priridex_id", id);
        values.put("practice_id", 5);
        values.put("name", name);
        values.put("default_cost", cost);
        values.put("visible", visible ? 1 : 0);
        values.put("soft_deleted", 0);
        app.getContentResolver().insert(TreatmentCategoryTable.CONTENT_URI, values);
    }

    @Test
    public void aPickedProcedureIsReturnedWithItsCount() {
        Intent intent = new Intent(app, SelectProceduresActivity.class)
                .putExtra("patient", new Patients.Patient());
        SelectProceduresActivity picker = Robolectric.buildActivity(SelectProceduresActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        waitFor(() -> {
            layout(list);
            return list.findViewById(R.id.tv_row_treatment_category) != null;
        });
        View row = list.findViewById(R.id.treatment);
        assertEquals("Scaling", ((TextView) row.findViewById(R.id.tv_row_treatment_category)).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount() - 1); // the hidden procedure is not listed; the last row adds one

        row.performClick();
        row.performClick();
        picker.findViewById(R.id.toolbar_button).performClick();

        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<TreatmentPlanDetail> picked = shadow.getResultIntent().getParcelableArrayListExtra("selected_treatment_list");
        assertNotNull(picked);
        assertEquals(1, picked.size());
        assertEquals("Scaling", picked.get(0).categoryName);
        assertEquals(2, (int) picked.get(0).quantity);
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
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

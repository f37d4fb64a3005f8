/*
 * Tests that the procedure picker returns what was tapped. The test seeds two server procedure
 * categories, one of them hidden, requests a calendar sync and waits until both sit in the local
 * table. It then builds SelectProceduresActivity straight from an intent carrying an empty
 * Patients.Patient. It lays the list out until a category row exists, taps that row twice,
 * confirms with the toolbar button and reads the activity's result intent.
 */
package com.priridex.droid.ray.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.TreatmentPlanDetail;
import com.priridex.droid.testsupport.SeededPractice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.consultation.data.SyncScheduler;
import app.data.tables.TreatmentCategoryTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import replacement.server.ReplacementServer;

/**
 * The procedure picker (nothing in the app opens it, so it starts from its intent) lists the
 * visible procedures the practice sync brought from the server; one tapped twice comes back with
 * quantity 2.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectProceduresActivityTest {

    @Test
    public void aPickedProcedureIsReturnedWithItsCount() {
        Context context = ApplicationProvider.getApplicationContext();
        SeededPractice.signInAndPay(context);
        // Clears categories an earlier test stored, so the count of two waited for below comes
        // only from this sync.
        context.getContentResolver().delete(TreatmentCategoryTable.CONTENT_URI, null, null);
        category(301, "Scaling", 800, true);
        // Visible false: this category is synced to the device but is expected to stay out of the
        // picker's list.
        category(302, "Whitening", 2500, false);
        new SyncScheduler(context).requestCalendarSync(SeededPractice.PRACTICE_ID);
        // The hidden category is stored too, so the local table reaches two rows, not one.
        SeededSignIn.waitFor(() -> {
            try (Cursor categories = context.getContentResolver().query(TreatmentCategoryTable.CONTENT_URI, null, null, null, null)) {
                return categories.getCount() == 2;
            }
        });

        SelectProceduresActivity picker = Robolectric.buildActivity(SelectProceduresActivity.class,
                new Intent(context, SelectProceduresActivity.class).putExtra("patient", new Patients.Patient())).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // The layout sits inside the check because rows appear only after the adapter fills. Each
        // round re-measures, so newly bound rows get views.
        SeededSignIn.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewById(R.id.tv_row_treatment_category) != null;
        });
        // The first matching row is the Scaling one, since it is the only visible procedure.
        View row = list.findViewById(R.id.treatment);
        assertEquals("Scaling", ((TextView) row.findViewById(R.id.tv_row_treatment_category)).getText().toString());
        assertEquals(1, list.getAdapter().getItemCount() - 1); // the hidden procedure is not listed; the last row adds one

        // Two taps on the same row are expected to add up to quantity 2, not to select and then
        // deselect it.
        row.performClick();
        row.performClick();
        // The toolbar button is what hands the picks back as RESULT_OK.
        picker.findViewById(R.id.toolbar_button).performClick();

        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<TreatmentPlanDetail> picked = shadow.getResultIntent().getParcelableArrayListExtra("selected_treatment_list");
        assertNotNull(picked);
        assertEquals(1, picked.size());
        assertEquals("Scaling", picked.get(0).categoryName);
        assertEquals(2, (int) picked.get(0).quantity);
    }

    private static void category(int id, String name, double cost, boolean visible) {
        ReplacementServer.put("billing_treatment_categories", String.valueOf(id), new LinkedHashMap<>(Map.of(
                "id", id, "practice_id", 1, "name", name, "default_cost", cost, "visible", visible,
                "soft_deleted", false, "modified_at", ReplacementServer.now())));
    }
}

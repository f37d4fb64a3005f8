/*
 * Seeds the replacement server with two doctors for the practice, one soft-deleted, and syncs them
 * into the local doctor table. It then follows a bill item's doctor row through the doctor filter
 * and back. The item is built from a treatment extra, and its doctor row starts the filter. The
 * filter's row is tapped, and the filter's result is replayed into the item, whose shown doctor
 * name and doctor id are checked. The local table holds both synced doctors, while the filter
 * lists one.
 */
package com.priridex.droid.ray.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.ray.entity.Treatments.Treatment;
import com.priridex.droid.ray.invoices.InvoiceItemDetailActivity;
import com.priridex.droid.testsupport.SeededPractice;

import java.util.LinkedHashMap;
import java.util.Map;

import app.consultation.data.SyncScheduler;
import app.data.tables.DoctorTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/**
 * A bill item's doctor: the item's doctor row opens the doctor filter, which lists the practice's
 * doctors the sync brought from the server (not one deleted there); the one tapped comes back to the item.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterDoctorActivityTest {

    @Test
    public void theTappedDoctorComesBackToTheBillItem() {
        Context context = ApplicationProvider.getApplicationContext();
        SeededPractice.signInAndPay(context);
        // Local doctor rows are emptied after sign-in, so only the sync below fills the table.
        context.getContentResolver().delete(DoctorTable.CONTENT_URI, null, null);
        // A practice whose doctors are these alone (not the account's own, which the server holds for it).
        ReplacementServer.remove("doctors", "1");
        // Two doctors for practice 1: Asha Rao, active, with id 11, and Old Partner, soft-deleted,
        // with id 12.
        doctor(11, "Asha Rao", false);
        doctor(12, "Old Partner", true);
        // The calendar sync brings the doctors into the local table; the wait passes once both
        // rows are stored, the deleted one too.
        new SyncScheduler(context).requestCalendarSync(SeededPractice.PRACTICE_ID);
        SeededSignIn.waitFor(() -> {
            try (Cursor doctors = context.getContentResolver().query(DoctorTable.CONTENT_URI, null, null, null, null)) {
                return doctors.getCount() == 2;
            }
        });

        // A one-unit item at 500 assigned to doctor 12, the deleted one, so a doctor picked in the
        // filter visibly replaces it.
        Treatment cleaning = new Treatment();
        cleaning.name = "Cleaning";
        cleaning.unit_cost = 500.0;
        cleaning.quantity = 1;
        cleaning.doctor_id = 12;
        // The item screen takes the treatment and its position in the bill through the intent
        // extras.
        InvoiceItemDetailActivity item = Robolectric.buildActivity(InvoiceItemDetailActivity.class,
                new Intent(context, InvoiceItemDetailActivity.class).putExtra("invoice_item_extra", cleaning)
                        .putExtra("edit_position_extra", 0)).setup().get();
        // The doctor row starts the filter; the started intent is replayed to build it.
        item.findViewById(R.id.invoice_doctor_layout).performClick();
        Intent open = shadowOf(item).getNextStartedActivity();
        FilterDoctorActivity filter = Robolectric.buildActivity(FilterDoctorActivity.class, open).setup().get();
        RecyclerView list = filter.findViewById(R.id.recycler_view);
        // The filter's list fills asynchronously; once it has rows, exactly one must be there,
        // with the deleted doctor left out.
        SeededSignIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measure specs of 0 are unspecified, letting the list size itself before the layout
        // creates its row views.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The only row is Asha Rao.
        list.getChildAt(0).performClick();

        // Tapping a row sets an OK result and finishes the filter.
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        assertTrue(filter.isFinishing());
        // The result is handed to the item by hand, with the intent that started the filter.
        shadowOf(item).receiveResult(open, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        TextView shown = item.findViewById(R.id.tv_row_doctor);
        SeededSignIn.waitFor(() -> shown.getText().toString().contains("Asha Rao"));
        // The item's doctor now carries id 11, replacing the 12 it opened with.
        assertEquals(11, (int) item.doctor.priridexId);
    }

    /**
     * Puts a doctor record for practice 1 on the server. Map.of is immutable, so the fields are
     * copied into a mutable LinkedHashMap, and modified_at is set to the server's current time.
     */
    private static void doctor(int id, String name, boolean deleted) {
        ReplacementServer.put("doctors", String.valueOf(id), new LinkedHashMap<>(Map.of("id", id, "practice_id", 1,
                "name", name, "color_in_calendar", "#FFFFFF,#1E5AA8", "soft_deleted", deleted,
                "modified_at", ReplacementServer.now())));
    }
}

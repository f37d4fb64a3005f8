package com.priridex.droid.ray.invoices;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.data.provider.AppDataProvider;
import app.data.tables.TreatmentCategoryTable;

import com.priridex.droid.R;
import com.priridex.droid.ray.entity.Tax;
import com.priridex.droid.ray.entity.Treatments.Treatment;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import replacement.server.ReplacementServer;

import java.util.ArrayList;
import java.util.Map;

/** A new bill of the items picked for a patient: its total with taxes, then billed on the server and kept locally. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceSummaryActivityTest {

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("current_practice_id", "5").commit();
        // The app's database outlives a test in this host: no treatment an earlier test left.
        context.getContentResolver().delete(AppDataProvider.TREATMENT_URI, null, null);
    }

    @Test
    public void aNewBillShowsItsTotalThenIsBilledOnTheServerAndOpensThePayment() {
        Treatment cleaning = new Treatment();
        cleaning.treatment_category_id = 31;
        cleaning.name = "Cleaning";
        cleaning.unit_cost = 500.0;
        cleaning.quantity = 2;
        cleaning.patient_id = 77;
        Tax gst = new Tax();
        gst.priridexId = 3;
        gst.name = "GST";
        gst.value = 10.0;
        cleaning.taxes.add(gst);
        ArrayList<Treatment> items = new ArrayList<>();
        items.add(cleaning);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InvoiceSummaryActivity.class)
                .putExtra("bundle_patient_id", 77)
                .putParcelableArrayListExtra("treatment_items", items);
        InvoiceSummaryActivity activity = Robolectric.buildActivity(InvoiceSummaryActivity.class, intent).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.total_amount)).getText().toString().contains("1,000.00"));
        assertTrue(((TextView) activity.findViewById(R.id.total_payment_amount)).getText().toString().contains("1,100.00"));
        // Add discount and proceed show with their words in the window; add discount opens the discount editor.
        View window = activity.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        TextView addDiscount = activity.findViewById(R.id.add_discount);
        TextView proceed = activity.findViewById(R.id.btn_proceed_payment);
        assertTrue(addDiscount.isShown() && addDiscount.getHeight() > 0 && proceed.isShown() && proceed.getHeight() > 0);
        assertEquals("Add discount", addDiscount.getText().toString());
        assertEquals("Proceed to payment", proceed.getText().toString());
        // The guide shows with its close image until that is tapped.
        ViewGroup guide = activity.findViewById(R.id.layout_update);
        ViewsApart.assertShown(guide.getChildAt(0), activity.findViewById(R.id.image_view_close_guide));
        activity.findViewById(R.id.image_view_close_guide).performClick();
        assertEquals(View.GONE, guide.getVisibility());
        addDiscount.performClick();
        assertEquals(InvoiceEditDiscountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        proceed.performClick();
        waitFor(activity::isFinishing);

        Map<String, Object> invoice = ReplacementServer.get("billing_invoices", "1");
        assertNotNull(invoice);
        assertEquals(1000.0, ((Number) invoice.get("total_cost")).doubleValue(), 0.001);
        assertEquals(100.0, ((Number) invoice.get("total_tax")).doubleValue(), 0.001);
        assertEquals(77, ((Number) ReplacementServer.get("billing_treatments", "1").get("patient_id")).intValue());
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentSummaryActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals(1, payment.getIntExtra("bundle_invoice_priridex_id", 0));
        try (Cursor stored = activity.getContentResolver().query(AppDataProvider.INVOICE_URI, null,
                "priridex_id = ?", new String[]{"1"}, null)) {
            assertEquals(1, stored.getCount());
        }
        // The device keeps the billed treatment at its cost (the patient's completed procedures show it).
        try (Cursor treatment = activity.getContentResolver().query(AppDataProvider.TREATMENT_URI, new String[]{"cost"},
                "priridex_id = ?", new String[]{"1"}, null)) {
            assertTrue(treatment.moveToFirst());
            assertEquals(1000.0, treatment.getDouble(0), 0.001);
        }
    }

    /**
     * An amount discount of 2 over three items, two of them costing 1 each, goes to those two:
     * the taxed item keeps its whole cost, so its tax and the total to pay stay right.
     */
    @Test
    public void anAmountDiscountLeftOverForTheCheapItemsIsGivenOnlyOnce() {
        ArrayList<Treatment> items = new ArrayList<>();
        items.add(item("Bandage", 1.0, null));
        items.add(item("Cotton", 1.0, null));
        Tax gst = new Tax();
        gst.priridexId = 3;
        gst.name = "GST";
        gst.value = 10.0;
        items.add(item("Root canal", 100.0, gst));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InvoiceSummaryActivity.class)
                .putExtra("bundle_patient_id", 77)
                .putParcelableArrayListExtra("treatment_items", items);
        InvoiceSummaryActivity activity = Robolectric.buildActivity(InvoiceSummaryActivity.class, intent).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.total_payment_amount)).getText().toString().contains("112.00"));

        activity.findViewById(R.id.add_discount).performClick();
        Intent discountScreen = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(discountScreen, Activity.RESULT_OK,
                new Intent().putExtra("discount_extra", new Discount(0, 2)));

        assertTrue(((TextView) activity.findViewById(R.id.total_payment_amount)).getText().toString().contains("110.00"));
    }

    /**
     * A bill opened for editing, Filling added, fails on the server: the user stays and presses
     * again. The second try still reaches the bill, with the cleaning it holds and the Filling made
     * the first time, not made again.
     */
    @Test
    public void anEditThatFailedIsTriedAgainWithTheSameItems() {
        Context context = ApplicationProvider.getApplicationContext();
        // No bill lines an earlier test left; the cleaning's category as the practice sync keeps it.
        context.getContentResolver().delete(AppDataProvider.INVOICE_URI, null, null);
        context.getContentResolver().delete(AppDataProvider.INVOICE_DETAILS_URI, null, null);
        ContentValues category = new ContentValues();
        category.put("priridex_id", 31);
        category.put("practice_id", 5);
        category.put("name", "Cleaning");
        category.put("visible", 1);
        category.put("soft_deleted", 0);
        context.getContentResolver().insert(TreatmentCategoryTable.CONTENT_URI, category);
        PaymentSummaryActivityTest.billOneCleaning();

        Intent edit = new Intent(context, InvoiceSummaryActivity.class).putExtra("invoice_id", 1)
                .putExtra("invoice_number", "INV1").putExtra("bundle_patient_id", 77);
        ActivityController<InvoiceSummaryActivity> screen = Robolectric.buildActivity(InvoiceSummaryActivity.class, edit).setup();
        InvoiceSummaryActivity summary = screen.get();
        waitFor(() -> summary.treatments.size() == 1);
        // The procedure picker hands back the bill's items with Filling added.
        ArrayList<Treatment> items = new ArrayList<>(summary.treatments);
        items.add(item("Filling", 500.0, null));
        screen.newIntent(new Intent(context, InvoiceSummaryActivity.class).putExtra("bundle_patient_id", 77)
                .putParcelableArrayListExtra("treatment_items", items));

        // The bill is not on the server for a while: each try fails at its change.
        Map<String, Object> bill = ReplacementServer.remove("billing_invoices", "1");
        for (int i = 0; i < 2; i++) {
            summary.findViewById(R.id.btn_proceed_payment).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            waitFor(() -> !progress.isShowing());
        }
        ReplacementServer.put("billing_invoices", "1", bill);

        assertEquals(2, ReplacementServer.requests().stream().filter("PATCH api.clinic.example/invoices/1"::equals).count());
        assertEquals(2, ReplacementServer.all("billing_treatments").size());
    }

    private static Treatment item(String name, double cost, Tax tax) {
        Treatment treatment = new Treatment();
        treatment.name = name;
        treatment.unit_cost = cost;
        treatment.quantity = 1;
        treatment.patient_id = 77;
        if (tax != null) {
            treatment.taxes.add(tax);
        }
        return treatment;
    }
}

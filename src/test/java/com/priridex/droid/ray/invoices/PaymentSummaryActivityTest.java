package com.priridex.droid.ray.invoices;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.contacts.PatientTimelineFragment;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.Tax;
import com.priridex.droid.ray.entity.Treatments.Treatment;
import com.priridex.droid.testsupport.ViewsApart;

import app.data.provider.AppDataProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import replacement.server.ReplacementServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * After a bill is made, the payment screen collects what is due against its lines on the server,
 * and the invoice's detail screen then shows the invoice and the payment.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentSummaryActivityTest {

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        actForPractice5();
        // The server's ids start again: no payment lines an earlier test left on the device.
        ApplicationProvider.getApplicationContext().getContentResolver().delete(AppDataProvider.PAYMENT_DETAILS_URI, null, null);
    }

    /** The current practice is 5, with its role token, which the billing service knows the practice by. */
    static void actForPractice5() {
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("current_practice_id", "5")
                .putString("current_auth_token", "role-token-5").commit();
        ReplacementServer.put("ray_role_tokens", "role-token-5", Map.of("practice_id", 5));
    }

    @Test
    public void theAmountDueIsPaidOnTheServerAndTheInvoiceShowsIt() {
        // The app's database outlives a test in this host: no payment an earlier test left.
        ApplicationProvider.getApplicationContext().getContentResolver().delete(AppDataProvider.PAYMENT_URI, null, null);
        Intent paymentIntent = billOneCleaning();
        PaymentSummaryActivity payment = Robolectric.buildActivity(PaymentSummaryActivity.class, paymentIntent).setup().get();
        RecyclerView list = payment.findViewById(R.id.recyclerView);
        waitFor(() -> {
            layOut(list);
            return list.getAdapter().getItemCount() > 0 && payment.payableAmount > 0;
        });
        assertEquals(1100.0, payment.payableAmount, 0.001);
        // The header shows the bill's date, the day the server made it.
        assertEquals(new SimpleDateFormat("d MMMM yyyy", Locale.US).format(new Date()),
                ((TextView) list.findViewById(R.id.text_view_date)).getText().toString());

        // The guide shows above Save until its close image is tapped.
        ViewGroup guide = payment.findViewById(R.id.layout_update);
        ViewsApart.assertShown(guide.getChildAt(0), payment.findViewById(R.id.image_view_close_guide),
                payment.findViewById(R.id.btn_save_payment));
        payment.findViewById(R.id.image_view_close_guide).performClick();
        assertEquals(View.GONE, guide.getVisibility());

        payment.findViewById(R.id.btn_save_payment).performClick();
        waitFor(payment::isFinishing);

        Map<String, Object> paid = ReplacementServer.get("billing_payments", "1");
        assertNotNull(paid);
        assertEquals(1100.0, ((Number) paid.get("amount_paid")).doubleValue(), 0.001);
        assertEquals(1100.0, ((Number) ReplacementServer.get("billing_invoices", "1").get("total_paid")).doubleValue(), 0.001);

        Intent detailIntent = shadowOf(payment).getNextStartedActivity();
        assertEquals(InvoiceDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        InvoiceDetailActivity detail = Robolectric.buildActivity(InvoiceDetailActivity.class, detailIntent).setup().get();
        RecyclerView detailList = detail.findViewById(R.id.recyclerView);
        waitFor(() -> {
            layOut(detailList);
            return detailList.findViewById(R.id.invoiceNumber) != null
                    && "INV1".equalsIgnoreCase(((TextView) detailList.findViewById(R.id.invoiceNumber)).getText().toString());
        });

        // The patient's timeline lists the payment as paid against the invoice, not as credit added.
        Patients.Patient patient = new Patients.Patient();
        patient.priridex_id = 77;
        try (Cursor credits = new PatientTimelineFragment.TimelineLoader(detail, patient).queryPayments(detail, patient)) {
            assertEquals(0, credits.getCount());
        }

        // Its payments can be cancelled from the invoice.
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.action_cancel_payment));
        assertEquals(CancelPaymentsActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAdvanceLeftFromABillPaysTheNextAndGoesDown() {
        ApplicationProvider.getApplicationContext().getContentResolver().delete(AppDataProvider.PAYMENT_URI, null, null);
        // The first bill of 1100 is paid with 1800: 700 is kept as the patient's advance.
        PaymentSummaryActivity first = collect(billOneCleaning());
        first.findViewById(R.id.layout_payment_amount).performClick();
        ((TextView) first.findViewById(R.id.edit_text_amount)).setText("1800");
        first.findViewById(R.id.text_view_save).performClick();
        first.findViewById(R.id.btn_save_payment).performClick();
        waitFor(first::isFinishing);
        assertEquals(700.0, ((Number) ReplacementServer.get("billing_payments", "1").get("advance_amount")).doubleValue(), 0.001);

        // The next bill shows the advance and collects the 400 it leaves.
        PaymentSummaryActivity next = collect(billOneCleaning());
        assertEquals("Rs 700.00", ((TextView) next.findViewById(R.id.text_view_advance_payment)).getText().toString());
        assertEquals(400.0, next.payableAmount, 0.001);
        next.findViewById(R.id.btn_save_payment).performClick();
        waitFor(next::isFinishing);

        assertEquals("Payment done", ShadowToast.getTextOfLatestToast());
        assertEquals(0.0, ((Number) ReplacementServer.get("billing_payments", "1").get("advance_amount")).doubleValue(), 0.001);
        assertEquals(1100.0, ((Number) ReplacementServer.get("billing_invoices", "2").get("total_paid")).doubleValue(), 0.001);
    }

    /** An advance drawn on by the next bill still reads, on the server and the device, the 1800 it was paid with. */
    @Test
    public void anAdvanceDrawnOnKeepsTheAmountItWasPaidWith() {
        ApplicationProvider.getApplicationContext().getContentResolver().delete(AppDataProvider.PAYMENT_URI, null, null);
        PaymentSummaryActivity first = collect(billOneCleaning());
        first.findViewById(R.id.layout_payment_amount).performClick();
        ((TextView) first.findViewById(R.id.edit_text_amount)).setText("1800");
        first.findViewById(R.id.text_view_save).performClick();
        first.findViewById(R.id.btn_save_payment).performClick();
        waitFor(first::isFinishing);

        PaymentSummaryActivity next = collect(billOneCleaning());
        next.findViewById(R.id.btn_save_payment).performClick();
        waitFor(next::isFinishing);

        assertEquals(1800.0, ((Number) ReplacementServer.get("billing_payments", "1").get("amount_paid")).doubleValue(), 0.001);
        try (Cursor stored = next.getContentResolver().query(AppDataProvider.PAYMENT_URI, new String[]{"amount_paid"},
                "priridex_id = ?", new String[]{"1"}, null)) {
            assertTrue(stored.moveToFirst());
            assertEquals(1800.0, stored.getDouble(0), 0.001);
        }
    }

    /** A bill paid in part, opened for payment again, lists the earlier payment: its amount beside "Amount paid". */
    @Test
    public void anEarlierPaymentsRowReadsItsLabel() {
        ApplicationProvider.getApplicationContext().getContentResolver().delete(AppDataProvider.PAYMENT_URI, null, null);
        PaymentSummaryActivity payment = collect(billOneCleaning());
        ((TextView) payment.findViewById(R.id.edit_text_amount)).setText("500");
        payment.findViewById(R.id.btn_save_payment).performClick();
        waitFor(payment::isFinishing);
        InvoiceDetailActivity detail = Robolectric.buildActivity(InvoiceDetailActivity.class,
                shadowOf(payment).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.btn_collect_payment).performClick();

        PaymentSummaryActivity rest = collect(shadowOf(detail).getNextStartedActivity());
        View paid = ((RecyclerView) rest.findViewById(R.id.recyclerView)).getChildAt(1);
        TextView label = paid.findViewById(R.id.text_view_amount_label);
        assertEquals("Amount paid", label.getText().toString());
        assertTrue(((TextView) paid.findViewById(R.id.text_view_amount)).getText().toString().contains("500"));
        ViewsApart.assertShown(label, paid.findViewById(R.id.text_view_amount));
        ViewsApart.assertApart(label, paid.findViewById(R.id.text_view_amount));
    }

    /** A card number begun and then left for cash does not hold back the cash payment. */
    @Test
    public void cashIsCollectedAfterACardNumberWasBegun() {
        ApplicationProvider.getApplicationContext().getContentResolver().delete(AppDataProvider.PAYMENT_URI, null, null);
        PaymentSummaryActivity payment = collect(billOneCleaning());
        Spinner mode = payment.findViewById(R.id.spinner_payment_mode);
        mode.setSelection(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) payment.findViewById(R.id.edit_text_card)).setText("12");
        mode.setSelection(0, false);
        shadowOf(Looper.getMainLooper()).idle();

        payment.findViewById(R.id.btn_save_payment).performClick();
        waitFor(payment::isFinishing);
        assertEquals("cash", ReplacementServer.get("billing_payments", "1").get("mode"));
    }

    /** The payment screen opened by the intent, once its footer shows what is to be paid. */
    private static PaymentSummaryActivity collect(Intent intent) {
        PaymentSummaryActivity payment = Robolectric.buildActivity(PaymentSummaryActivity.class, intent).setup().get();
        RecyclerView list = payment.findViewById(R.id.recyclerView);
        waitFor(() -> {
            layOut(list);
            return payment.payableAmount > 0;
        });
        return payment;
    }

    /** Bills 2 cleanings at 500 with 10% GST through the bill summary; returns the payment screen it opens. */
    static Intent billOneCleaning() {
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
        InvoiceSummaryActivity summary = Robolectric.buildActivity(InvoiceSummaryActivity.class, intent).setup().get();
        summary.findViewById(R.id.btn_proceed_payment).performClick();
        waitFor(summary::isFinishing);
        return shadowOf(summary).getNextStartedActivity();
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }
}

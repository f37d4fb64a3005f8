/*
 * Bills one cleaning through the bill summary and then checks the pending invoices list for
 * patient 77. The list shows one row, with the invoice number and the amount due, and tapping the
 * row starts the invoice detail screen for that bill's server id. The setup resets the replacement
 * server and acts for practice 5, so the bill made here is the first one the server holds.
 */
package com.priridex.droid.ray.invoices;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.entity.Patients;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/** A patient's unpaid invoices are listed with what is due; one opens its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class PendingInvoicesActivityTest {

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        // The assertions on INV1 and id 1 rely on this bill being the first on the server, so
        // anything an earlier test left is cleared.
        ReplacementServer.reset();
        PaymentSummaryActivityTest.actForPractice5();
    }

    @Test
    public void anUnpaidBillIsListedWithItsAmountDueAndOpens() {
        // Two cleanings at 500 with 10% GST: 1000 plus 100 tax, so 1,100.00 is due below.
        PaymentSummaryActivityTest.billOneCleaning();
        Patients.Patient patient = new Patients.Patient();
        patient.priridex_id = 77;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PendingInvoicesActivity.class)
                .putExtra("patient", patient);
        PendingInvoicesActivity activity = Robolectric.buildActivity(PendingInvoicesActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Rows arrive asynchronously, and a RecyclerView only creates child rows when it is laid
        // out. Each poll measures and lays out at 1080x1920 and then counts the children.
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() == 1;
        });
        View row = list.getChildAt(0);
        assertEquals("INV1", ((TextView) row.findViewById(R.id.text_view_invoice_number)).getText().toString());
        String due = ((TextView) row.findViewById(R.id.text_view_amount_due)).getText().toString();
        // The shown text is the failure message, so a mismatch reports what the row read.
        org.junit.Assert.assertTrue(due, due.contains("1,100.00"));

        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(InvoiceDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail screen is keyed by the server id, 1 here, not by the invoice number.
        assertEquals(1, opened.getIntExtra("bundle_invoice_priridex_id", 0));
    }
}

package com.priridex.droid.ray.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.ray.contacts.PatientProfileActivity;
import com.priridex.droid.testsupport.PracticePatients;
import com.priridex.droid.testsupport.ViewsApart;

import app.data.provider.AppDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.server.BillingRoutes;
import replacement.server.ReplacementServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * From the practice home, a patient's bill that the server holds (brought by the patient's sync)
 * is paid on its payment summary, and the payment is then cancelled on the server; a payment the
 * patient made online can't be cancelled here; an advance's receipt shows no refund heading; the bill
 * sent by mail says it was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelPaymentsActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    /** The patient's profile the bill was opened from. */
    private PatientProfileActivity profile;

    @Test
    public void aPaymentCollectedOnABillIsCancelledOnTheServer() {
        InvoiceDetailActivity bill = openTheBill();
        bill.findViewById(R.id.btn_collect_payment).performClick();
        PaymentSummaryActivity payment = Robolectric.buildActivity(PaymentSummaryActivity.class,
                shadowOf(bill).getNextStartedActivity()).setup().get();
        SeededSignIn.waitFor(() -> payment.payableAmount > 0);
        payment.findViewById(R.id.btn_save_payment).performClick();
        SeededSignIn.waitFor(payment::isFinishing);
        assertEquals(1100.0, ((Number) ReplacementServer.get("billing_invoices", "1").get("total_paid")).doubleValue(), 0.001);

        // Back on the bill, its payment is cancelled.
        CancelPaymentsActivity cancel = openCancel(bill);
        firstRow(cancel).findViewById(R.id.text_view_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_btn_1).performClick();

        SeededSignIn.waitFor(() -> Boolean.TRUE.equals(ReplacementServer.get("billing_payments", "1").get("cancelled")));
        assertEquals(0.0, ((Number) ReplacementServer.get("billing_invoices", "1").get("total_paid")).doubleValue(), 0.001);
        // The cancelled payment leaves the list, which closes the screen.
        SeededSignIn.waitFor(cancel::isFinishing);
        // The patient's timeline marks the bill's payment cancelled.
        SeededSignIn.waitFor(() -> paymentCancelMark().getVisibility() == View.VISIBLE);
        ViewsApart.assertShown(paymentCancelMark());
        assertEquals("Cancelled", paymentCancelMark().getText().toString());
    }

    @Test
    public void aPaymentMadeOnlineCannotBeCancelledHere() {
        CancelPaymentsActivity cancel = openCancel(openTheBill(PracticePatients.record("patient_id", 41, "practice_id", 1,
                "amount_paid", 1100.0, "mode", "via_priridex_com",
                "details", List.of(PracticePatients.record("invoice_detail_id", 1, "amount_paid", 1100.0)))));

        firstRow(cancel).findViewById(R.id.text_view_cancel).performClick();
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertEquals(cancel.getString(R.string.ok), ((TextView) refusal.findViewById(R.id.dialog_alert_btn_1)).getText().toString());
        assertTrue(refusal.findViewById(R.id.dialog_alert_btn_2).getVisibility() != View.VISIBLE);
    }

    /** The cancel screen reads its title over the payments, with Up, which leaves it. */
    @Test
    public void theCancelScreenShowsItsTitleAndUp() {
        CancelPaymentsActivity cancel = openCancel(openTheBill(PracticePatients.record("patient_id", 41, "practice_id", 1,
                "amount_paid", 1100.0, "mode", "Cash",
                "details", List.of(PracticePatients.record("invoice_detail_id", 1, "amount_paid", 1100.0)))));

        Toolbar toolbar = cancel.findViewById(R.id.toolbar);
        ArrayList<View> up = new ArrayList<>();
        toolbar.findViewsWithText(up, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        TextView title = cancel.findViewById(R.id.toolbar_title);
        assertEquals("Payments", title.getText().toString());
        ViewsApart.assertShown(up.get(0), title, firstRow(cancel));
        ViewsApart.assertAbove(toolbar, firstRow(cancel));
        up.get(0).performClick();
        assertTrue(cancel.isFinishing());
    }

    /** A bill paid in three parts lists two on the patient's timeline; its more block says there are more payments. */
    @Test
    public void aBillPaidInThreePartsSaysItHasMorePayments() {
        Map<String, Object> part = PracticePatients.record("patient_id", 41, "practice_id", 1, "amount_paid", 300.0,
                "mode", "Cash", "details", List.of(PracticePatients.record("invoice_detail_id", 1, "amount_paid", 300.0)));
        openTheBill(part, part, part);
        View card = PracticePatients.row(PracticePatients.timeline(profile), R.id.layout_invoice, null);
        TextView more = card.findViewById(R.id.text_view_more);
        assertEquals("More payments", more.getText().toString());
        ViewsApart.assertShown(more);
        ViewsApart.assertAbove(card.findViewById(R.id.layout_payment2), more);
    }

    /** A credit note set against the bill shows on the bill's card of the patient's timeline, not on a card of its own. */
    @Test
    public void aCreditNoteShowsOnItsBillsCardOnly() {
        openTheBill(PracticePatients.record("patient_id", 41, "practice_id", 1, "amount_paid", 1100.0, "mode", "creditnote",
                "refund", true, "credit_note_details", List.of(PracticePatients.record("id", 1, "credit_note_payment_id", 1,
                        "invoice_detail_id", 1, "amount_added", 1100.0))));
        RecyclerView timeline = PracticePatients.timeline(profile);
        View onTheBill = PracticePatients.row(timeline, R.id.layout_invoice, null).findViewById(R.id.layout_payment1);
        assertEquals("RCPT1", ((TextView) onTheBill.findViewById(R.id.text_view_top)).getText().toString());
        assertEquals("Credit added", ((TextView) onTheBill.findViewById(R.id.text_view_prefix)).getText().toString());
        ViewsApart.assertShown(onTheBill.findViewById(R.id.text_view_top));
        for (View card : PracticePatients.rows(timeline)) {
            TextView top = card.findViewById(R.id.text_view_top);
            assertFalse("the credit note has a card of its own", card.findViewById(R.id.layout_invoice) == null
                    && top != null && "RCPT1".contentEquals(top.getText()));
        }
    }

    /** An advance the patient paid opens from the timeline as its receipt: its amount, and no empty refund heading. */
    @Test
    public void anAdvancesReceiptShowsNoRefundHeading() {
        openTheBill(PracticePatients.record("patient_id", 41, "practice_id", 1, "amount_paid", 700.0, "mode", "Cash"));
        RecyclerView timeline = PracticePatients.timeline(profile);
        PracticePatients.touch(timeline, PracticePatients.row(timeline, R.id.text_view_top, "RCPT1"));
        InvoiceDetailActivity receipt = Robolectric.buildActivity(InvoiceDetailActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        View footer = PracticePatients.row(receipt.findViewById(R.id.recyclerView), R.id.text_view_advance_payment, "Rs 700.00");
        ViewsApart.assertShown(footer.findViewById(R.id.text_view_advance_payment));
        assertFalse("an empty refund heading shows", footer.findViewById(R.id.refund_details_heading).isShown());
    }

    @Test
    public void aBillSentByMailSaysItWasSent() {
        InvoiceDetailActivity bill = openTheBill();
        PracticePatients.row(bill.findViewById(R.id.recyclerView), R.id.invoiceNumber, null);
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) bill.findViewById(R.id.toolbar)).getMenu();
        SeededSignIn.waitFor(() -> menu.findItem(R.id.action_send) != null && menu.findItem(R.id.action_send).isVisible());
        menu.performIdentifierAction(R.id.action_send, 0);
        Dialog send = ShadowDialog.getLatestDialog();
        ((EditText) send.findViewById(R.id.email_id)).setText("meera.iyer@mail.example");
        send.findViewById(R.id.dialog_alert_btn_1).performClick();

        SeededSignIn.waitFor(() -> bill.getString(R.string.email_sent_message).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("meera.iyer@mail.example", ReplacementServer.get("billing_shares", "invoice-1-email").get("email"));
    }

    /**
     * The server holds patient 41 of the seeded practice (with billing) and a bill for the patient
     * (2 cleanings at 500, 10% GST) with the payments given; from the practice home's patients the
     * patient's profile opens, its sync brings the bill to the timeline, and a tap opens the bill.
     */
    @SafeVarargs
    private InvoiceDetailActivity openTheBill(Map<String, Object>... payments) {
        PracticePatients.start(app);
        // A device without the bills and payments earlier tests left (the app's database outlives a test here).
        for (Uri table : new Uri[]{AppDataProvider.INVOICE_URI, AppDataProvider.INVOICE_DETAILS_URI,
                AppDataProvider.PAYMENT_URI, AppDataProvider.PAYMENT_DETAILS_URI}) {
            app.getContentResolver().delete(table, null, null);
        }
        ReplacementServer.put("patients", "41", PracticePatients.record("id", 41, "practice_id", 1, "name", "Meera Iyer",
                "soft_deleted", false, "modified_at", ReplacementServer.now()));
        Map<String, Object> cleaning = PracticePatients.record("id", 9, "name", "Cleaning", "patient_id", 41,
                "practice_id", 1, "treatment_category_id", 31, "unit_cost", 500.0, "quantity", 2);
        BillingRoutes.bill(PracticePatients.record("patient_id", 41, "practice_id", 1, "details", List.of(
                PracticePatients.record("treatment_id", 9, "treatment", cleaning, "unit_cost", 500.0, "quantity", 2,
                        "taxes", List.of(PracticePatients.record("name", "GST", "tax_percent", 10.0))))));
        for (Map<String, Object> payment : payments) {
            BillingRoutes.payment(payment);
        }
        profile = PracticePatients.openPatient(app, "Meera Iyer");
        RecyclerView timeline = PracticePatients.timeline(profile);
        View bill = PracticePatients.row(timeline, R.id.layout_invoice, null);
        long now = SystemClock.uptimeMillis();
        float x = bill.getLeft() + 20;
        float y = bill.getTop() + 20;
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return Robolectric.buildActivity(InvoiceDetailActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
    }

    /** The cancelled mark of the first payment on the bill's card of the patient's timeline. */
    private TextView paymentCancelMark() {
        return PracticePatients.row(PracticePatients.timeline(profile), R.id.layout_invoice, null)
                .findViewById(R.id.layout_payment1).findViewById(R.id.text_view_cancel);
    }

    /** The bill's "cancel payment" action, and the screen it opens once it lists the payment. */
    private static CancelPaymentsActivity openCancel(InvoiceDetailActivity bill) {
        PracticePatients.row(bill.findViewById(R.id.recyclerView), R.id.invoiceNumber, null);
        shadowOf(bill).clickMenuItem(R.id.action_cancel_payment);
        CancelPaymentsActivity cancel = Robolectric.buildActivity(CancelPaymentsActivity.class,
                shadowOf(bill).getNextStartedActivity()).setup().get();
        SeededSignIn.waitFor(() -> PracticePatients.rows(cancel.findViewById(R.id.recyclerView)).size() == 1);
        return cancel;
    }

    private static View firstRow(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(0);
    }
}

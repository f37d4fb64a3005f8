/*
 * Drives the billing service over HTTP the way the app's screens would. Each test posts a one-line
 * invoice as JSON through send, which fails the test on any non-success status, and reads the
 * reply back with Gson into the app's entity classes. createInvoice is the shared first step, so
 * every test starts from the same invoice for patient 7. Later calls reach that invoice and its
 * line by the priridex_id values the server returned. The replacement server is started if needed
 * and then reset before each test.
 */
package com.priridex.droid.ray.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.priridex.droid.ray.entity.Invoice;
import com.priridex.droid.ray.entity.InvoiceDetails;
import com.priridex.droid.ray.entity.InvoiceDetailsTax;
import com.priridex.droid.ray.entity.Payment;
import com.priridex.droid.ray.entity.PaymentDetails;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The billing service as the invoice and payment screens reach it: an invoice of lines with a
 * discount and a tax comes back with its totals, a payment against a line is added to what the
 * invoice has been paid, what is left over is an advance, and a cancel is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingServerTest {

    /**
     * Content type for every request body; send only attaches a body when one is given.
     */
    private static final MediaType JSON = MediaType.parse("application/json");
    private final Gson gson = new Gson();

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
    }

    /**
     * Performs one request and returns its body text. A null body sends the request without one,
     * which is what the GET calls use. Closing the Response through try-with-resources frees the
     * connection even when the success assertion fails.
     */
    private String send(String method, String url, String body) throws Exception {
        Request request = new Request.Builder().url(url)
                .method(method, body == null ? null : RequestBody.create(JSON, body)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(method + " " + url + ": " + response.code(), response.isSuccessful());
            return response.body().string();
        }
    }

    /**
     * Builds one line of 2 units at 500 with a 10 percent discount and a 10 percent GST. It is
     * posted and read back, so the caller holds the server's ids for the invoice and its line.
     */
    private Invoice createInvoice() throws Exception {
        InvoiceDetailsTax tax = new InvoiceDetailsTax();
        tax.name = "GST";
        tax.tax_percent = 10.0;
        InvoiceDetails line = new InvoiceDetails();
        line.label = "Scaling";
        line.unit_cost = 500.0;
        line.quantity = 2;
        line.discount = 10.0;
        line.discount_type = "PERCENT";
        line.taxes = new ArrayList<>(Collections.singletonList(tax));
        Invoice invoice = new Invoice();
        invoice.patient_id = 7;
        invoice.details = new ArrayList<>(Collections.singletonList(line));
        return gson.fromJson(send("POST", "https://api.clinic.example/invoices", gson.toJson(invoice)), Invoice.class);
    }

    @Test
    public void anInvoiceComesBackWithItsDiscountedTotalsAndTaxes() throws Exception {
        Invoice invoice = createInvoice();

        // Traced: 500 × 2 = 1000 before discount, and 10 percent off that is 100. The tax is 10
        // percent of the discounted 900, giving 90 rather than 100.
        assertEquals(1000.0, invoice.total_cost, 1e-9);
        assertEquals(100.0, invoice.total_discount, 1e-9);
        assertEquals(90.0, invoice.total_tax, 1e-9);
        assertEquals(1, invoice.details.size());
        // Each returned line carries the id of the invoice it belongs to.
        assertEquals(invoice.priridex_id, invoice.details.get(0).invoice_id);
        assertEquals(10.0, invoice.details.get(0).taxes.get(0).tax_percent, 1e-9);
    }

    @Test
    public void aPaymentPaysItsLinesAndKeepsTheRestAsAdvance() throws Exception {
        Invoice invoice = createInvoice();
        PaymentDetails detail = new PaymentDetails();
        // The payment is tied to the line by the line's server id, so it only applies to the
        // invoice createInvoice just posted.
        detail.invoice_detail_id = invoice.details.get(0).priridex_id;
        detail.amount_paid = 990.0;
        JsonObject body = new JsonObject();
        body.addProperty("patient_id", 7);
        body.addProperty("amount_paid", 1000.0);
        body.addProperty("mode", "Cash");
        body.add("details", gson.toJsonTree(Collections.singletonList(detail)));

        Payment payment = gson.fromJson(send("POST", "https://api.example/payments", body.toString()), Payment.class);

        // Of the 1000 paid, 990 goes to the line (900 after discount plus 90 tax), which leaves 10
        // as advance.
        assertEquals(10.0, payment.advance_amount, 1e-9);
        assertEquals(990.0, payment.details.get(0).invoice_detail.total_paid, 1e-9);
        Invoice paid = gson.fromJson(send("GET", "https://api.billing.example/invoices/" + invoice.priridex_id, null), Invoice.class);
        assertEquals(990.0, paid.total_paid, 1e-9);
    }

    @Test
    public void aCancelledInvoiceStaysCancelled() throws Exception {
        Invoice invoice = createInvoice();

        // Only the cancelled flag is sent. The check reads the invoice again, to see that the
        // change was stored and not just echoed in the reply.
        send("PATCH", "https://api.billing.example/invoices/" + invoice.priridex_id, "{\"cancelled\": true }");

        Invoice cancelled = gson.fromJson(send("GET", "https://api.billing.example/invoices/" + invoice.priridex_id, null), Invoice.class);
        assertTrue(cancelled.cancelled);
    }
}

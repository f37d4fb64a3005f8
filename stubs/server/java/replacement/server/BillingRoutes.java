package replacement.server;

import static replacement.server.ReplacementServer.all;
import static replacement.server.ReplacementServer.copy;
import static replacement.server.ReplacementServer.get;
import static replacement.server.ReplacementServer.map;
import static replacement.server.ReplacementServer.message;
import static replacement.server.ReplacementServer.now;
import static replacement.server.ReplacementServer.ok;
import static replacement.server.ReplacementServer.put;
import static replacement.server.ReplacementServer.reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The clinic's billing service (api.clinic.example, api.billing.example, api.example,
 * clinic-api.example): a patient's treatments, the invoices that bill them and the payments made
 * against invoice lines. Kept in "billing_treatments", "billing_invoices", "billing_invoice_details"
 * and "billing_payments", in the JSON shapes of the app's Treatments.Treatment, Invoice,
 * InvoiceDetails and Payment. An invoice line's totals are its unit cost times quantity, its
 * discount (a percentage of that when discount_type is PERCENT, else an amount) and its taxes on
 * the discounted amount; a payment's details add to the lines' total_paid, and what is not spread
 * over lines is its advance amount.
 */
final class BillingRoutes {

    private BillingRoutes() {
    }

    static void register(ReplacementServer server) {
        // Treatments: a patient's treatments (billed or not, as asked), create several, change one.
        server.route("GET", "/treatments", request -> {
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> treatment : all("billing_treatments")) {
                if (matches(treatment, "patient_id", request.param("patient_id"))
                        && matches(treatment, "billed", request.param("billed"))
                        && !Boolean.TRUE.equals(treatment.get("soft_deleted"))) {
                    found.add(copy(treatment));
                }
            }
            return ok(Map.of("treatments", found));
        });
        server.route("POST", "/treatments/array", request -> {
            List<Object> created = new ArrayList<>();
            for (Object sent : list(request.json instanceof Map ? map(request.json).get("treatments") : request.json)) {
                created.add(createTreatment(map(sent)));
            }
            return reply(201, Map.of("treatments", created));
        });
        server.route("POST", "/treatments", request -> reply(201, createTreatment(request.params())));
        server.route("PATCH", "/treatments/{id}", request -> change("billing_treatments", request.path("id"), request.params()));
        server.route("PUT", "/treatments/{id}", request -> change("billing_treatments", request.path("id"), request.params()));

        // Invoices: create with their lines, read, change (a cancel sends {"cancelled": true}), mail.
        server.route("POST", "/invoices", request -> reply(201, createInvoice(request.params())));
        server.route("GET", "/invoices/{id}", request -> {
            Map<String, Object> invoice = get("billing_invoices", request.path("id"));
            return invoice == null ? reply(404, message("Invoice not found")) : ok(copy(invoice));
        });
        server.route("PATCH", "/invoices/{id}", request -> change("billing_invoices", request.path("id"), request.params()));
        server.route("PUT", "/invoices/{id}", request -> change("billing_invoices", request.path("id"), request.params()));
        server.route("POST", "/invoices/{id}/emailpatient", request -> get("billing_invoices", request.path("id")) == null
                ? reply(404, message("Invoice not found")) : ok(message("Invoice sent to the patient")));

        // Clinic prescriptions and lab orders sent to the patient (ShareActivity): kept per document.
        server.route("POST", "/prescriptions/{id}/emailpatient", request -> share("prescription", request, "email"));
        server.route("POST", "/prescriptions/{id}/smspatient", request -> share("prescription", request, "mobile"));
        server.route("POST", "/patientlaborders/{id}/emailpatient", request -> share("laborder", request, "email"));

        // Payments: create against invoice lines, change (a cancel sends {"cancelled": true}).
        server.route("POST", "/payments", request -> reply(201, createPayment(request.params())));
        server.route("PATCH", "/payments/{id}", request -> change("billing_payments", request.path("id"), request.params()));
    }

    /** Keeps where the document went (email or mobile, as sent) under "billing_shares". */
    private static ReplacementServer.Reply share(String kind, ReplacementServer.Request request, String field) {
        Object to = request.params().get(field);
        if (to == null || String.valueOf(to).isEmpty()) {
            return reply(400, message(field + " is required"));
        }
        Map<String, Object> shared = new LinkedHashMap<>();
        shared.put("kind", kind);
        shared.put("document_id", request.path("id"));
        shared.put(field, to);
        shared.put("sent_at", now());
        put("billing_shares", kind + "-" + request.path("id") + "-" + field, shared);
        return ok(message("Sent to the patient"));
    }

    private static Map<String, Object> createTreatment(Map<String, Object> sent) {
        Map<String, Object> treatment = new LinkedHashMap<>(sent);
        long id = all("billing_treatments").size() + 1;
        treatment.put("id", id);
        treatment.putIfAbsent("billed", false);
        treatment.putIfAbsent("soft_deleted", false);
        treatment.put("created_at", now());
        treatment.put("modified_at", now());
        put("billing_treatments", String.valueOf(id), treatment);
        return copy(treatment);
    }

    private static Map<String, Object> createInvoice(Map<String, Object> sent) {
        Map<String, Object> invoice = new LinkedHashMap<>(sent);
        long id = all("billing_invoices").size() + 1;
        invoice.put("id", id);
        if (invoice.get("invoice_number") == null) {
            invoice.put("invoice_number", "INV" + id);
        }
        double cost = 0, discount = 0, tax = 0;
        List<Object> details = new ArrayList<>();
        for (Object sentDetail : list(sent.get("details"))) {
            Map<String, Object> detail = new LinkedHashMap<>(map(sentDetail));
            long detailId = all("billing_invoice_details").size() + 1;
            detail.put("id", detailId);
            detail.put("invoice_id", id);
            double lineCost = number(detail.get("unit_cost")) * number(detail.get("quantity"));
            double lineDiscount = "PERCENT".equalsIgnoreCase(String.valueOf(detail.get("discount_type")))
                    ? lineCost * number(detail.get("discount")) / 100 : number(detail.get("discount"));
            double percent = 0;
            List<Object> taxes = new ArrayList<>();
            for (Object sentTax : list(detail.get("taxes"))) {
                Map<String, Object> lineTax = new LinkedHashMap<>(map(sentTax));
                lineTax.put("id", detailId * 100 + taxes.size() + 1);
                lineTax.put("invoice_detail_id", detailId);
                lineTax.put("soft_deleted", false);
                percent += number(lineTax.get("tax_percent"));
                taxes.add(lineTax);
            }
            double lineTax = (lineCost - lineDiscount) * percent / 100;
            detail.put("taxes", taxes);
            detail.put("total_cost", lineCost);
            detail.put("total_discount", lineDiscount);
            detail.put("total_tax", lineTax);
            detail.put("total_paid", 0.0);
            detail.put("soft_deleted", false);
            Object treatmentId = detail.get("treatment_id");
            Map<String, Object> treatment = treatmentId == null ? null
                    : get("billing_treatments", String.valueOf(((Number) treatmentId).longValue()));
            if (treatment != null) {
                treatment.put("billed", true);
                detail.put("treatment", copy(treatment));
            }
            put("billing_invoice_details", String.valueOf(detailId), detail);
            details.add(detail);
            cost += lineCost;
            discount += lineDiscount;
            tax += lineTax;
        }
        invoice.put("details", details);
        invoice.put("total_cost", cost);
        invoice.put("total_discount", discount);
        invoice.put("total_tax", tax);
        invoice.put("total_paid", 0.0);
        invoice.put("cancelled", false);
        invoice.put("soft_deleted", false);
        invoice.put("created_at", now());
        invoice.put("modified_at", now());
        put("billing_invoices", String.valueOf(id), invoice);
        return copy(invoice);
    }

    private static Map<String, Object> createPayment(Map<String, Object> sent) {
        Map<String, Object> payment = new LinkedHashMap<>(sent);
        long id = all("billing_payments").size() + 1;
        payment.put("id", id);
        if (payment.get("receipt_number") == null) {
            payment.put("receipt_number", "RCPT" + id);
        }
        double spread = 0;
        List<Object> details = new ArrayList<>();
        for (Object sentDetail : list(sent.get("details"))) {
            Map<String, Object> detail = new LinkedHashMap<>(map(sentDetail));
            detail.put("id", id * 100 + details.size() + 1);
            detail.put("payment_id", id);
            double paid = number(detail.get("amount_paid"));
            spread += paid;
            Object lineId = detail.get("invoice_detail_id");
            Map<String, Object> line = lineId == null ? null
                    : get("billing_invoice_details", String.valueOf(((Number) lineId).longValue()));
            if (line != null) {
                line.put("total_paid", number(line.get("total_paid")) + paid);
                Map<String, Object> invoice = get("billing_invoices", String.valueOf(((Number) line.get("invoice_id")).longValue()));
                if (invoice != null) {
                    invoice.put("total_paid", number(invoice.get("total_paid")) + paid);
                }
                detail.put("invoice_detail", copy(line));
            }
            details.add(detail);
        }
        payment.put("details", details);
        payment.put("advance_amount", Math.max(0, number(payment.get("amount_paid")) - spread));
        payment.putIfAbsent("refund", false);
        payment.put("cancelled", false);
        payment.put("soft_deleted", false);
        payment.put("created_at", now());
        payment.put("modified_at", now());
        put("billing_payments", String.valueOf(id), payment);
        return copy(payment);
    }

    private static ReplacementServer.Reply change(String resource, String id, Map<String, Object> sent) {
        Map<String, Object> record = get(resource, id);
        if (record == null) {
            return reply(404, message("Not found"));
        }
        record.putAll(sent);
        record.put("id", Long.parseLong(id));
        record.put("modified_at", now());
        return ok(copy(record));
    }

    private static boolean matches(Map<String, Object> record, String field, String asked) {
        if (asked == null || asked.isEmpty()) {
            return true;
        }
        Object value = record.get(field);
        String held = value instanceof Number ? String.valueOf(((Number) value).longValue()) : String.valueOf(value);
        return held.equalsIgnoreCase(asked);
    }

    private static double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String && !((String) value).isEmpty()) {
            return Double.parseDouble((String) value);
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }
}

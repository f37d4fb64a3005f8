// Replacement server (stubs/server), part billing: treatments, invoices, payments, clinic prescriptions, practice catalog.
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

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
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
 * over lines is its advance amount. Clinic prescriptions, lab orders, their templates and treatment
 * categories are kept in "clinic_prescriptions", "clinic_lab_orders", "clinic_prescription_templates",
 * "clinic_lab_order_templates" and "billing_treatment_categories". What is created belongs to the
 * practice of the request (see forPractice). The practice's drugs, lab tests and panels, prescription
 * templates and taxes, which the sync fetches, are practice-catalog.json's (for the seeded practice 1)
 * with those of "clinic_drugs", "clinic_lab_tests", "clinic_lab_panels", "clinic_prescription_templates"
 * and "billing_taxes".
 */
public final class BillingRoutes {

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
        // The body is {"patient_id": .., "treatments": [..]}; the reply lists the created treatments
        // in the order sent (the invoice screens pair them with their names by position).
        server.route("POST", "/treatments/array", request -> {
            Map<String, Object> body = request.json instanceof Map ? map(request.json) : null;
            List<Object> created = new ArrayList<>();
            for (Object sent : list(body != null ? body.get("treatments") : request.json)) {
                Map<String, Object> treatment = new LinkedHashMap<>(map(sent));
                if (body != null && body.get("patient_id") != null) {
                    treatment.putIfAbsent("patient_id", body.get("patient_id"));
                }
                created.add(createTreatment(forPractice(request, treatment)));
            }
            return reply(201, created);
        });
        server.route("POST", "/treatments", request -> reply(201, createTreatment(forPractice(request, request.params()))));
        server.route("PATCH", "/treatments/{id}", request -> change("billing_treatments", request.path("id"), request.params()));
        server.route("PUT", "/treatments/{id}", request -> change("billing_treatments", request.path("id"), request.params()));

        // Invoices: create with their lines, read, change (a cancel sends {"cancelled": true}), mail.
        server.route("POST", "/invoices", request -> reply(201, createInvoice(forPractice(request, request.params()))));
        server.route("GET", "/invoices/{id}", request -> {
            Map<String, Object> invoice = get("billing_invoices", request.path("id"));
            return invoice == null ? reply(404, message("Invoice not found")) : ok(copy(invoice));
        });
        server.route("PATCH", "/invoices/{id}", request -> change("billing_invoices", request.path("id"), request.params()));
        server.route("PUT", "/invoices/{id}", request -> change("billing_invoices", request.path("id"), request.params()));
        // A mailed invoice is kept as the other documents sent are; the invoice screen counts it sent on "accepted".
        server.route("POST", "/invoices/{id}/emailpatient", request -> {
            if (get("billing_invoices", request.path("id")) == null) {
                return reply(404, message("Invoice not found"));
            }
            ReplacementServer.Reply kept = share("invoice", request, "email");
            return kept.status == 200 ? ok(message("accepted")) : kept;
        });

        // Clinic prescriptions and lab orders sent to the patient (ShareActivity): kept per document.
        server.route("POST", "/prescriptions/{id}/emailpatient", request -> share("prescription", request, "email"));
        server.route("POST", "/prescriptions/{id}/smspatient", request -> share("prescription", request, "mobile"));
        server.route("POST", "/patientlaborders/{id}/emailpatient", request -> share("laborder", request, "email"));

        // Clinic prescriptions (drug lines, each with its drug) and lab orders (tests, each with its
        // test): create, change, delete (kept soft-deleted). Prescription and lab order templates.
        server.route("POST", "/prescriptions", request -> reply(201, createPrescription(forPractice(request, request.params()))));
        // A change answers as the create does: its drug lines numbered again, each with its drug.
        server.route("PATCH", "/prescriptions/{id}", request -> {
            ReplacementServer.Reply changed = change("clinic_prescriptions", request.path("id"), request.params());
            return changed.status == 200 ? ok(drugLines(get("clinic_prescriptions", request.path("id")))) : changed;
        });
        server.route("PUT", "/prescriptions/{id}", request -> change("clinic_prescriptions", request.path("id"), request.params()));
        server.route("DELETE", "/prescriptions/{id}", request -> change("clinic_prescriptions", request.path("id"), Map.of("soft_deleted", true)));
        server.route("POST", "/patientlaborders", request -> reply(201, createLabOrder(forPractice(request, request.params()))));
        server.route("PATCH", "/patientlaborders/{id}", request -> change("clinic_lab_orders", request.path("id"), request.params()));
        server.route("PUT", "/patientlaborders/{id}", request -> change("clinic_lab_orders", request.path("id"), request.params()));
        server.route("DELETE", "/patientlaborders/{id}", request -> change("clinic_lab_orders", request.path("id"), Map.of("soft_deleted", true)));
        server.route("POST", "/prescriptiontemplates", request -> reply(201, create("clinic_prescription_templates", forPractice(request, request.params()), "details", "prescription_template_id")));
        server.route("POST", "/patientlabordertemplates", request -> reply(201, create("clinic_lab_order_templates", forPractice(request, request.params()), "template_details", "template_id")));

        // The practice's master data as the sync pages it (DrugSyncHelper, syncLabTests, syncLabPanels,
        // syncPrescriptionTemplates, TaxSyncer): practice-catalog.json's records overlaid by the store's.
        catalog(server, "/drugs", "drugs", "clinic_drugs", "drugs");
        catalog(server, "/labtests", "labtests", "clinic_lab_tests", "labtests");
        catalog(server, "/labpanels", "labpanels", "clinic_lab_panels", "lab_panels");
        catalog(server, "/prescriptiontemplates", "prescriptiontemplates", "clinic_prescription_templates",
                "prescriptiontemplates");
        catalog(server, "/taxes", "taxes", "billing_taxes", "taxes");

        // Treatment categories of the practice (name, default cost, taxes), visible once made; a name
        // already held is a conflict.
        server.route("POST", "/treatmentcategories", request -> {
            Object name = request.params().get("name");
            for (Map<String, Object> held : all("billing_treatment_categories")) {
                if (String.valueOf(held.get("name")).equalsIgnoreCase(String.valueOf(name))) {
                    return reply(409, message("Treatment category already exists"));
                }
            }
            Map<String, Object> category = forPractice(request, request.params());
            category.put("visible", true);
            // The taxes chosen come as tax_ids[0], tax_ids[1] ...: kept as the category's taxes.
            List<Object> taxes = new ArrayList<>();
            for (int i = 0; category.containsKey("tax_ids[" + i + "]"); i++) {
                taxes.add(held("billing_taxes", "taxes", category.remove("tax_ids[" + i + "]")));
            }
            category.put("taxes", taxes);
            return reply(201, create("billing_treatment_categories", category, null, null));
        });

        // Payments: create against invoice lines, change (a cancel sends {"cancelled": true}).
        server.route("POST", "/payments", request -> reply(201, createPayment(forPractice(request, request.params()))));
        // A cancel takes the payment's amounts off the lines (and invoices) it paid. Details sent (an
        // advance spread over more lines) replace the payment's: its lines are paid as now sent and
        // the rest of the amount sent, what it was made for, stays its advance.
        server.route("PATCH", "/payments/{id}", request -> {
            Map<String, Object> payment = get("billing_payments", request.path("id"));
            Map<String, Object> sent = request.params();
            boolean cancel = payment != null && Boolean.TRUE.equals(sent.get("cancelled")) && !Boolean.TRUE.equals(payment.get("cancelled"));
            boolean allocate = payment != null && !cancel && sent.containsKey("details");
            if (cancel || allocate) {
                for (Object detail : list(payment.get("details"))) {
                    payLine(map(detail), -number(map(detail).get("amount_paid")));
                }
            }
            if (allocate) {
                payment.put("amount_paid", sent.remove("amount_paid"));
                spread(payment, list(sent.remove("details")));
            }
            return change("billing_payments", request.path("id"), sent);
        });
    }

    /**
     * One kind of the practice's master data: the records of practice-catalog.json's list seeded, overlaid
     * by the store's (by id), of the practice the request names (forPractice), oldest change first, as
     * {count, field: one page (offset, limit)}; with_deleted "false" leaves out the deleted and
     * modified_after the unchanged since. A template's lines carry their drugs.
     */
    private static void catalog(ReplacementServer server, String path, String seeded, String store, String field) {
        server.route("GET", path, request -> {
            Object practice = forPractice(request, new LinkedHashMap<>()).get("practice_id");
            String after = request.param("modified_after");
            Map<String, Map<String, Object>> byId = new LinkedHashMap<>();
            for (Object record : list(catalog().get(seeded))) {
                byId.put(key(map(record).get("id")), map(record));
            }
            for (Map<String, Object> record : all(store)) {
                byId.put(key(record.get("id")), record);
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> record : byId.values()) {
                if ((practice == null || key(practice).equals(key(record.get("practice_id"))))
                        && !("false".equals(request.param("with_deleted")) && Boolean.TRUE.equals(record.get("soft_deleted")))
                        && (after == null || after.isEmpty() || String.valueOf(record.get("modified_at")).compareTo(after) > 0)) {
                    Map<String, Object> answer = copy(record);
                    for (Object line : list(answer.get("details"))) {
                        Object drugId = map(line).get("drug_id") != null ? map(line).get("drug_id") : map(line).get("global_drug_id");
                        map(line).putIfAbsent("drug", drug(drugId));
                    }
                    found.add(answer);
                }
            }
            found.sort(Comparator.comparing(record -> String.valueOf(record.get("modified_at"))));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("count", found.size());
            body.put(field, ReplacementServer.page(found, request));
            return ok(body);
        });
    }

    /** A drug by id: as "clinic_drugs" holds it, else as practice-catalog.json seeds it (an empty one for neither). */
    private static Map<String, Object> drug(Object id) {
        return held("clinic_drugs", "drugs", id);
    }

    /** The practice's record of a kind (a drug, a tax) under id: the store's, else the catalog's; empty for none. */
    private static Map<String, Object> held(String store, String seededKind, Object id) {
        Map<String, Object> held = id == null ? null : get(store, key(id));
        for (Object seeded : list(catalog().get(seededKind))) {
            if (held == null && key(id).equals(key(map(seeded).get("id")))) {
                held = map(seeded);
            }
        }
        return held == null ? new LinkedHashMap<>() : copy(held);
    }

    private static String key(Object id) {
        return id instanceof Number ? String.valueOf(((Number) id).longValue()) : String.valueOf(id);
    }

    private static Map<String, Object> catalogSeed;

    /** practice-catalog.json: the seeded practice's drugs, lab tests and panels, prescription templates and taxes. */
    private static synchronized Map<String, Object> catalog() {
        if (catalogSeed == null) {
            try (InputStream in = BillingRoutes.class.getResourceAsStream("practice-catalog.json")) {
                catalogSeed = map(ReplacementServer.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException("replacement server: cannot read practice-catalog.json", e);
            }
        }
        return catalogSeed;
    }

    /** A bill made for a patient elsewhere (at the front desk), as POST /invoices makes it. */
    public static Map<String, Object> bill(Map<String, Object> sent) {
        return createInvoice(sent);
    }

    /** A payment made elsewhere (online by the patient, at the front desk), as POST /payments makes it. */
    public static Map<String, Object> payment(Map<String, Object> sent) {
        return createPayment(sent);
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
        // The treatment's cost, as the server reckons it: unit cost times quantity.
        treatment.putIfAbsent("cost", number(treatment.get("unit_cost")) * number(treatment.get("quantity")));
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
        // A new bill is dated the day it is made (the app sends no date for it).
        invoice.putIfAbsent("generated_on", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date()));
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
        spread(payment, list(sent.get("details")));
        payment.putIfAbsent("refund", false);
        payment.put("cancelled", false);
        payment.put("soft_deleted", false);
        payment.put("created_at", now());
        payment.put("modified_at", now());
        put("billing_payments", String.valueOf(id), payment);
        return copy(payment);
    }

    /** The payment's details as sent, each paying its line (from when it was connected); what they leave is its advance. */
    private static void spread(Map<String, Object> payment, List<Object> sent) {
        long id = ((Number) payment.get("id")).longValue();
        double spread = 0;
        List<Object> details = new ArrayList<>();
        for (Object sentDetail : sent) {
            Map<String, Object> detail = new LinkedHashMap<>(map(sentDetail));
            detail.put("id", id * 100 + details.size() + 1);
            detail.put("payment_id", id);
            detail.putIfAbsent("connected_on", now());
            double paid = number(detail.get("amount_paid"));
            spread += paid;
            payLine(detail, paid);
            details.add(detail);
        }
        payment.put("details", details);
        payment.put("advance_amount", Math.max(0, number(payment.get("amount_paid")) - spread));
    }

    /** Adds what a payment's detail paid to its invoice line and invoice; the detail carries the line as it now stands. */
    private static void payLine(Map<String, Object> detail, double paid) {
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
    }

    /** A record kept under the resource with its id and stamps; its lines (listKey) get ids and point back at it. */
    private static Map<String, Object> create(String resource, Map<String, Object> sent, String listKey, String parentKey) {
        Map<String, Object> record = new LinkedHashMap<>(sent);
        long id = all(resource).size() + 1;
        record.put("id", id);
        record.put("soft_deleted", false);
        record.put("created_at", now());
        record.put("modified_at", now());
        if (listKey != null) {
            lines(record, listKey, parentKey);
        }
        put(resource, String.valueOf(id), record);
        return copy(record);
    }

    /** The record's lines (listKey) as sent, each given an id and pointing back at it (parentKey). */
    private static void lines(Map<String, Object> record, String listKey, String parentKey) {
        long id = ((Number) record.get("id")).longValue();
        List<Object> lines = new ArrayList<>();
        for (Object sentLine : list(record.get(listKey))) {
            Map<String, Object> line = new LinkedHashMap<>(map(sentLine));
            line.put("id", id * 100 + lines.size() + 1);
            line.put(parentKey, id);
            line.put("soft_deleted", false);
            lines.add(line);
        }
        record.put(listKey, lines);
    }

    private static Map<String, Object> createPrescription(Map<String, Object> sent) {
        return drugLines(create("clinic_prescriptions", sent, null, null));
    }

    /**
     * A prescription kept with its drug lines numbered; each carries its drug (the practice's or a
     * global one, by the id sent), as "clinic_drugs" holds it or practice-catalog.json seeds it.
     */
    private static Map<String, Object> drugLines(Map<String, Object> prescription) {
        lines(prescription, "details", "prescription_id");
        for (Object line : list(prescription.get("details"))) {
            Map<String, Object> detail = map(line);
            boolean global = detail.get("drug_id") == null && detail.get("global_drug_id") != null;
            Object drugId = global ? detail.get("global_drug_id") : detail.get("drug_id");
            Map<String, Object> drug = global ? PrescriptionRoutes.globalDrug(key(drugId)) : drug(drugId);
            drug.put("id", drugId);
            drug.put("is_global_drug", global);
            drug.putIfAbsent("soft_deleted", false);
            detail.put("drug", drug);
        }
        put("clinic_prescriptions", String.valueOf(prescription.get("id")), prescription);
        return copy(prescription);
    }

    /** A lab order; each line carries its test, as "clinic_lab_tests" holds it or practice-catalog.json seeds it. */
    private static Map<String, Object> createLabOrder(Map<String, Object> sent) {
        Map<String, Object> order = create("clinic_lab_orders", sent, "order_details", "order_id");
        for (Object line : list(order.get("order_details"))) {
            Map<String, Object> detail = map(line);
            Map<String, Object> test = held("clinic_lab_tests", "labtests", detail.getOrDefault("test_id", 0));
            test.put("id", detail.getOrDefault("test_id", 0));
            detail.put("lab_test", test);
        }
        put("clinic_lab_orders", String.valueOf(order.get("id")), order);
        return copy(order);
    }

    /**
     * What was sent, with the practice it is made for when it names none: the practice-id header,
     * else the practice whose role token the X-AUTH-TOKEN header carries ("ray_role_tokens").
     */
    private static Map<String, Object> forPractice(ReplacementServer.Request request, Map<String, Object> sent) {
        Map<String, Object> record = new LinkedHashMap<>(sent);
        if (record.get("practice_id") == null) {
            String practice = request.header("practice-id");
            String token = request.header("X-AUTH-TOKEN");
            Map<String, Object> role = token == null || token.isEmpty() ? null : get("ray_role_tokens", token);
            if ((practice == null || practice.isEmpty()) && role != null && role.get("practice_id") != null) {
                practice = String.valueOf(((Number) role.get("practice_id")).longValue());
            }
            if (practice != null && !practice.isEmpty()) {
                record.put("practice_id", Long.parseLong(practice));
            }
        }
        return record;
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

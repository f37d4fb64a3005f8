// Replacement server (stubs/server), part transactions and reports.
package replacement.server;

import static replacement.server.ReplacementServer.all;
import static replacement.server.ReplacementServer.get;
import static replacement.server.ReplacementServer.message;
import static replacement.server.ReplacementServer.ok;
import static replacement.server.ReplacementServer.put;
import static replacement.server.ReplacementServer.reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The transactions and reports service (TransactionApi, ReportsTransactionApi, ReportsRayApi):
 * campaigns and their centers, the leads of a period with their sums, a lead's note, disputes,
 * purchase steps, subscriptions and the report summaries. Kept in "transaction_campaigns",
 * "transaction_leads" (Lead's JSON shape), "transaction_steps", "transaction_subscriptions",
 * "transaction_reports" and "ray_reports" (else a practice's report is made from its appointments and bills), call recordings ("audio" bytes) in "transaction_recordings"; report exports asked for in "transaction_exports".
 * Subscriptions are only what a test stored: an
 * establishment with none is answered with an empty list, i.e. unpaid.
 */
final class TransactionRoutes {

    private static final int LEADS_PAGE = 10;

    private TransactionRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route("GET", "/reach/transaction/campaigns", request -> ok(all("transaction_campaigns")));
        // A call's recording (recordings.example), as the call detail screen's player fetches it.
        server.route("GET", "/reach/transaction/recordings/{id}", request -> {
            Map<String, Object> recording = get("transaction_recordings", request.path("id"));
            return recording == null ? reply(404, message("No such recording")) : reply(200, recording.get("audio"));
        });
        server.route("GET", "/reach/transaction/centers", request -> {
            List<Object> centers = new ArrayList<>();
            for (Map<String, Object> campaign : all("transaction_campaigns")) {
                if (String.valueOf(campaign.get("group_id")).equals(request.param("group_id"))) {
                    centers.add(campaign);
                }
            }
            return ok(centers);
        });

        // The leads matching the filters sent, with their sums: the page asked for (page_number, from 1,
        // LEADS_PAGE leads a page); a page past the last holds none.
        server.route("GET", "/reach/transaction/leads", request -> {
            List<Map<String, Object>> leads = new ArrayList<>();
            for (Map<String, Object> lead : all("transaction_leads")) {
                if (matches(lead, "status", request.param("filters[status]"))
                        && matches(lead, "channel", request.param("filters[channel]"))
                        && matches(lead, "entity_id", request.param("entity_id"))) {
                    leads.add(lead);
                }
            }
            int calls = 0;
            int appointments = 0;
            double debits = 0;
            for (Map<String, Object> lead : leads) {
                calls += "call".equals(lead.get("channel")) ? 1 : 0;
                appointments += "book".equals(lead.get("channel")) ? 1 : 0;
                debits += lead.get("debit") instanceof Number ? ((Number) lead.get("debit")).doubleValue() : 0;
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("currency", leads.isEmpty() ? "INR" : leads.get(0).getOrDefault("currency", "INR"));
            body.put("calls", calls);
            body.put("appointments", appointments);
            body.put("total_debits", debits);
            body.put("unique_leads", leads.size());
            body.put("response_count", leads.size());
            int page = request.param("page_number") == null ? 1 : Integer.parseInt(request.param("page_number"));
            body.put("page_number", page);
            body.put("from", request.param("filters[start_date]"));
            body.put("to", request.param("filters[end_date]"));
            int from = Math.min(leads.size(), Math.max(0, (page - 1) * LEADS_PAGE));
            body.put("leads", leads.subList(from, Math.min(leads.size(), from + LEADS_PAGE)));
            return ok(body);
        });

        server.route("PUT", "/reach/transaction/lead/{leadId}/note", request -> {
            Map<String, Object> lead = get("transaction_leads", request.path("leadId"));
            if (lead == null) {
                return reply(404, message("No such lead"));
            }
            lead.put("note", request.param("note"));
            return ok(lead);
        });

        // A dispute starts pending; the lead can't be disputed again.
        server.route("POST", "/reach/transaction/dispute/{leadId}", request -> {
            Map<String, Object> lead = get("transaction_leads", request.path("leadId"));
            if (lead == null) {
                return reply(404, message("No such lead"));
            }
            if (Boolean.FALSE.equals(lead.get("is_disputable")) || lead.get("dispute_details") != null) {
                return reply(422, message("A dispute can't be raised on this lead"));
            }
            Map<String, Object> dispute = new LinkedHashMap<>();
            dispute.put("id", all("transaction_disputes").size() + 1);
            dispute.put("status", "pending");
            dispute.put("reason", request.param("reason"));
            dispute.put("comments", request.param("comments"));
            put("transaction_disputes", String.valueOf(dispute.get("id")), dispute);
            lead.put("dispute_details", dispute);
            lead.put("is_disputable", false);
            return ok(dispute);
        });

        server.route("GET", "/reach/onboarding/prime/steps", request -> {
            Map<String, Object> steps = get("transaction_steps", request.param("campaign_id"));
            return ok(steps != null ? steps : Map.of("completed", 0, "total", 3));
        });

        server.route("GET", "/reach/subscriptions", request -> {
            Map<String, Object> subscriptions = new LinkedHashMap<>();
            Object asked = request.params().get("establishments");
            for (Object id : asked instanceof List ? (List<?>) asked : asked == null ? List.of() : List.of(asked)) {
                List<Object> held = new ArrayList<>();
                for (Map<String, Object> subscription : all("transaction_subscriptions")) {
                    if (String.valueOf(id).equals(String.valueOf(subscription.get("establishment_id")))) {
                        held.add(subscription);
                    }
                }
                subscriptions.put(String.valueOf(id), held);
            }
            return ok(Map.of("subscriptions", subscriptions));
        });

        // A report export is kept as asked (the report goes out by e-mail); a campaign the server
        // doesn't hold can't be exported.
        server.route("GET", "/reach/transaction/reports/export", request -> {
            if (get("transaction_campaigns", request.param("entity_id")) == null) {
                return reply(404, message("No such campaign"));
            }
            Map<String, Object> export = new LinkedHashMap<>(request.params());
            put("transaction_exports", String.valueOf(all("transaction_exports").size() + 1), export);
            return ok(Map.of("status", "queued"));
        });
        server.route("GET", "/reach/transaction/reports", request -> {
            Map<String, Object> report = get("transaction_reports", request.param("entity_id"));
            return ok(report != null ? report : Map.of("from", String.valueOf(request.param("from")),
                    "to", String.valueOf(request.param("to"))));
        });
        server.route("GET", "/ray/practice/reports/ray", request -> {
            Map<String, Object> report = get("ray_reports", request.header("practice-id"));
            return ok(report != null ? report : rayReport(request.header("practice-id"),
                    String.valueOf(request.param("from")), String.valueOf(request.param("to"))));
        });
    }

    /**
     * A practice's report made from what the server holds (a stored "ray_reports" one wins): its
     * appointments by status, their patients and its bills' revenue from "from" to "to" (days,
     * yyyy-MM-dd), and the same for the as many days before.
     */
    private static Map<String, Object> rayReport(String practiceId, String from, String to) {
        java.time.LocalDate start = java.time.LocalDate.parse(from);
        java.time.LocalDate end = java.time.LocalDate.parse(to);
        long days = java.time.temporal.ChronoUnit.DAYS.between(start, end) + 1;
        Map<String, Object> report = new LinkedHashMap<>();
        for (String period : new String[]{"current", "previous"}) {
            String first = (period.equals("current") ? start : start.minusDays(days)).toString();
            String last = (period.equals("current") ? end : start.minusDays(1)).toString();
            Map<String, Integer> byStatus = new LinkedHashMap<>();
            java.util.Set<Object> patients = new java.util.HashSet<>();
            for (Map<String, Object> appointment : all("appointments")) {
                String day = String.valueOf(appointment.get("scheduled_at"));
                if (String.valueOf(appointment.get("practice_id")).equals(practiceId) && day.length() >= 10
                        && day.substring(0, 10).compareTo(first) >= 0 && day.substring(0, 10).compareTo(last) <= 0
                        && !Boolean.TRUE.equals(appointment.get("soft_deleted"))) {
                    byStatus.merge(String.valueOf(appointment.get("status")), 1, Integer::sum);
                    patients.add(appointment.get("patient_id"));
                }
            }
            List<Object> appointments = new ArrayList<>();
            byStatus.forEach((status, count) -> appointments.add(Map.of("appointment_status", status, "total_appointments", count)));
            double cost = 0, discount = 0, tax = 0, paid = 0;
            for (Map<String, Object> invoice : all("billing_invoices")) {
                String day = String.valueOf(invoice.get("generated_on"));
                if (String.valueOf(invoice.get("practice_id")).equals(practiceId) && day.compareTo(first) >= 0
                        && day.compareTo(last) <= 0 && !Boolean.TRUE.equals(invoice.get("cancelled"))) {
                    cost += number(invoice.get("total_cost"));
                    discount += number(invoice.get("total_discount"));
                    tax += number(invoice.get("total_tax"));
                    paid += number(invoice.get("total_paid"));
                }
            }
            report.put(period + "_appointments", appointments);
            report.put(period + "_patients", patients.size());
            report.put(period + "_revenue", Map.of("total_amount", cost, "discount_amount_number", discount,
                    "discount_amount_percent", 0.0, "total_tax", tax, "amount_paid", paid, "amount_due", cost - discount + tax - paid));
        }
        return report;
    }

    private static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    private static boolean matches(Map<String, Object> lead, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(String.valueOf(lead.get(field)));
    }
}

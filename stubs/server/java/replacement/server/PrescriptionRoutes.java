// Replacement server (stubs/server), part prescriptions: the consult's prescriptions and the medicine searches.
package replacement.server;

import static replacement.server.ReplacementServer.all;
import static replacement.server.ReplacementServer.copy;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Prescriptions and medicines (DrugActivity, its fragments, SignatureActivity's signature upload
 * and MedicineActivity), at the paths of app.prescription.PrescriptionApi and
 * com.priridex.droid.medicine.repository.MedicineApi.
 *
 * <p>Prescriptions are kept in "prescriptions", keyed by id, in the shape of
 * com.priridex.droid.prescription.model.Prescription. A consult's patient is kept in
 * "prescriptionpatients", keyed by transaction id, in the shape of PrescriptionUserInfo (the consult
 * side, or a test, puts it there); without one, it is the patient of the consult's chat (the
 * "consultchats" record of that transaction_id, its "patient": name, gender, age). A sent
 * prescription's PDF is kept as a chat file ("consultfiles", see ConsultPracticeRoutes), named by
 * its path in the consult storage bucket. The searches answer from the reference catalog
 * prescription-catalog.json (drugs, allergies, diagnoses, diagnostic tests, dosage forms).
 */
final class PrescriptionRoutes {

    private static Map<String, Object> catalog;

    private PrescriptionRoutes() {
    }

    static void register(ReplacementServer server) {
        // The patient of a consult, as a new prescription takes it.
        server.route("GET", "/consult/prescriptions/user_info", request -> {
            Map<String, Object> patient = patient(request.param("transaction_id"));
            if (patient == null) {
                return reply(404, message("no patient for this consult"));
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("user_details", copy(patient));
            return ok(info);
        });

        // The patient details form, filled with what is known of the consult's patient.
        server.route("GET", "/consult/prescriptions/user_details_form", request -> {
            Map<String, Object> patient = patient(request.param("transaction_id"));
            if (patient == null) {
                return reply(404, message("no patient for this consult"));
            }
            Map<String, Object> form = new LinkedHashMap<>();
            form.put("patient_name", field("Name", patient.get("patient_name")));
            form.put("gender", field("Gender", patient.get("patient_gender")));
            form.put("age", measure("Age", patient.get("patient_age"), patient.get("age_unit")));
            form.put("weight", measure("Weight", patient.get("patient_weight"), patient.get("weight_unit"), "kg", "lb"));
            form.put("height", measure("Height", patient.get("patient_height"), patient.get("height_unit"), "ft in", "cm"));
            return ok(form);
        });

        // Create: one prescription per call, initiated, for the consult named by transaction_id.
        server.route("POST", "/consult/prescriptions", request -> {
            String transactionId = request.param("transaction_id");
            if (transactionId == null || transactionId.isEmpty()) {
                return ReplacementServer.fieldError(400, "transaction_id", "transaction_id is required");
            }
            Map<String, Object> body = request.params();
            Map<String, Object> prescription = new LinkedHashMap<>();
            long id = all("prescriptions").size() + 1;
            prescription.put("id", id);
            prescription.put("transaction_id", Long.parseLong(transactionId));
            prescription.put("status", "initiated");
            prescription.put("user_details", body.get("user_details"));
            prescription.put("clinic_address", body.get("clinic_address"));
            prescription.put("doctor_registration_number", body.get("doctor_registration_number"));
            prescription.put("chief_complaints", "");
            prescription.put("medical_history", "");
            prescription.put("general_advice", "");
            prescription.put("allergies", new ArrayList<>());
            prescription.put("provisional_diagnosis", new ArrayList<>());
            prescription.put("diagnostic_tests", new ArrayList<>());
            prescription.put("medicines", new ArrayList<>());
            prescription.put("created_at", now());
            put("prescriptions", String.valueOf(id), prescription);
            return reply(201, copy(prescription));
        });

        // A consult's prescriptions, of one status when status is given.
        server.route("GET", "/consult/prescriptions", request -> {
            String transactionId = request.param("transaction_id");
            String status = request.param("status");
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> prescription : all("prescriptions")) {
                if (String.valueOf(prescription.get("transaction_id")).equals(transactionId)
                        && (status == null || status.equals(prescription.get("status")))) {
                    found.add(copy(prescription));
                }
            }
            return ok(found);
        });

        // Update: each field sent replaces the stored one; the reply echoes what was sent.
        server.route("PATCH", "/consult/prescriptions/update/{id}", request -> {
            Map<String, Object> prescription = ReplacementServer.get("prescriptions", request.path("id"));
            if (prescription == null) {
                return reply(404, message("no prescription with this id"));
            }
            if ("sent".equals(prescription.get("status"))) {
                return reply(400, message("a sent prescription cannot be changed"));
            }
            Map<String, Object> changes = request.params();
            changes.values().removeIf(value -> value == null);
            prescription.putAll(changes);
            prescription.put("modified_at", now());
            return ok(copy(changes));
        });

        // Preview: the prescription as the patient will see it, once a signature came with it.
        server.route("POST", "/consult/prescriptions/{id}/preview", request -> {
            Map<String, Object> prescription = ReplacementServer.get("prescriptions", request.path("id"));
            if (prescription == null) {
                return reply(404, message("no prescription with this id"));
            }
            if (!hasSignature(request)) {
                return ReplacementServer.fieldError(400, "doctor_signature", "the signature is required");
            }
            prescription.put("signed", true);
            Map<String, Object> preview = new LinkedHashMap<>();
            preview.put("prescription_id", prescription.get("id"));
            preview.put("html", html(prescription));
            return ok(preview);
        });

        // Send: a signed prescription goes to the patient and can no longer change.
        server.route("POST", "/consult/prescriptions/{id}/send", request -> {
            Map<String, Object> prescription = ReplacementServer.get("prescriptions", request.path("id"));
            if (prescription == null) {
                return reply(404, message("no prescription with this id"));
            }
            if (!hasSignature(request)) {
                return ReplacementServer.fieldError(400, "doctor_signature", "the signature is required");
            }
            prescription.put("signed", true);
            prescription.put("status", "sent");
            prescription.put("sent_at", now());
            String file = "prescription-" + prescription.get("id") + ".pdf";
            Map<String, Object> pdf = new LinkedHashMap<>();
            pdf.put("prescription_id", prescription.get("id"));
            pdf.put("content", pdf(prescription));
            put("consultfiles", file, pdf);
            Map<String, Object> sent = new LinkedHashMap<>();
            sent.put("prescription_id", prescription.get("id"));
            sent.put("prescription_url", "consult/files/" + file);
            return ok(sent);
        });

        // The dosage form of a drug's dosage form (tablet, syrup ...); an unknown form has no sections.
        server.route("GET", "/consult/prescriptions/medicine_form", request -> {
            Object form = map(catalog().get("medicine_forms")).get(lower(request.param("mds_dosage_form")));
            return ok(form == null ? new LinkedHashMap<>() : form);
        });

        server.route("GET", "/mds/search/allergies", request ->
                ok(concepts(search("allergies", "name", request.param("q")), request.param("q"))));

        server.route("GET", "/mds/search/provisional_diagnosis", request ->
                ok(concepts(search("diagnoses", "name", request.param("q")), request.param("q"))));

        server.route("GET", "/diagnostics/tests/search", request ->
                ok(search("tests", "test_name", request.param("query"))));

        server.route("GET", "/diagnostics/test/{slug}", request -> {
            for (Map<String, Object> test : list("tests")) {
                if (test.get("slug").equals(request.path("slug"))) {
                    return ok(test);
                }
            }
            return reply(404, message("no test with this slug"));
        });

        // Drug search of the prescription: the items the substitutes sheet also reads.
        server.route("GET", "/fabric/prescription/drugs/search", request ->
                ok(items(search("drugs", "display_name", request.param("query")))));

        server.route("GET", "/fabric/prescription/substitutes", request -> {
            List<Map<String, Object>> substitutes = new ArrayList<>();
            Map<String, Object> drug = drug(request.param("mds_id"));
            if (drug != null) {
                for (Object id : (List<?>) drug.get("substitutes")) {
                    substitutes.add(drug(String.valueOf(id)));
                }
            }
            return ok(items(substitutes));
        });

        // Medicines may be prescribed for delivery wherever a location is given.
        server.route("GET", "/fabric/prescription/serviceable", request -> {
            Map<String, Object> serviceable = new LinkedHashMap<>();
            boolean located = request.param("latitude") != null && request.param("longitude") != null;
            serviceable.put("serviceable", located);
            serviceable.put("message", located ? "" : "location unknown");
            return ok(serviceable);
        });

        // Medicine information search (MedicineActivity): the older and the newer call.
        server.route("GET", "/medicines/search", request -> {
            List<Map<String, Object>> drugs = ReplacementServer.page(search("drugs", "display_name", request.param("q")), request);
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> drug : drugs) {
                Map<String, Object> medicine = new LinkedHashMap<>();
                medicine.put("id", globalId(drug));
                medicine.put("drugName", drug.get("display_name"));
                medicine.put("compositionName", drug.get("composition_name"));
                medicine.put("compositionType", drug.get("mds_dosage_form"));
                medicine.put("manufacturerName", drug.get("manufacturer_name"));
                medicine.put("drugSlug", drug.get("slug"));
                data.add(medicine);
            }
            Map<String, Object> results = new LinkedHashMap<>();
            results.put("count", data.size());
            results.put("data", data);
            return ok(results);
        });

        // The clinic's global drug catalogue (DrugChooserActivity's related drugs): by keyword, paged.
        server.route("GET", "/api/catalog/drug/query", request -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> drug : ReplacementServer.page(search("drugs", "display_name", request.param("keyword")), request)) {
                Map<String, Object> global = new LinkedHashMap<>();
                global.put("id", globalId(drug));
                global.put("name", drug.get("display_name"));
                global.put("manufacturer", drug.get("manufacturer_name"));
                global.put("drug_type", drug.get("mds_dosage_form"));
                data.add(global);
            }
            return ok(Map.of("data", data));
        });

        server.route("GET", "/fabric/{catalog}/drugs/search", request -> {
            String field = "true".equals(request.param("searchByComposition")) ? "composition_name"
                    : "true".equals(request.param("searchByManufacturer")) ? "manufacturer_name" : "display_name";
            return ok(drugInfos(ReplacementServer.page(search("drugs", field, request.param("query")), request)));
        });
    }

    /** The patient of a consult, as kept for it or as its chat names it; null when neither. */
    private static Map<String, Object> patient(String transactionId) {
        Map<String, Object> chat = ReplacementServer.find("consultchats", "transaction_id", transactionId);
        Map<String, Object> patient = ReplacementServer.get("prescriptionpatients", transactionId);
        if (patient != null || chat == null || chat.get("patient") == null) {
            return patient;
        }
        Map<String, Object> asker = map(chat.get("patient"));
        patient = new LinkedHashMap<>();
        patient.put("patient_name", asker.get("name"));
        patient.put("patient_gender", String.valueOf(asker.get("gender")).substring(0, 1).toUpperCase(Locale.ROOT));
        patient.put("patient_age", String.valueOf(asker.get("age")));
        patient.put("age_unit", "years");
        return patient;
    }

    private static boolean hasSignature(ReplacementServer.Request request) {
        String type = request.header("content-type");
        return type != null && type.startsWith("multipart/");
    }

    private static Map<String, Object> field(String title, Object value) {
        Map<String, Object> field = new LinkedHashMap<>();
        field.put("title", title);
        field.put("value", value == null ? "" : value);
        return field;
    }

    /**
     * Age, weight and height hold their value and unit under "info", and the units the form offers
     * under "options.units" (displayValue, submitValue), as PatientDetailsResponse reads them.
     */
    private static Map<String, Object> measure(String title, Object value, Object unit, String... units) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("value", value == null ? "" : value);
        info.put("unit", unit);
        List<Object> offered = new ArrayList<>();
        for (String each : units) {
            offered.add(Map.of("displayValue", each, "submitValue", each));
        }
        Map<String, Object> measure = new LinkedHashMap<>();
        measure.put("title", title);
        measure.put("info", info);
        measure.put("options", Map.of("units", offered));
        return measure;
    }

    private static String html(Map<String, Object> prescription) {
        StringBuilder html = new StringBuilder("<html><body><h1>Prescription</h1>");
        Map<String, Object> patient = prescription.get("user_details") == null ? null : map(prescription.get("user_details"));
        if (patient != null) {
            html.append("<p>").append(patient.get("patient_name")).append("</p>");
        }
        for (Object medicine : (List<?>) prescription.getOrDefault("medicines", new ArrayList<>())) {
            html.append("<p>").append(map(medicine).get("medicine_name")).append("</p>");
        }
        return html.append("</body></html>").toString();
    }

    /** The prescription as a one-page PDF: the lines of its html, its patient and medicines among them. */
    private static byte[] pdf(Map<String, Object> prescription) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 72 780 Td 20 TL");
        for (String line : html(prescription).split("<p>")) {
            text.append(" (").append(line.replaceAll("<[^>]*>|[()\\\\]", "")).append(") '");
        }
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + (text.length() + 3) + " >>\nstream\n" + text + " ET\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xrefAt = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(xrefAt).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The concepts found, each with its name as highlight_string, the query's match in highlight tags (the lists show that). */
    private static Map<String, Object> concepts(List<Map<String, Object>> found, String query) {
        String match = lower(query);
        List<Map<String, Object>> concepts = new ArrayList<>();
        for (Map<String, Object> entry : found) {
            Map<String, Object> concept = new LinkedHashMap<>(entry);
            String name = String.valueOf(entry.get("name"));
            int at = lower(name).indexOf(match);
            concept.put("highlight_string", at < 0 || match.isEmpty() ? name : name.substring(0, at) + "<highlight>"
                    + name.substring(at, at + match.length()) + "</highlight>" + name.substring(at + match.length()));
            concepts.add(concept);
        }
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("concepts", concepts);
        response.put("count", found.size());
        return response;
    }

    private static Map<String, Object> items(List<Map<String, Object>> drugs) {
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("items", drugs);
        return response;
    }

    /** The drugs in the shape of DrugInfo (display_text, mds_id, drug). */
    private static List<Object> drugInfos(List<Map<String, Object>> drugs) {
        List<Object> infos = new ArrayList<>();
        for (Map<String, Object> drug : drugs) {
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("manufacturer_name", drug.get("manufacturer_name"));
            details.put("slug", drug.get("slug"));
            details.put("composition_name", drug.get("composition_name"));
            details.put("brand_name", drug.get("product_name"));
            details.put("dosage_form_name", drug.get("mds_dosage_form"));
            details.put("available_at_user_location", drug.get("is_available"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("display_text", drug.get("display_name"));
            info.put("mds_id", drug.get("mds_concept_id"));
            info.put("drug", details);
            info.put("type", drug.get("reference_type"));
            infos.add(info);
        }
        return infos;
    }

    private static Map<String, Object> drug(String mdsId) {
        for (Map<String, Object> drug : list("drugs")) {
            if (drug.get("mds_concept_id").equals(mdsId)) {
                return drug;
            }
        }
        return null;
    }

    /** A drug of the global catalogue by the id /api/catalog/drug/query gives it, as the practice's drugs read (none: empty). */
    static Map<String, Object> globalDrug(String id) {
        Map<String, Object> global = new LinkedHashMap<>();
        for (Map<String, Object> drug : list("drugs")) {
            if (String.valueOf(globalId(drug)).equals(id)) {
                global.put("name", drug.get("display_name"));
                global.put("display_string", drug.get("display_name"));
                global.put("prefix", drug.get("mds_dosage_form"));
            }
        }
        return global;
    }

    /** A catalogue drug's id as the medicine and global drug searches give it: the digits of its mds_concept_id. */
    private static long globalId(Map<String, Object> drug) {
        return Long.parseLong(String.valueOf(drug.get("mds_concept_id")).replaceAll("\\D", ""));
    }

    /** Catalog entries whose field contains the query, case-insensitive; an empty query gives all. */
    private static List<Map<String, Object>> search(String kind, String field, String query) {
        String needle = lower(query);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> entry : list(kind)) {
            if (lower(String.valueOf(entry.get(field))).contains(needle)) {
                found.add(entry);
            }
        }
        return found;
    }

    private static String lower(String value) {
        return value == null ? "" : value.trim().toLowerCase(Locale.ROOT);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(String kind) {
        return (List<Map<String, Object>>) catalog().get(kind);
    }

    private static synchronized Map<String, Object> catalog() {
        if (catalog == null) {
            try (InputStream in = PrescriptionRoutes.class.getResourceAsStream("prescription-catalog.json")) {
                catalog = map(ReplacementServer.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException("replacement server: cannot read prescription-catalog.json", e);
            }
        }
        return catalog;
    }
}

// Replacement server (stubs/server), part patients and appointments: patients, appointments, files, modules.
package replacement.server;

import static replacement.server.ReplacementServer.all;
import static replacement.server.ReplacementServer.copy;
import static replacement.server.ReplacementServer.message;
import static replacement.server.ReplacementServer.now;
import static replacement.server.ReplacementServer.ok;
import static replacement.server.ReplacementServer.put;
import static replacement.server.ReplacementServer.reply;

import replacement.server.ReplacementServer.Reply;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Patients, appointments and patient files of a practice (the patient and appointment screens,
 * caller id's amount due, the calendar's file viewer), at the paths of
 * app.consultation.data.remote.PatientApi, AppointmentApi and PatientFileApi, and one patient with
 * its records as the patient sync asks for it (treatment plans in "treatmentplans", clinical notes
 * in "beltetor", each record with its patient_id), and the practice's modules ("modules", seeded for
 * practice 1, answered while its subscription is live).
 *
 * <p>Every patient and appointment call names its practice in the "practice-id" header; a record
 * is seen only by its own practice. Patients are kept in "patients", appointments in
 * "appointments" (their prepayments in "prepayments"), files in "patientfiles" (with their
 * content), each keyed by the server id ("id" in the app's entities); a test or the sync puts patients there. What the app sends is merged into the record.
 */
public final class RayPatientsAppointmentsRoutes {

    private RayPatientsAppointmentsRoutes() {
    }

    /** The sections of a patient the patient sync asks for: the query flag, the field, the store. */
    private static final String[][] SECTIONS = {
            {"with_treatmentplans", "treatmentplans", "treatmentplans"},
            {"with_treatments", "treatments", "billing_treatments"},
            {"with_invoices", "invoices", "billing_invoices"},
            {"with_payments", "payments", "billing_payments"},
            {"with_prescriptions", "prescriptions", "clinic_prescriptions"},
            {"with_patient_lab_records", "patient_lab_records", "clinic_lab_orders"},
            {"with_appointments", "appointments", "appointments"},
            {"with_files", "files", "patientfiles"},
            {"with_beltetor", "beltetor", "beltetor"}};

    static void register(ReplacementServer server) {
        // A patient as the patient sync fetches it (PatientsApi.getPatient), with each section asked
        // for: the records of that section's store whose patient_id is the patient's, by id.
        server.route("GET", "/patients/{patient_id}", request -> {
            Map<String, Object> patient = ReplacementServer.get("patients", request.path("patient_id"));
            if (patient == null) {
                return reply(404, message("no such patient"));
            }
            Map<String, Object> answer = copy(patient);
            for (String[] section : SECTIONS) {
                if ("true".equals(request.param(section[0]))) {
                    java.util.List<Map<String, Object>> records = new java.util.ArrayList<>();
                    for (Map<String, Object> record : all(section[2])) {
                        if (number(patient.get("id")).equals(number(record.get("patient_id")))) {
                            records.add(copy(record));
                        }
                    }
                    records.sort(java.util.Comparator.comparing(record -> Double.valueOf(number(record.get("id")))));
                    answer.put(section[1], records);
                }
            }
            return ok(answer);
        });

        // A patient edited on the device (AppointmentSync.postPatients through PatientsApi.updatePatient):
        // what it sends is merged into the practice's patient, which is answered as it now stands.
        server.route("PATCH", "/patients/{patient_id}", request -> {
            Map<String, Object> patient = ofPractice("patients", request.path("patient_id"), request);
            if (patient == null) {
                return reply(404, message("no such patient"));
            }
            Map<String, Object> sent = request.params();
            sent.remove("id");
            merge(patient, sent);
            patient.put("modified_at", now());
            return ok(copy(patient));
        });

        // A patient, with the amount due and advance paid when with_amount_due is "true".
        server.route("GET", "/ray/patients/{patient_id}", request -> {
            Map<String, Object> patient = ofPractice("patients", request.path("patient_id"), request);
            if (patient == null) {
                return reply(404, message("no such patient"));
            }
            Map<String, Object> answer = copy(patient);
            if (!"true".equals(request.param("with_amount_due"))) {
                answer.remove("amount_due");
                answer.remove("advance_paid");
            } else {
                answer.putIfAbsent("amount_due", 0.0);
                answer.putIfAbsent("advance_paid", 0.0);
            }
            return ok(answer);
        });

        server.route("PATCH", "/ray/patients/{patient_id}", request -> {
            Map<String, Object> patient = ofPractice("patients", request.path("patient_id"), request);
            if (patient == null) {
                return reply(404, message("no such patient"));
            }
            merge(patient, request.params());
            return ok(copy(patient));
        });

        // The modules of the practice the practice-id header names (ModuleSyncer): "modules" records
        // with its practice_id and the module's name (the seeded practice's are seeded), those of
        // its plan: none while its subscription is not live.
        server.route("GET", "/modules", request -> {
            java.util.List<Map<String, Object>> modules = new java.util.ArrayList<>();
            for (Map<String, Object> module : all("modules")) {
                if (number(module.get("practice_id")).equals(request.header("practice-id"))
                        && PracticeSyncRoutes.live(request.header("practice-id"))) {
                    modules.add(copy(module));
                }
            }
            return ok(Map.of("modules", modules));
        });

        // A new appointment: a patient and a start time are required, the end may not come first;
        // it is kept not deleted.
        server.route("POST", "/ray/appointments", request -> {
            String practiceId = request.header("practice-id");
            if (practiceId == null || practiceId.isEmpty()) {
                return reply(400, message("practice-id is required"));
            }
            Map<String, Object> sent = request.params();
            Reply refused = refuseTimes(sent.get("scheduled_at"), sent.get("scheduled_till"));
            if (refused != null) {
                return refused;
            }
            if (sent.get("patient_id") == null) {
                return ReplacementServer.fieldError(400, "patient_id", "patient is required");
            }
            Map<String, Object> appointment = new LinkedHashMap<>(sent);
            long id = all("appointments").size() + 1;
            appointment.put("id", id);
            appointment.put("practice_id", Long.parseLong(practiceId));
            appointment.putIfAbsent("status", "Scheduled");
            appointment.put("soft_deleted", false);
            appointment.put("created_at", now());
            appointment.put("modified_at", now());
            put("appointments", String.valueOf(id), appointment);
            return reply(201, copy(appointment));
        });

        // The practice's appointments overlapping scheduled_from .. scheduled_till (a calendar
        // block's conflict check), of one doctor when doctor_id is given; cancelled ones left out.
        // Asked with_patients (the sync's pulls), each carries its patient as "patient"; asked
        // with_intermediate_payments, its prepayment ("prepayments" with its appointment_id) as "pre_payment".
        server.route("GET", "/ray/appointments", request -> {
            String practiceId = request.header("practice-id");
            String from = request.param("scheduled_from");
            String till = request.param("scheduled_till");
            String doctorId = request.param("doctor_id");
            boolean withPatients = "true".equals(request.param("with_patients"));
            java.util.List<Map<String, Object>> prePayments = "true".equals(request.param("with_intermediate_payments"))
                    ? all("prepayments") : java.util.List.of();
            java.util.List<Map<String, Object>> found = new java.util.ArrayList<>();
            for (Map<String, Object> appointment : all("appointments")) {
                String start = String.valueOf(appointment.get("scheduled_at"));
                String end = appointment.get("scheduled_till") == null ? start : String.valueOf(appointment.get("scheduled_till"));
                if (practiceId == null || !practiceId.equals(number(appointment.get("practice_id")))
                        || (doctorId != null && !doctorId.equals(number(appointment.get("doctor_id"))))
                        || "Cancelled".equals(appointment.get("status"))
                        || (till != null && start.compareTo(till) > 0) || (from != null && end.compareTo(from) < 0)) {
                    continue;
                }
                Map<String, Object> listed = copy(appointment);
                Map<String, Object> patient = withPatients ? ReplacementServer.get("patients", number(appointment.get("patient_id"))) : null;
                if (patient != null) {
                    listed.put("patient", copy(patient));
                }
                for (Map<String, Object> prePayment : prePayments) {
                    if (number(appointment.get("id")).equals(number(prePayment.get("appointment_id")))) {
                        listed.put("pre_payment", copy(prePayment));
                    }
                }
                found.add(listed);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("count", found.size());
            answer.put("appointments", found);
            return ok(answer);
        });

        // Changes: a whole appointment or some of its fields (time, status, cancellation).
        server.route("PATCH", "/ray/appointments/{appointment_id}", request -> {
            Map<String, Object> appointment = ofPractice("appointments", request.path("appointment_id"), request);
            return appointment == null ? reply(404, message("no such appointment")) : change(appointment, request.params());
        });

        // The bulk cancel (ConflictCancelTask): each listed appointment ({"id", "cancelled": true, ...})
        // of the practice changed as above; the changed ones answered as a list.
        server.route("PATCH", "/ray/appointments", request -> {
            java.util.List<Object> changed = new java.util.ArrayList<>();
            for (Object sent : (java.util.List<?>) request.json) {
                Map<String, Object> appointment = ofPractice("appointments", number(ReplacementServer.map(sent).get("id")), request);
                Reply reply = appointment == null ? null : change(appointment, ReplacementServer.map(sent));
                if (reply != null && reply.status == 200) {
                    changed.add(reply.body);
                }
            }
            return ok(changed);
        });

        // The doctor's answer to an instant appointment's notification (InstantAppointmentUpdater's
        // "action", e.g. reject from the instant list), by the account the push went to: kept as
        // its notification_status (a reject cancels the appointment). An answered one is refused
        // (400) with the statuses it holds.
        server.route("PATCH", "/fabric/health/api/instant/notifications/{notification_id}", request -> {
            Map<String, Object> notification = ReplacementServer.get("instantnotifications", request.path("notification_id"));
            Map<String, Object> session = ReplacementServer.get("sessions", request.header("oneness-token"));
            if (notification == null || session == null
                    || !number(notification.get("account_id")).equals(number(session.get("account_id")))) {
                return reply(404, message("no such notification"));
            }
            Object action = request.params().get("action");
            if (action == null || notification.get("notification_status") != null) {
                return reply(400, instantStatuses(notification));
            }
            notification.put("notification_status", action);
            if ("reject".equals(action)) {
                notification.put("appointment_status", "CANCELLED");
            }
            return ok(instantStatuses(notification));
        });

        // The practice's patient files as the sync pages them (syncModifiedPatientFiles): those of the practice
        // the practice-id header names, changed after modified_after, oldest change first, at most limit.
        server.route("GET", "/files", request -> {
            String after = request.param("modified_after");
            java.util.List<Map<String, Object>> files = new java.util.ArrayList<>();
            for (Map<String, Object> file : all("patientfiles")) {
                if (number(file.get("practice_id")).equals(request.header("practice-id"))
                        && (after == null || after.isEmpty() || String.valueOf(file.get("modified_at")).compareTo(after) > 0)) {
                    Map<String, Object> answer = copy(file);
                    answer.remove("content");
                    answer.putIfAbsent("annotations", new java.util.ArrayList<>());
                    files.add(answer);
                }
            }
            files.sort(java.util.Comparator.comparing(file -> String.valueOf(file.get("modified_at"))));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("count", files.size());
            body.put("files", ReplacementServer.page(files, request));
            return ok(body);
        });

        // A file added to a patient on the device (AppointmentSync.postFiles): a multipart body of the
        // patient's id, the rotation and the file, kept with its content for the practice the
        // practice-id header names, and answered as the app reads a PatientFile.
        server.route("POST", "/files", request -> {
            Map<String, Object> file = new LinkedHashMap<>();
            java.util.regex.Matcher part = java.util.regex.Pattern.compile(
                    "name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?\r\nContent-Type: ([^\r\n]*)\r\n\r\n").matcher(request.text);
            Map<String, Object> metadata = new LinkedHashMap<>();
            while (part.find()) {
                if (part.group(2) != null) {
                    metadata.put("name", part.group(2));
                    metadata.put("mime_type", part.group(3));
                } else {
                    file.put(part.group(1), request.text.substring(part.end(), request.text.indexOf("\r\n--", part.end())));
                }
            }
            byte[] content = request.file();
            if (file.get("patient_id") == null || content == null) {
                return ReplacementServer.fieldError(400, "patient_id", "This value should not be null");
            }
            long id = ReplacementServer.nextId("patientfiles");
            metadata.put("size_in_bytes", content.length);
            file.put("id", id);
            file.put("practice_id", Long.parseLong(request.header("practice-id")));
            file.put("patient_id", Long.parseLong(String.valueOf(file.get("patient_id"))));
            file.put("type", metadata.get("mime_type"));
            file.put("caption", metadata.get("name"));
            file.put("metadata", metadata);
            file.put("annotations", new java.util.ArrayList<>());
            file.put("soft_deleted", false);
            file.put("created_at", now());
            file.put("modified_at", now());
            Map<String, Object> answer = copy(file);
            file.put("content", content);
            put("patientfiles", String.valueOf(id), file);
            return reply(201, answer);
        });

        // A file's content (what "content" holds), as the file viewer's download fetches it.
        server.route("GET", "/files/{file_id}", request -> {
            Map<String, Object> file = ReplacementServer.get("patientfiles", request.path("file_id"));
            if (file == null || file.get("content") == null) {
                return reply(404, message("no such file"));
            }
            Object content = file.get("content");
            return ok(content instanceof byte[] ? content : String.valueOf(content).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });

        // A file's rotation; the rest of the file stays as it was.
        server.route("PATCH", "/files/{file_id}", request -> {
            Map<String, Object> file = ReplacementServer.get("patientfiles", request.path("file_id"));
            if (file == null) {
                return reply(404, message("no such file"));
            }
            merge(file, request.params());
            return ok(copy(file));
        });

        // A file deleted twice is gone (410), which the app takes as deleted too.
        server.route("DELETE", "/files/{file_id}", request -> {
            Map<String, Object> file = ReplacementServer.remove("patientfiles", request.path("file_id"));
            return file == null ? reply(410, message("file is gone")) : reply(204, null);
        });
    }

    /**
     * The push the server sends the doctor's devices for an instant appointment a patient booked
     * (kept in "instantappointments" with patient_name, patient_phone_number, doctor_name,
     * practice_name, ray_practice_id, scheduled_at): FCM data whose "payload" is an "instant"
     * message for the account, carrying the appointment and its notification as
     * InstantNotifier.saveInstantAppointment reads them; the reminder is now, and the doctor may
     * answer until expiry_time (the record's, else ten minutes on). Kept in "instantnotifications".
     */
    public static Map<String, String> instantPush(String appointmentId, String accountId) {
        Map<String, Object> appointment = ReplacementServer.get("instantappointments", appointmentId);
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
        long now = System.currentTimeMillis();
        Map<String, Object> push = new LinkedHashMap<>(appointment);
        int notificationId = all("instantnotifications").size() + 1;
        push.put("type", "instant");
        push.put("account_id", accountId);
        push.put("message_id", 8000 + notificationId);
        push.put("appointment_id", appointmentId);
        push.put("notification_id", notificationId);
        push.putIfAbsent("appointment_status", "CONFIRMED");
        push.putIfAbsent("instant_status", "SILVER");
        push.put("notification_type", "instant_appointment");
        push.put("scheduled_reminder", time.format(new java.util.Date(now)));
        push.putIfAbsent("expiry_time", time.format(new java.util.Date(now + 10 * 60 * 1000L)));
        push.put("created_at", time.format(new java.util.Date(now)));
        put("instantnotifications", String.valueOf(notificationId), push);
        return Map.of("payload", ReplacementServer.toJson(push));
    }

    /** An instant notification's appointment and statuses, as InstantNotification reads them. */
    private static Map<String, Object> instantStatuses(Map<String, Object> notification) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("appointment_id", number(notification.get("appointment_id")));
        answer.put("notification_status", notification.get("notification_status"));
        answer.put("appointment_status", notification.get("appointment_status"));
        return answer;
    }

    /** The record under id, when it belongs to the practice the request names. */
    private static Map<String, Object> ofPractice(String resource, String id, ReplacementServer.Request request) {
        Map<String, Object> record = ReplacementServer.get(resource, id);
        String practiceId = request.header("practice-id");
        if (record == null || practiceId == null
                || !practiceId.equals(String.valueOf(record.get("practice_id")).replaceAll("\\.0$", ""))) {
            return null;
        }
        return record;
    }

    /** A start is required, and an end, when given, must not come before it ("yyyy-MM-dd HH:mm:ss" compare as text). */
    private static Reply refuseTimes(Object start, Object end) {
        if (start == null || start.toString().isEmpty()) {
            return ReplacementServer.fieldError(400, "scheduled_at", "scheduled_at is required");
        }
        if (end != null && !end.toString().isEmpty() && end.toString().compareTo(start.toString()) < 0) {
            return ReplacementServer.fieldError(400, "scheduled_till", "scheduled_till is before scheduled_at");
        }
        return null;
    }

    /** A stored number as the app sends it ("5", not "5.0"). */
    private static String number(Object value) {
        return String.valueOf(value).replaceAll("\\.0$", "");
    }

    /** What was sent merged into the appointment ("cancelled": true cancels it), answered as it now stands. */
    private static Reply change(Map<String, Object> appointment, Map<String, Object> sent) {
        sent.remove("id");
        Object start = sent.containsKey("scheduled_at") ? sent.get("scheduled_at") : appointment.get("scheduled_at");
        Object end = sent.containsKey("scheduled_till") ? sent.get("scheduled_till") : appointment.get("scheduled_till");
        Reply refused = refuseTimes(start, end);
        if (refused != null) {
            return refused;
        }
        if (Boolean.TRUE.equals(sent.get("cancelled"))) {
            sent.put("status", "Cancelled");
        }
        merge(appointment, sent);
        appointment.put("modified_at", now());
        return ok(copy(appointment));
    }

    private static void merge(Map<String, Object> record, Map<String, Object> sent) {
        for (Map.Entry<String, Object> field : sent.entrySet()) {
            if (field.getValue() != null) {
                record.put(field.getKey(), field.getValue());
            }
        }
    }
}

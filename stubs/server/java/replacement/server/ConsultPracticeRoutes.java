// Replacement server (stubs/server), part consult practice: home cards, settings, dashboard, questions, earnings.
package replacement.server;

import static replacement.server.ReplacementServer.all;
import static replacement.server.ReplacementServer.copy;
import static replacement.server.ReplacementServer.get;
import static replacement.server.ReplacementServer.map;
import static replacement.server.ReplacementServer.message;
import static replacement.server.ReplacementServer.ok;
import static replacement.server.ReplacementServer.put;
import static replacement.server.ReplacementServer.reply;
import static replacement.server.ReplacementServer.signedIn;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The consult practice: the split-screen cards of the consult home (prime online, guide for online
 * consultation, ...), at the path of com.priridex.droid.consult.evbenor.data.api.SplitCardApi.
 *
 * <p>The cards are kept in "consultsplitcards", keyed by card id, in the shape of SplitCardResponse
 * (card_type, cta_action, cta_text, title, sub_title, metadata, steps ...) plus "position", the
 * order in which the home shows them. The store starts empty; while it is, the cards a new doctor
 * gets are answered (master-data.json's "consult_split_cards": start consulting online, which opens
 * the consult onboarding, and the guide to online consultation, a web page).
 *
 * <p>Prime online settings (com.priridex.droid.consult.settings.prime: PrimeOnlineApi): the
 * doctor's relations to practices are kept in "primeonlinerelations", keyed by relation id, in the
 * shape of Relation (id, practice, prime_online_program_enabled, prime_online_doctor_enabled,
 * prime_online_type) plus "doctor_id", the doctor's profile (fabric) id. A doctor's relations are
 * listed by doctor_id; an update switches the doctor's consent on one relation, and only where the
 * practice runs the program.
 *
 * <p>The consult dashboard: the signed-in doctor's consult settings ("consultsettings", keyed by
 * account id, in the shape of ConsultSettings; GET /settings answers {"consult_settings": ...},
 * POST /settings merges what the app sends, its "consult" object, into them, the objects within
 * too), the doctor's init
 * data ("consultdoctorinit", shape of DoctorInit; none kept: no rules) and the home tab's dashboard
 * ("consultdashboards", shape of DoctorDashboard: doctor_cards, details ...; none kept: no cards),
 * both by priridex_account_id (the dashboard, where the request names none, by the signed-in
 * account). The doctor's questions to answer: "consultquestions" (shape of Questions.DoctorQuestion
 * plus "doctor_account_id" and "answered"), the signed-in doctor's unanswered ones (answered ones
 * with state=answered).
 * Earnings: "consultearnings" by account id (shape of Earnings: pending_settlement,
 * pending_consultation_count, settled [...]; none kept: nothing pending, nothing settled), and one
 * settlement's detail by its settlement_id from "consultsettlements" (shape of SettlementDetail).
 * Bank details for paid consults: "consultbankdetails" by account id (shape of BankDetails plus
 * "fee"), registered by the doctor (POST, for the signed-in account) and read back (404 until then).
 * Follow-up alerts (consult/breachstatus?type=...): "consultalerts" by "account id/type" (shape of
 * AlertRepositoryEntity: banner_type, bottom_sheet, placeholder); none kept: {} (no alert).
 * Consult specialities (a question's redirect): "consultspecialities" ({"name": ...}), listed by name.
 * Doctor status reports (POST consult/doctor/settings): "consultdoctorstatuses" by account id, the
 * last activity_status reported and the report frequencies the server asks for (frequency_active,
 * frequency_online, in seconds; none kept: none asked, the app keeps its own).
 */
final class ConsultPracticeRoutes {

    private ConsultPracticeRoutes() {
    }

    /** The doctor asked about: priridex_account_id where the request names it, else the signed-in account. */
    private static String accountId(ReplacementServer.Request request) {
        String accountId = request.param("priridex_account_id");
        if (accountId == null) {
            Map<String, Object> account = signedIn(request);
            accountId = account == null ? null : String.valueOf(map(account.get("account")).get("id"));
        }
        return accountId;
    }

    /** What is sent merged into what is held, the objects within too; other values replaced as sent. */
    private static Map<String, Object> merge(Map<String, Object> held, Map<String, Object> sent) {
        sent.forEach((key, value) -> held.put(key, value instanceof Map && held.get(key) instanceof Map
                ? merge(map(held.get(key)), map(value)) : value));
        return held;
    }

    static void register(ReplacementServer server) {
        server.route("GET", "/consult/split_screen_cards", request -> {
            List<Map<String, Object>> cards = all("consultsplitcards");
            if (cards.isEmpty()) {
                for (Object card : (List<?>) CoreRoutes.seed().get("consult_split_cards")) {
                    cards.add(map(card));
                }
            }
            cards.sort(Comparator.comparingInt(card -> ((Number) card.getOrDefault("position", 0)).intValue()));
            return ok(cards);
        });
        server.route("GET", "/settings", request -> {
            Map<String, Object> account = signedIn(request);
            if (account == null) {
                return reply(401, message("Not signed in"));
            }
            Map<String, Object> settings = new LinkedHashMap<>();
            settings.put("consult_settings", get("consultsettings", String.valueOf(map(account.get("account")).get("id"))));
            return ok(settings);
        });
        server.route("POST", "/settings", request -> {
            Map<String, Object> account = signedIn(request);
            if (account == null) {
                return reply(401, message("Not signed in"));
            }
            String accountId = String.valueOf(map(account.get("account")).get("id"));
            Map<String, Object> consultSettings = get("consultsettings", accountId);
            consultSettings = consultSettings == null ? new LinkedHashMap<>() : copy(consultSettings);
            Map<String, Object> posted = map(request.json);
            merge(consultSettings, map(posted.getOrDefault("consult", posted.getOrDefault("consult_settings", posted))));
            // The app sends these flags as 1 or "1"; they are kept and answered as booleans.
            for (String flag : new String[]{"activated", "consent_given"}) {
                Object value = consultSettings.get(flag);
                if (value instanceof Number || value instanceof String) {
                    consultSettings.put(flag, value instanceof Number ? ((Number) value).intValue() == 1
                            : "1".equals(value) || "true".equals(value));
                }
            }
            // Consult is valid for the doctor (status 1) once the doctor has given consent.
            if (((Number) consultSettings.getOrDefault("status", 0)).intValue() == 0) {
                consultSettings.put("status", Boolean.TRUE.equals(consultSettings.get("consent_given")) ? 1 : 0);
            }
            put("consultsettings", accountId, consultSettings);
            Map<String, Object> settings = new LinkedHashMap<>();
            settings.put("consult_settings", consultSettings);
            return ok(settings);
        });
        server.route("POST", "/consult/doctor/settings", request -> {
            String accountId = String.valueOf(map(request.json).get("priridex_account_id"));
            Map<String, Object> status = get("consultdoctorstatuses", accountId);
            status = status == null ? new LinkedHashMap<>() : copy(status);
            status.put("activity_status", map(request.json).get("activity_status"));
            put("consultdoctorstatuses", accountId, status);
            return ok(status);
        });
        server.route("GET", "/consult/specialities", request -> {
            List<Object> names = new ArrayList<>();
            for (Map<String, Object> speciality : all("consultspecialities")) {
                names.add(speciality.get("name"));
            }
            Map<String, Object> specialities = new LinkedHashMap<>();
            specialities.put("specialities", names);
            return ok(specialities);
        });
        server.route("GET", "/consult/breachstatus", request -> {
            Map<String, Object> alert = get("consultalerts", accountId(request) + "/" + request.param("type"));
            return ok(alert == null ? new LinkedHashMap<>() : alert);
        });
        // A banner action the doctor took (ConsultService): kept in "consultbanneractions" by
        // "{account id}-{banner id}", answered with the banner it names.
        server.route("POST", "/consult/users/{id}/banners/{bannerId}/actions", request -> {
            put("consultbanneractions", request.path("id") + "-" + request.path("bannerId"),
                    new LinkedHashMap<>(Map.of("action", String.valueOf(request.param("action")))));
            return ok(Map.of("banner_id", Integer.parseInt(request.path("bannerId"))));
        });
        // A file the doctor sends into a chat (the consult gallery's photo): kept in "consultfiles"
        // by file id with its chat, the multipart body's private_thread_id, and its content.
        server.route("POST", "/consult/files/upload", request -> {
            java.util.regex.Matcher thread = java.util.regex.Pattern.compile(
                    "name=\"private_thread_id\"[^\n]*\n(?:[^\r\n]+\r?\n)*\r?\n([^\r\n]*)").matcher(request.text);
            String id = ReplacementServer.token();
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("private_thread_id", thread.find() ? thread.group(1) : null);
            file.put("file_type", "image");
            file.put("relative_url", "consult/files/" + id);
            file.put("full_url", "https://service.example/consult/files/" + id);
            Map<String, Object> answer = copy(file);
            file.put("content", request.file());
            put("consultfiles", id, file);
            return ok(answer);
        });
        // A chat's file (a photo sent, a patient's report, a prescription sent into the chat) as
        // "consultfiles" holds it, at its relative_url: on the service host and in the consult
        // storage bucket alike.
        server.route("GET", "/consult/files/{id}", request -> {
            Map<String, Object> file = get("consultfiles", request.path("id"));
            return file == null || file.get("content") == null ? reply(404, message("no such file"))
                    : reply(200, file.get("content"));
        });
        // The doctor's consult start-up data as held in "consultdoctorinit" by account id; without
        // one, the cancellation rules every doctor has (master-data.json's "cancellation_rules").
        server.route("GET", "/consult/doctors/init", request -> {
            Map<String, Object> init = get("consultdoctorinit", request.param("priridex_account_id"));
            return ok(init != null ? init : Map.of("cancellation_rules", CoreRoutes.seed().get("cancellation_rules")));
        });
        server.route("GET", "/consult/doctor/dashboard", request -> {
            Map<String, Object> dashboard = get("consultdashboards", accountId(request));
            if (dashboard == null) {
                dashboard = new LinkedHashMap<>();
                dashboard.put("doctor_cards", new ArrayList<>());
            }
            return ok(dashboard);
        });
        server.route("GET", "/consult/doctor/{accountId}/earnings", request -> {
            String settlementId = request.param("settlement_id");
            if (settlementId != null) {
                Map<String, Object> settlement = get("consultsettlements", settlementId);
                return settlement == null ? reply(404, message("No such settlement")) : ok(settlement);
            }
            Map<String, Object> earnings = get("consultearnings", request.path("accountId"));
            if (earnings == null) {
                earnings = new LinkedHashMap<>();
                earnings.put("pending_settlement", 0);
                earnings.put("pending_consultation_count", 0);
                earnings.put("settled", new ArrayList<>());
            }
            return ok(earnings);
        });
        server.route("GET", "/consult/doctor/questions", request -> {
            String accountId = accountId(request);
            boolean answered = "answered".equals(request.param("state"));
            List<Map<String, Object>> questions = new ArrayList<>();
            for (Map<String, Object> question : all("consultquestions")) {
                if (String.valueOf(question.get("doctor_account_id")).equals(accountId)
                        && Boolean.TRUE.equals(question.get("answered")) == answered
                        && !"true".equals(String.valueOf(question.get("reject")))) {
                    questions.add(question);
                }
            }
            questions.sort(Comparator.comparingInt(question -> ((Number) question.get("id")).intValue()));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("count", questions.size());
            page.put("questions", questions);
            return ok(page);
        });
        // One of the doctor's questions, as the answer screen opens it ({"view": "true"} counts a view).
        server.route("POST", "/consult/doctor/question/{id}", request -> {
            Map<String, Object> question = get("consultquestions", request.path("id"));
            if (question == null || !String.valueOf(question.get("doctor_account_id")).equals(accountId(request))) {
                return reply(404, message("No such question"));
            }
            Map<String, Object> sent = map(request.json);
            if ("true".equals(String.valueOf(sent.get("view")))) {
                question.put("view_count", ((Number) question.getOrDefault("view_count", 0)).intValue() + 1);
            }
            // A rejection (ConsultService.sendRejection) is kept on the question, which then leaves the list.
            for (String field : new String[]{"reject", "rejection_reason", "suggested_speciality"}) {
                if (sent.containsKey(field)) {
                    question.put(field, sent.get(field));
                }
            }
            put("consultquestions", request.path("id"), question);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("question", question);
            return ok(body);
        });
        // Public questions (explore): the answered questions that others were assigned, paged.
        server.route("GET", "/consult/public/questions", request -> {
            String accountId = accountId(request);
            boolean answered = "answered".equals(request.param("state"));
            boolean excludeSelf = "true".equals(request.param("exclude_self_assigned"));
            List<Map<String, Object>> questions = new ArrayList<>();
            for (Map<String, Object> question : all("consultquestions")) {
                if (Boolean.TRUE.equals(question.get("answered")) == answered
                        && !(excludeSelf && String.valueOf(question.get("doctor_account_id")).equals(accountId))) {
                    questions.add(question);
                }
            }
            questions.sort(Comparator.comparingInt(question -> ((Number) question.get("id")).intValue()));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("count", questions.size());
            page.put("questions", ReplacementServer.page(questions, request));
            return ok(page);
        });
        // The doctor's answer (DoctorAnswerFlowActivity.submitAnswer): added to the question's replies,
        // which is then answered.
        server.route("POST", "/consult/doctor/public/replies", request -> {
            String questionId = request.param(request.param("question_id") != null ? "question_id" : "doctor_question_id");
            Map<String, Object> question = get("consultquestions", questionId);
            if (signedIn(request) == null || question == null) {
                return reply(404, message("No such question"));
            }
            int replyId = 1;
            for (Map<String, Object> other : all("consultquestions")) {
                for (Object reply : (List<?>) other.getOrDefault("replies", List.of())) {
                    replyId = Math.max(replyId, ((Number) map(reply).get("id")).intValue() + 1);
                }
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("id", replyId);
            for (String field : new String[]{"text", "extra_text", "caution_text", "priridex_account_id"}) {
                reply.put(field, request.param(field));
            }
            reply.put("created_at", ReplacementServer.now());
            List<Object> replies = new ArrayList<>((List<?>) question.getOrDefault("replies", List.of()));
            replies.add(reply);
            question.put("replies", replies);
            question.put("answered", true);
            put("consultquestions", questionId, question);
            return ok(reply);
        });
        // A flag on another doctor's answer (ConsultService.sendFlagAnswer): kept on that reply.
        server.route("POST", "/consult/doctor/public/reply/{id}", request -> {
            Map<String, Object> flag = map(map(request.json).get("doctor_reply"));
            for (Map<String, Object> question : all("consultquestions")) {
                for (Object reply : (List<?>) question.getOrDefault("replies", List.of())) {
                    if (String.valueOf(map(reply).get("id")).equals(request.path("id"))) {
                        map(reply).put("flag", flag.get("flag"));
                        map(reply).put("flag_code", flag.get("flag_code"));
                        return ok(reply);
                    }
                }
            }
            return reply(404, message("No such reply"));
        });
        // The doctor's practices (the profile's relations of the account's doctor): "owner" where the
        // account owns the practice, else "consultant" (the app sorts them by that role), with the
        // practice's appointment share from its Ray consult settings (PracticeSyncRoutes).
        server.route("GET", "/consult/doctors/{accountId}/clinics", request -> {
            String accountId = request.path("accountId");
            Map<String, Object> doctor = ReplacementServer.find("profile_doctors", "account_id", accountId);
            List<Map<String, Object>> clinics = new ArrayList<>();
            for (Map<String, Object> relation : all("profile_relations")) {
                if (doctor == null || !String.valueOf(doctor.get("id")).equals(String.valueOf(relation.get("doctor_id")))) {
                    continue;
                }
                Map<String, Object> practice = map(get("profile_practices", String.valueOf(relation.get("practice_id"))));
                Map<String, Object> clinic = new LinkedHashMap<>();
                clinic.put("name", practice.get("name"));
                clinic.put("practice_id", relation.get("practice_id"));
                Map<String, Object> doctorClinic = new LinkedHashMap<>();
                doctorClinic.put("role", accountId.equals(String.valueOf(practice.get("account_id"))) ? "owner" : "consultant");
                doctorClinic.put("appointment_share_enabled_for_followup", Boolean.TRUE.equals(
                        map(get("rayconsultsettings", String.valueOf(relation.get("practice_id")))).get("appointment_share_enabled")));
                doctorClinic.put("clinic", clinic);
                clinics.add(doctorClinic);
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("doctor_clinics", clinics);
            return ok(body);
        });
        // The doctor's answer to an on-demand consult request ("consultondemand", by request id, with
        // private_thread_id): the first to accept gets the chat; the answer is kept as the request's status.
        server.route("PATCH", "/consult/ondemand/request/{id}", request -> {
            Map<String, Object> onDemand = get("consultondemand", request.path("id"));
            if (onDemand == null) {
                return reply(404, message("No such request"));
            }
            Map<String, Object> body = new LinkedHashMap<>();
            boolean taken = onDemand.get("accepted_by") != null;
            if ("accept".equals(request.param("status")) && !taken) {
                onDemand.put("accepted_by", request.param("priridex_account_id"));
                body.put("status", "SUCCESS");
                body.put("private_thread_id", onDemand.get("private_thread_id"));
            } else {
                body.put("status", taken ? "LOST" : "EXPIRED");
                body.put("consultation_lost_title", "Consultation lost");
                body.put("consultation_lost_text", taken ? "Another doctor took this consultation." : "This request was closed.");
            }
            onDemand.put("status", request.param("status"));
            put("consultondemand", request.path("id"), onDemand);
            return ok(body);
        });
        // The doctor's own quick messages for the chat ("consultquickmessages", by message id, with
        // problem_area_id and the doctor's account id).
        server.route("GET", "/consult/doctor/customQuickMessages", request -> {
            String accountId = accountId(request);
            List<Map<String, Object>> messages = new ArrayList<>();
            for (Map<String, Object> message : all("consultquickmessages")) {
                if (String.valueOf(message.get("account_id")).equals(accountId)
                        && String.valueOf(message.get("problem_area_id")).equals(request.param("problem_area_id"))) {
                    messages.add(message);
                }
            }
            messages.sort(Comparator.comparingInt(message -> ((Number) message.get("custom_quick_message_id")).intValue()));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("custom_quick_messages", messages);
            return ok(body);
        });
        server.route("POST", "/consult/doctor/customQuickMessages", request -> {
            Map<String, Object> sent = map(request.json);
            int id = 1 + all("consultquickmessages").stream()
                    .mapToInt(message -> ((Number) message.get("custom_quick_message_id")).intValue()).max().orElse(0);
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("custom_quick_message_id", id);
            message.put("message_text", sent.get("message_text"));
            message.put("problem_area_id", sent.get("problem_area_id") instanceof Number
                    ? ((Number) sent.get("problem_area_id")).intValue() : sent.get("problem_area_id"));
            message.put("account_id", accountId(request));
            put("consultquickmessages", String.valueOf(id), message);
            return ok(message);
        });
        server.route("DELETE", "/consult/doctor/customQuickMessages/{id}", request -> {
            Map<String, Object> message = ReplacementServer.remove("consultquickmessages", request.path("id"));
            return message == null ? reply(404, message("No such message")) : ok(message);
        });
        // The video nudge of a chat ("consultvideonudges", by transaction id, shape of
        // NudgeDetailsResponse; none kept: no nudge); what the doctor did with it is kept on it.
        server.route("GET", "/consult/video_nudge/{tx}", request -> {
            Map<String, Object> nudge = get("consultvideonudges", request.path("tx"));
            return ok(nudge == null ? new LinkedHashMap<>(Map.of("show_nudge", false)) : nudge);
        });
        server.route("POST", "/consult/video_nudge/{tx}", request -> {
            Map<String, Object> nudge = get("consultvideonudges", request.path("tx"));
            nudge = nudge == null ? new LinkedHashMap<>() : copy(nudge);
            nudge.putAll(map(request.json));
            put("consultvideonudges", request.path("tx"), nudge);
            return ok(new LinkedHashMap<>());
        });
        server.route("GET", "/consult/doctor/{accountId}/bank_details", request -> {
            Map<String, Object> bankDetails = get("consultbankdetails", request.path("accountId"));
            return bankDetails == null ? reply(404, message("No bank details")) : ok(bankDetails);
        });
        server.route("POST", "/consult/doctor/registration", request -> {
            Map<String, Object> account = signedIn(request);
            if (account == null) {
                return reply(401, message("Not signed in"));
            }
            Map<String, Object> bankDetails = copy(map(request.json));
            put("consultbankdetails", String.valueOf(map(account.get("account")).get("id")), bankDetails);
            return ok(bankDetails);
        });
        server.route("GET", "/fabric/settings/primeonline", request -> {
            String doctorId = request.param("doctor_id");
            List<Map<String, Object>> relations = new ArrayList<>();
            for (Map<String, Object> relation : all("primeonlinerelations")) {
                if (String.valueOf(relation.get("doctor_id")).equals(doctorId)) {
                    relations.add(relation);
                }
            }
            relations.sort(Comparator.comparingInt(relation -> ((Number) relation.get("id")).intValue()));
            Map<String, Object> doctor = new LinkedHashMap<>();
            doctor.put("id", doctorId);
            doctor.put("name", "");
            doctor.put("relations", relations);
            return ok(doctor);
        });
        server.route("PATCH", "/fabric/settings/primeonline/{relationId}", request -> {
            Map<String, Object> relation = get("primeonlinerelations", request.path("relationId"));
            if (relation == null) {
                return reply(404, message("No such relation"));
            }
            if (!Boolean.TRUE.equals(relation.get("prime_online_program_enabled"))) {
                return reply(400, message("The practice does not run prime online"));
            }
            Object enabled = map(request.json).get("prime_online_doctor_enabled");
            if (!(enabled instanceof Boolean)) {
                return reply(400, message("prime_online_doctor_enabled is required"));
            }
            relation.put("prime_online_doctor_enabled", enabled);
            put("primeonlinerelations", request.path("relationId"), relation);
            return ok(relation);
        });
    }
}

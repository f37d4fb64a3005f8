// Replacement server (stubs/server), part consult chats and video calls.
package replacement.server;

import static replacement.server.ReplacementServer.get;
import static replacement.server.ReplacementServer.now;
import static replacement.server.ReplacementServer.ok;
import static replacement.server.ReplacementServer.put;
import static replacement.server.ReplacementServer.reply;
import static replacement.server.ReplacementServer.token;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The consultation chats and video calls: the video call of a chat, at the paths of
 * app.consult.video.api.VideoConsultApi (urls given by the chat screens: "consult/videoCall" to
 * start a call, "consult/video/endTime" to end it).
 *
 * <p>Calls are kept in "consultvideocalls", keyed by video_call_id: transaction_id, caller,
 * provider_reference_id (the channel), cid, status ("initiated", "accepted" when the other side
 * takes an incoming call, then "ended"), startedAt, endedAt.
 * Answers have the shape of VideoResponse (video_call_id, status, error). Voice calls a chat places
 * ("consult/voicecall") are kept in "consultvoicecalls", with the form fields sent.
 *
 * <p>The chats: "consultchats", keyed by private_thread_id, hold each chat's meta data (sdk,
 * channel_url, transaction_id, status, chat_status, is_active ...; MetaData) and its thread
 * (is_cancelled, followups_left, subscription_plan_id, is_ray_followup, transaction_status;
 * Messages.MessageThread), and its patient ("patient": name, gender, age). A chat's messages live
 * in the chat database (the Firebase stand-in), to which "consult/firebase/custom_token" gives the
 * signed-in doctor a sign-in token.
 *
 * <p>The doctor's chat transactions (ChatTransaction: id, private_thread_id, start_time
 * "yyyy-MM-dd HH:mm:ss" GMT, status, users, display) are kept in "consulttransactions", keyed by id,
 * each with its consultation_type (e.g. "scheduled_consult").
 */
final class ConsultChatVideoRoutes {

    private ConsultChatVideoRoutes() {
    }

    private static Map<String, Object> error(String text) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("error", text);
        return body;
    }

    private static Map<String, Object> answer(Map<String, Object> call) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("video_call_id", call.get("video_call_id"));
        body.put("status", call.get("status"));
        return body;
    }

    private static boolean matches(Map<String, Object> record, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equalsIgnoreCase(String.valueOf(record.get(field)));
    }

    /** Keeps an uploaded chat file (as the multipart body arrived) and answers its record. */
    private static Map<String, Object> chatFile(ReplacementServer.Request request, int fileType) {
        Map<String, Object> file = new LinkedHashMap<>();
        String id = token();
        file.put("file_id", id);
        file.put("file_type", fileType);
        file.put("relative_file_url", "consult/conversations/images/" + id);
        file.put("content", request.text);
        file.put("uploaded_at", now());
        put("consultchatfiles", id, file);
        Map<String, Object> data = new LinkedHashMap<>(file);
        data.remove("content");
        return data;
    }

    /** A call check's answer for a chat: refused, with its message, once the chat has ended; else empty. */
    private static Map<String, Object> callRefusal(Map<String, Object> chat) {
        Map<String, Object> body = new LinkedHashMap<>();
        if ("completed".equals(chat.get("status")) || "cancelled".equals(chat.get("status"))) {
            body.put("errorMessage", "This consultation has ended.");
        }
        return body;
    }

    static void register(ReplacementServer server) {
        // The doctor's chat transactions of a consultation type and status, by start time
        // (sort_order ASC or DESC), one page (offset, limit).
        server.route("GET", "/consult/transactions", request -> {
            Comparator<Map<String, Object>> byStart = Comparator.comparing(t -> String.valueOf(t.get("start_time")));
            if ("DESC".equalsIgnoreCase(request.param("sort_order"))) {
                byStart = byStart.reversed();
            }
            return ok(ReplacementServer.page(ReplacementServer.all("consulttransactions").stream()
                    .filter(t -> matches(t, "consultation_type", request.param("consultation_type")))
                    .filter(t -> matches(t, "status", request.param("status")))
                    .sorted(byStart)
                    .collect(Collectors.toList()), request));
        });
        // One chat transaction of the doctor.
        server.route("GET", "/consult/transactions/{transactionId}", request -> {
            Map<String, Object> transaction = get("consulttransactions", request.path("transactionId"));
            if (transaction == null) {
                return reply(404, error("No such chat transaction."));
            }
            return ok(transaction);
        });
        // The meta data of a chat (which chat SDK holds it), by private_thread_id.
        server.route("GET", "/fabric/marketplace/meta", request -> {
            Map<String, Object> chat = get("consultchats", request.param("private_thread_id"));
            if (chat == null) {
                return reply(404, error("No such chat."));
            }
            return ok(chat);
        });
        // The chat SDK's session token of the signed-in doctor (ChatApi.createSessionToken), kept in
        // "sendbirdsessions" by token.
        server.route("POST", "/communicator/sendbird/session-token", request -> {
            Map<String, Object> account = ReplacementServer.signedIn(request);
            if (account == null) {
                return reply(401, error("Not signed in."));
            }
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("token", token());
            session.put("account_id", ReplacementServer.map(account.get("account")).get("id"));
            session.put("expires_at", String.valueOf(System.currentTimeMillis() + 24 * 3600 * 1000L));
            session.put("status", "success");
            put("sendbirdsessions", (String) session.get("token"), session);
            return ok(session);
        });
        // A file of a chat message (an image or pdf the doctor sends), kept in "consultchatfiles" by
        // file id; its content is served back at consult/conversations/images/{uuid}.
        server.route("POST", "/consult/chat/files/upload", request -> ok(Map.of("data", chatFile(request, 1))));
        // A prescription sent into a chat, with the doctor's signature, kept the same way.
        server.route("POST", "/consult/prescriptions/v2/{prescriptionId}/send", request -> {
            Map<String, Object> data = chatFile(request, 2);
            get("consultchatfiles", (String) data.get("file_id")).put("prescription_id", request.path("prescriptionId"));
            return ok(Map.of("data", data));
        });
        server.route("GET", "/consult/conversations/images/{uuid}", request -> {
            Map<String, Object> file = get("consultchatfiles", request.path("uuid"));
            if (file == null || file.get("content") == null) {
                return reply(404, error("No such file."));
            }
            return reply(200, String.valueOf(file.get("content")).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        // One chat thread of the doctor.
        server.route("GET", "/consult/doctor/private/reply/{threadId}", request -> {
            Map<String, Object> chat = get("consultchats", request.path("threadId"));
            if (chat == null) {
                return reply(404, error("No such chat."));
            }
            return ok(chat);
        });
        // A change of a chat thread the doctor makes (form fields, kept on the chat): is_viewed once
        // read; end_consultation "true" ends the chat, whose status is then "completed";
        // cancel_consultation true (the paid consult cancel, with its reason) cancels it.
        server.route("PATCH", "/consult/doctor/private/reply/{threadId}", request -> {
            Map<String, Object> chat = get("consultchats", request.path("threadId"));
            if (chat == null) {
                return reply(404, error("No such chat."));
            }
            chat.putAll(request.params());
            if ("true".equals(request.param("end_consultation"))) {
                chat.put("status", "completed");
                chat.put("transaction_status", "completed");
                chat.put("ended_at", now());
            }
            if ("true".equals(request.param("cancel_consultation"))) {
                chat.put("status", "cancelled");
                chat.put("is_cancelled", true);
            }
            return ok(chat);
        });
        // A token that signs the doctor in to the chat database.
        server.route("GET", "/consult/firebase/custom_token", request -> {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("custom_token", token());
            return ok(body);
        });
        // Whether the doctor may call the patient of a chat transaction (VideoResponse): not once
        // the chat has ended, nor when the chat's record says the patient's app has no video.
        server.route("GET", "/consult/isVideoCallPossible", request -> {
            Map<String, Object> chat = ReplacementServer.find("consultchats", "transaction_id",
                    request.param("transaction_id"));
            if (chat == null) {
                return reply(404, error("No such chat."));
            }
            Map<String, Object> body = callRefusal(chat);
            if (body.isEmpty() && Boolean.FALSE.equals(chat.get("video_supported"))) {
                body.put("errorMessage", "The patient's app does not support video calls.");
            }
            body.put("isFeatureSupported", !body.containsKey("errorMessage"));
            if (!body.containsKey("errorMessage")) {
                body.put("cid", token().substring(0, 12));
            }
            return ok(body);
        });
        // Whether the doctor may voice-call the patient of a chat transaction (VoiceResponse): not
        // once the chat has ended.
        server.route("GET", "/consult/isVoiceCallPossible", request -> {
            Map<String, Object> chat = ReplacementServer.find("consultchats", "transaction_id",
                    request.param("transaction_id"));
            if (chat == null) {
                return reply(404, error("No such chat."));
            }
            Map<String, Object> body = callRefusal(chat);
            body.put("isVoiceCallPossible", body.isEmpty());
            return ok(body);
        });
        // Place a voice call for a chat transaction (form fields: patient_account_id,
        // doctor_account_id, transaction_id), kept in "consultvoicecalls".
        server.route("POST", "/consult/voicecall", request -> {
            Map<String, Object> call = new LinkedHashMap<>(request.params());
            call.put("startedAt", now());
            put("consultvoicecalls", token().substring(0, 12), call);
            return ok(call);
        });
        // What patients said of their consultations, shown before a doctor ends one (ConsumerFeedback:
        // title, messages), as held in "consultfeedbacks" under "end_consult".
        server.route("GET", "/consult/consumers/feedbacks", request -> {
            Map<String, Object> feedback = get("consultfeedbacks", "end_consult");
            return feedback == null ? reply(404, error("No feedback.")) : ok(feedback);
        });
        // The checks before a chat is ended: its pending prescription prompt (cta_text, cta_title,
        // cta_link), as the chat's record holds it under "prescription"; none gives an empty answer.
        server.route("GET", "/consult/doctor/preEndConsultation/{threadId}", request -> {
            Map<String, Object> chat = get("consultchats", request.path("threadId"));
            if (chat == null) {
                return reply(404, error("No such chat."));
            }
            Map<String, Object> body = new LinkedHashMap<>();
            if ("prescription".equals(request.param("checks")) && chat.get("prescription") != null) {
                body.put("prescription", chat.get("prescription"));
            }
            return ok(body);
        });
        // Start a call for a chat transaction (form fields).
        server.route("POST", "/consult/videoCall", request -> {
            String transactionId = request.param("transaction_id");
            String channel = request.param("provider_reference_id");
            if (transactionId == null || transactionId.isEmpty() || channel == null || channel.isEmpty()) {
                return reply(400, error("A video call needs the chat's transaction and channel."));
            }
            Map<String, Object> call = new LinkedHashMap<>();
            call.put("video_call_id", token().substring(0, 12));
            call.put("transaction_id", transactionId);
            call.put("caller", request.param("caller"));
            call.put("provider_reference_id", channel);
            call.put("cid", request.param("cid"));
            call.put("status", "initiated");
            call.put("startedAt", now());
            put("consultvideocalls", (String) call.get("video_call_id"), call);
            return ok(answer(call));
        });
        // Accept an incoming call (JSON body: video_call_id, caller); an ended call can't be taken.
        server.route("PATCH", "/consult/videoCall", request -> {
            Map<String, Object> call = get("consultvideocalls", request.param("video_call_id"));
            if (call == null) {
                return reply(404, error("No such video call."));
            }
            if ("ended".equals(call.get("status"))) {
                return reply(409, error("The video call has ended."));
            }
            call.put("status", "accepted");
            call.put("acceptedBy", request.param("caller"));
            return ok(answer(call));
        });
        // End a call (JSON body: video_call_id, caller).
        server.route("PATCH", "/consult/video/endTime", request -> {
            Map<String, Object> call = get("consultvideocalls", request.param("video_call_id"));
            if (call == null) {
                return reply(404, error("No such video call."));
            }
            call.put("status", "ended");
            call.put("endedAt", now());
            call.put("endedBy", request.param("caller"));
            return ok(answer(call));
        });
    }
}

// Replacement server (stubs/server), part account shell: push receipts, notifications and their settings, email change.
package replacement.server;

import static replacement.server.ReplacementServer.all;
import static replacement.server.ReplacementServer.get;
import static replacement.server.ReplacementServer.now;
import static replacement.server.ReplacementServer.ok;
import static replacement.server.ReplacementServer.put;
import static replacement.server.ReplacementServer.reply;
import static replacement.server.ReplacementServer.signedIn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The notification service that the push pipeline reaches (NotificationSyncer): the receipt of a
 * push ({channel: message id}), kept in "notification_receipts"; the signed-in account's
 * notifications ("notifications", each with an "account_id"), listed in the NotificationsSync
 * shape; marking them read by their ids; the account's notification settings; and the change of
 * the account's email with its verification link.
 */
final class AccountShellRoutes {

    private AccountShellRoutes() {
    }

    /**
     * Every route except the push receipt and the email link is refused with 401 unless signedIn
     * finds the caller; the notification routes then read the account id straight from the
     * "sessions" entry keyed by the oneness-token header.
     */
    static void register(ReplacementServer server) {
        server.route("POST", "/notifications/received", request -> {
            Map<String, Object> receipt = new LinkedHashMap<>(request.params());
            receipt.put("received_at", now());
            // Receipts are keyed by their count plus one, so with three kept the next one is
            // stored as "4".
            put("notification_receipts", String.valueOf(all("notification_receipts").size() + 1), receipt);
            return reply(201, receipt);
        });
        server.route("GET", "/notifications", request -> {
            if (signedIn(request) == null) {
                return reply(401, ReplacementServer.message("Not signed in"));
            }
            // The route reaches this lookup only once signedIn has accepted the request, and the
            // session under the oneness-token header supplies the account id used to filter the
            // notifications.
            Object accountId = get("sessions", request.header("oneness-token")).get("account_id");
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> notification : all("notifications")) {
                // Both ids are compared as text, so a stored number 1001 and a string "1001" still
                // match.
                if (String.valueOf(accountId).equals(String.valueOf(notification.get("account_id")))) {
                    mine.add(notification);
                }
            }
            Map<String, Object> sync = new LinkedHashMap<>();
            sync.put("notifications", mine);
            // total_count is the number of this account's notifications, all of which are returned
            // in one list.
            sync.put("total_count", mine.size());
            return ok(sync);
        });
        // Notification settings, per signed-in account: all products on until the doctor saves.
        server.route("GET", "/notifications/settings", request -> {
            if (signedIn(request) == null) {
                return reply(401, ReplacementServer.message("Not signed in"));
            }
            Object accountId = get("sessions", request.header("oneness-token")).get("account_id");
            Map<String, Object> settings = get("notification_settings", String.valueOf(accountId));
            // Until the account first saves its settings, the six products are answered as on;
            // these defaults are not stored.
            if (settings == null) {
                settings = new LinkedHashMap<>();
                for (String product : new String[] {"consult", "profile", "ray", "reach", "prime", "dorreZa"}) {
                    settings.put(product, true);
                }
            }
            return ok(settings);
        });
        // Saving the settings: {"notification": {product: "true"|"false", ..., "playerId": ...}}.
        server.route("POST", "/notifications/settings", request -> {
            if (signedIn(request) == null) {
                return reply(401, ReplacementServer.message("Not signed in"));
            }
            Object accountId = get("sessions", request.header("oneness-token")).get("account_id");
            // The body must be a JSON object carrying a non-empty "notification" object. Anything
            // else ends in the 400 below.
            Map<String, Object> sent = request.json instanceof Map
                    ? ReplacementServer.map(((Map<?, ?>) request.json).get("notification")) : new LinkedHashMap<>();
            if (sent.isEmpty()) {
                return reply(400, ReplacementServer.message("notification is required"));
            }
            Map<String, Object> settings = new LinkedHashMap<>();
            for (String product : new String[] {"consult", "profile", "ray", "reach", "prime", "dorreZa"}) {
                // A missing product stays on; a present one is on only if its text parses as true,
                // ignoring case. For example, {"ray": "false", "playerId": "x"} turns ray off,
                // leaves the other five on and drops playerId.
                settings.put(product, sent.get(product) == null || Boolean.parseBoolean(String.valueOf(sent.get(product))));
            }
            put("notification_settings", String.valueOf(accountId), settings);
            return ok(settings);
        });
        // Changing the account's email: the new address gets a link (accounts.example/verify-email
        // ?email=...&verification_token=...), kept in "email_verifications" by its token until the
        // link is opened; the app then checks it on verify.example.
        server.route("POST", "/accounts/change_email_api", request -> {
            Map<String, Object> record = signedIn(request);
            if (record == null) {
                return reply(401, ReplacementServer.message("Not signed in"));
            }
            String email = request.param("email");
            // The only check on the new address is that it contains an "@".
            if (email == null || !email.contains("@")) {
                return ReplacementServer.fieldError(400, "email", "Enter a valid email address");
            }
            Map<String, Object> verification = new LinkedHashMap<>();
            verification.put("email", email);
            // The account id is kept as text so that the link route can use it directly as the
            // "accounts" key.
            verification.put("account_id", String.valueOf(ReplacementServer.map(record.get("account")).get("id")));
            String token = ReplacementServer.token();
            verification.put("verification_token", token);
            // The account's email is not changed here; it changes only when the link is opened.
            put("email_verifications", token, verification);
            // The reply therefore still carries the old email.
            return ok(ReplacementServer.copy(ReplacementServer.map(record.get("account"))));
        });
        server.route("GET", "/change_email_verify", request -> {
            // When the link has no token, String.valueOf turns it into the key "null".
            Map<String, Object> verification = get("email_verifications", String.valueOf(request.param("verification_token")));
            // The email in the link must match the kept one, ignoring case. An unknown token or a
            // different address gets 400.
            if (verification == null || !String.valueOf(verification.get("email")).equalsIgnoreCase(request.param("email"))) {
                return ReplacementServer.fieldError(400, "verification_token", "The link is not valid any more");
            }
            Map<String, Object> record = get("accounts", String.valueOf(verification.get("account_id")));
            Map<String, Object> account = ReplacementServer.map(record.get("account"));
            account.put("email", verification.get("email"));
            account.put("email_verified", true);
            record.put("account", account);
            // The account map is written back under the same key so that the store holds the new
            // email and email_verified.
            put("accounts", String.valueOf(verification.get("account_id")), record);
            // The verification is removed once used, so opening the same link again gets 400.
            ReplacementServer.remove("email_verifications", request.param("verification_token"));
            return ok(ReplacementServer.copy(account));
        });
        server.route("POST", "/notifications/read", request -> {
            if (signedIn(request) == null) {
                return reply(401, ReplacementServer.message("Not signed in"));
            }
            String ids = request.param("messageIds");
            // messageIds is a comma-separated list, and each id is trimmed. For example, "3, 5"
            // marks notifications 3 and 5; ids with no notification are skipped.
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                Map<String, Object> notification = get("notifications", id.trim());
                if (notification != null) {
                    // Setting status to 0 is how this route marks a notification read.
                    notification.put("status", 0);
                    put("notifications", id.trim(), notification);
                }
            }
            // The reply is the same whether or not any id matched.
            return ok(ReplacementServer.message("Marked read"));
        });
    }
}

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
 * shape; marking them read by their ids; and the account's notification settings.
 */
final class AccountShellRoutes {

    private AccountShellRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route("POST", "/notifications/received", request -> {
            Map<String, Object> receipt = new LinkedHashMap<>(request.params());
            receipt.put("received_at", now());
            put("notification_receipts", String.valueOf(all("notification_receipts").size() + 1), receipt);
            return reply(201, receipt);
        });
        server.route("GET", "/notifications", request -> {
            if (signedIn(request) == null) {
                return reply(401, ReplacementServer.message("Not signed in"));
            }
            Object accountId = get("sessions", request.header("oneness-token")).get("account_id");
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> notification : all("notifications")) {
                if (String.valueOf(accountId).equals(String.valueOf(notification.get("account_id")))) {
                    mine.add(notification);
                }
            }
            Map<String, Object> sync = new LinkedHashMap<>();
            sync.put("notifications", mine);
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
            Map<String, Object> sent = request.json instanceof Map
                    ? ReplacementServer.map(((Map<?, ?>) request.json).get("notification")) : new LinkedHashMap<>();
            if (sent.isEmpty()) {
                return reply(400, ReplacementServer.message("notification is required"));
            }
            Map<String, Object> settings = new LinkedHashMap<>();
            for (String product : new String[] {"consult", "profile", "ray", "reach", "prime", "dorreZa"}) {
                settings.put(product, sent.get(product) == null || Boolean.parseBoolean(String.valueOf(sent.get(product))));
            }
            put("notification_settings", String.valueOf(accountId), settings);
            return ok(settings);
        });
        server.route("POST", "/notifications/read", request -> {
            if (signedIn(request) == null) {
                return reply(401, ReplacementServer.message("Not signed in"));
            }
            String ids = request.param("messageIds");
            for (String id : ids == null ? new String[0] : ids.split(",")) {
                Map<String, Object> notification = get("notifications", id.trim());
                if (notification != null) {
                    notification.put("status", 0);
                    put("notifications", id.trim(), notification);
                }
            }
            return ok(ReplacementServer.message("Marked read"));
        });
    }
}

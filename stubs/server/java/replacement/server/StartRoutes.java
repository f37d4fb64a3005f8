// Replacement server (stubs/server), part start: the device subscription the splash registers.
package replacement.server;

import static replacement.server.ReplacementServer.copy;
import static replacement.server.ReplacementServer.find;
import static replacement.server.ReplacementServer.message;
import static replacement.server.ReplacementServer.now;
import static replacement.server.ReplacementServer.ok;
import static replacement.server.ReplacementServer.put;
import static replacement.server.ReplacementServer.reply;
import static replacement.server.ReplacementServer.token;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The start: the device subscription that gives the app its device token (SplashActivity through
 * WelraNoRepository / SplashApi, and DeviceRegistrationWorker). Stored in "devicesubscriptions",
 * keyed by the device token, in the shape of app.welrano.model.WelraNo.
 */
final class StartRoutes {

    /** The form fields a subscription keeps (what DeviceDetails and DeviceRegistrationWorker send). */
    private static final List<String> FIELDS = List.of("device_id", "push_token", "player_id", "old_player_id",
            "model_number", "os_name", "os_version", "app_name", "app_version", "app_version_code");

    private StartRoutes() {
    }

    static void register(ReplacementServer server) {
        // Create: a new device gets a subscription and a fresh token; the same device_id again
        // updates its subscription and keeps its token.
        server.route("POST", "/devicesubscriptions", request -> {
            String deviceId = request.param("device_id");
            if (deviceId == null || deviceId.isEmpty()) {
                return ReplacementServer.fieldError(400, "device_id", "device_id is required");
            }
            Map<String, Object> subscription = find("devicesubscriptions", "device_id", deviceId);
            if (subscription == null) {
                subscription = new LinkedHashMap<>();
                subscription.put("id", (long) ReplacementServer.all("devicesubscriptions").size() + 1);
                subscription.put("auth_token", token());
                subscription.put("created_at", now());
                subscription.put("soft_deleted", false);
                subscription.put("created_by_user_id", "");
                subscription.put("modified_by_user_id", "");
            }
            update(subscription, request);
            put("devicesubscriptions", (String) subscription.get("auth_token"), subscription);
            return reply(201, copy(subscription));
        });

        // Update: the subscription named by the auth_token field or the device-token header.
        server.route("PATCH", "/devicesubscriptions", request -> {
            String authToken = request.param("auth_token");
            if (authToken == null || authToken.isEmpty()) {
                authToken = request.header("device-token");
            }
            Map<String, Object> subscription = ReplacementServer.get("devicesubscriptions", authToken);
            if (subscription == null) {
                return reply(404, message("no device subscription with this token"));
            }
            update(subscription, request);
            return ok(copy(subscription));
        });
    }

    private static void update(Map<String, Object> subscription, ReplacementServer.Request request) {
        for (String field : FIELDS) {
            String value = request.param(field);
            if (value != null) {
                subscription.put(field, value);
            }
        }
        subscription.put("modified_at", now());
    }
}

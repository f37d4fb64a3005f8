package replacement.server;

import static replacement.server.ReplacementServer.all;
import static replacement.server.ReplacementServer.copy;
import static replacement.server.ReplacementServer.message;
import static replacement.server.ReplacementServer.ok;
import static replacement.server.ReplacementServer.reply;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The practice sync (part ray-practice-sync): the patients that the sync pulls page by page
 * (app.consultation.data.sync.PatientsApi) and the practice's subscription
 * (PracticeSubscriptionClient).
 *
 * <p>Patients are kept in "patients", keyed by id, in the shape of
 * com.priridex.droid.ray.entity.Patients.Patient (modified_at in ReplacementServer.now()'s form).
 * A practice's subscription is kept in "practicesubscriptions", keyed by practice id; with none the
 * server answers an expired, unpaid one: only a test's own call sets a paid practice.
 */
final class PracticeSyncRoutes {

    private PracticeSyncRoutes() {
    }

    static void register(ReplacementServer server) {
        registerRenewal(server);
        registerDefaults(server);
        // A page of patients modified after modified_after (all without it), oldest first, at most
        // limit of them; count is the number of patients that match.
        server.route("GET", "/patients", request -> {
            String after = value(request, "modified_after");
            String limitValue = value(request, "limit");
            int limit = limitValue == null ? Integer.MAX_VALUE : Integer.parseInt(limitValue);
            List<Map<String, Object>> matching = new ArrayList<>();
            for (Map<String, Object> patient : all("patients")) {
                Object modified = patient.get("modified_at");
                if (after == null || after.isEmpty()
                        || (modified != null && modified.toString().compareTo(after) > 0)) {
                    matching.add(patient);
                }
            }
            matching.sort((a, b) -> String.valueOf(a.get("modified_at")).compareTo(String.valueOf(b.get("modified_at"))));
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> patient : matching) {
                if (page.size() >= limit) {
                    break;
                }
                page.add(copy(patient));
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("count", matching.size());
            body.put("patients", page);
            return ok(body);
        });

        server.route("GET", "/patients/{id}", request -> {
            Map<String, Object> patient = ReplacementServer.get("patients", request.path("id"));
            return patient == null ? reply(404, message("no such patient")) : ok(copy(patient));
        });

        // The practice's subscription; unpaid (expired, no trial) unless one is held for it.
        server.route("GET", "/practice/subscription", request -> {
            String practiceId = value(request, "practice_id");
            Map<String, Object> held = practiceId == null ? null
                    : ReplacementServer.get("practicesubscriptions", practiceId);
            if (held != null) {
                return ok(copy(held));
            }
            Map<String, Object> unpaid = new LinkedHashMap<>();
            unpaid.put("practice_id", practiceId == null ? 0 : Integer.parseInt(practiceId));
            unpaid.put("status", "EXPIRED");
            unpaid.put("trial", false);
            unpaid.put("expired", true);
            return ok(unpaid);
        });
    }

    /**
     * The specializations a clinic can pick at sign-up and in its details
     * (RaySpecializationSelectionActivity through SpecializationsEndpoint): the names held in
     * "specializations" (records with a name), sorted.
     */
    static void registerDefaults(ReplacementServer server) {
        server.route("GET", "/defaults/specializations", request -> {
            List<String> names = new ArrayList<>();
            for (Map<String, Object> record : all("specializations")) {
                names.add(String.valueOf(record.get("name")));
            }
            names.sort(String::compareTo);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("specializations", names);
            return ok(body);
        });
    }

    /**
     * The store's self-renewal link of a practice (SubscriptionRenewActivity through
     * RayAccountRepository.fetchRenewUrl): it names the practice from the practice-id header and
     * needs the practice's auth token. It sets nothing paid: renewing is the store's business.
     */
    static void registerRenewal(ReplacementServer server) {
        server.route("POST", "/store/self_renew_url", request -> {
            String practiceId = request.header("practice-id");
            String token = request.header("X-AUTH-TOKEN");
            if (token == null || token.isEmpty()) {
                return reply(401, message("sign in to the practice first"));
            }
            if (practiceId == null || practiceId.isEmpty()) {
                return reply(400, message("practice-id is missing"));
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("short_url", "api.example/store/renew/" + practiceId);
            return ok(body);
        });
    }

    /** A value the app sends as a query parameter or, as PatientsApi passes its maps, as a header. */
    private static String value(ReplacementServer.Request request, String name) {
        String value = request.param(name);
        return value != null ? value : request.header(name);
    }
}

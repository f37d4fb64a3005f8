package replacement.server;

import static replacement.server.ReplacementServer.all;
import static replacement.server.ReplacementServer.get;
import static replacement.server.ReplacementServer.map;
import static replacement.server.ReplacementServer.message;
import static replacement.server.ReplacementServer.ok;
import static replacement.server.ReplacementServer.put;
import static replacement.server.ReplacementServer.reply;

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
 * order in which the home shows them. The store starts empty: no card is shown until one is put.
 *
 * <p>Prime online settings (com.priridex.droid.consult.settings.prime: PrimeOnlineApi): the
 * doctor's relations to practices are kept in "primeonlinerelations", keyed by relation id, in the
 * shape of Relation (id, practice, prime_online_program_enabled, prime_online_doctor_enabled,
 * prime_online_type) plus "doctor_id", the doctor's profile (fabric) id. A doctor's relations are
 * listed by doctor_id; an update switches the doctor's consent on one relation, and only where the
 * practice runs the program.
 */
final class ConsultPracticeRoutes {

    private ConsultPracticeRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route("GET", "/consult/split_screen_cards", request -> {
            List<Map<String, Object>> cards = all("consultsplitcards");
            cards.sort(Comparator.comparingInt(card -> ((Number) card.getOrDefault("position", 0)).intValue()));
            return ok(cards);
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

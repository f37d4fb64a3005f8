package replacement.server;

import static replacement.server.ReplacementServer.all;
import static replacement.server.ReplacementServer.ok;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The consult practice: the split-screen cards of the consult home (prime online, guide for online
 * consultation, ...), at the path of com.priridex.droid.consult.evbenor.data.api.SplitCardApi.
 *
 * <p>The cards are kept in "consultsplitcards", keyed by card id, in the shape of SplitCardResponse
 * (card_type, cta_action, cta_text, title, sub_title, metadata, steps ...) plus "position", the
 * order in which the home shows them. The store starts empty: no card is shown until one is put.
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
    }
}

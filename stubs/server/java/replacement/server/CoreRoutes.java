package replacement.server;

import static replacement.server.ReplacementServer.all;
import static replacement.server.ReplacementServer.ok;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The core screens' master data: the countries that the country picker lists
 * (MasterDataService.fetchCountries), kept in "countries" (id, name, isd_code, published) and
 * answered in id order in the Countries shape. The store starts empty: the picker then shows the
 * phone-number library's countries alone, until a test puts some.
 */
final class CoreRoutes {

    private CoreRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route("GET", "/fabric/health/core-api/master/countries", request -> {
            List<Map<String, Object>> countries = new ArrayList<>(all("countries"));
            countries.sort(Comparator.comparingLong(country -> Long.parseLong(String.valueOf(country.get("id")))));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("countries", countries);
            return ok(body);
        });
    }
}

// Replacement server (stubs/server), part core: the pickers' master data, the geocoder, support tickets.
package replacement.server;

import static replacement.server.ReplacementServer.all;
import static replacement.server.ReplacementServer.copy;
import static replacement.server.ReplacementServer.map;
import static replacement.server.ReplacementServer.ok;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The core screens' master data, at the paths of app.selection.network.MasterDataService, for the
 * pickers of com.priridex.droid.common.selection: countries, cities, localities, colleges, practice
 * facilities and specialities, qualifications, registration councils, specializations, and the
 * geocoder that the map location picker asks (www.geo-service.example/maps/api/geocode/json); and the
 * support tickets ("support_tickets") with the nonces that sign a signed-out user's ("support_nonces").
 *
 * <p>Each list is the reference data of master-data.json, overlaid by the records of the store
 * resource of the same name (a record there replaces the seed record of its id), answered in id
 * order in the shape of the entity the screen reads (com.priridex.droid.common.selection.entity);
 * the doctors' specializations are kept as "doctorspecialities" ("specializations" holds the
 * clinics' names, PracticeSyncRoutes).
 * The pickers ask for country 1's cities and entries: India, the seeded account's country (its
 * practice's Bengaluru and Indiranagar are there); the UK's are country 2.
 * Countries have no seed: the country picker then shows the phone-number library's countries
 * alone, until a test puts some in "countries" (id, name, isd_code, published).
 */
final class CoreRoutes {

    private static final String MASTER = "/fabric/health/core-api/master/";

    private static Map<String, Object> seed;

    private CoreRoutes() {
    }

    static void register(ReplacementServer server) {
        // Support (app.support.api.SupportRequestApi): a signed-out user's ticket is signed with a
        // nonce the server issued (GET /nonce, good once); a signed-in user's goes with the session.
        // The ticket's fields come as a multipart body, with its attachments' file parts.
        server.route("GET", "/nonce", request -> {
            Map<String, Object> nonce = new LinkedHashMap<>();
            nonce.put("nonce", ReplacementServer.token());
            ReplacementServer.put("support_nonces", (String) nonce.get("nonce"), nonce);
            return ok(nonce);
        });
        server.route("POST", "/support", request -> {
            Map<String, Object> account = ReplacementServer.signedIn(request);
            if (request.header("nonce") != null ? ReplacementServer.remove("support_nonces", request.header("nonce")) == null
                    : account == null) {
                return ReplacementServer.reply(401, ReplacementServer.message("Not signed in and no valid nonce"));
            }
            Map<String, Object> ticket = new LinkedHashMap<>();
            List<Object> attachments = new ArrayList<>();
            String type = String.valueOf(request.header("content-type"));
            String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
            for (String part : request.text.split(java.util.regex.Pattern.quote(boundary))) {
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
                int start = part.indexOf("\r\n\r\n");
                if (start >= 0 && name.find()) {
                    if (name.group(3) != null) {
                        attachments.add(name.group(3));
                    } else {
                        ticket.put(name.group(1), part.substring(start + 4, part.length() - 2));
                    }
                }
            }
            ticket.put("attachments", attachments);
            ticket.put("account_id", account == null ? null : map(account.get("account")).get("id"));
            ticket.put("created_at", ReplacementServer.now());
            ReplacementServer.put("support_tickets", String.valueOf(all("support_tickets").size() + 1), ticket);
            return ok(Map.of("success", true));
        });

        server.route("GET", MASTER + "countries", request -> list("countries", "countries", record -> true));

        // CitySelectionActivity: country_id.
        server.route("GET", MASTER + "cities", request -> list("cities", "cities",
                record -> matches(record, "country_id", request.param("country_id"))));

        // LocalitySelectionActivity: city_id and published.
        server.route("GET", MASTER + "localities", request -> list("localities", "localities",
                record -> matches(record, "city_id", request.param("city_id"))
                        && published(record, request.param("published"))));

        // CollegeSelectionActivity: published, then either searchOn + searchString (one page of
        // every match) or limit + offset.
        server.route("GET", "/fabric/mdms/doctor_colleges", request -> {
            String searchOn = request.param("searchOn");
            String needle = lower(request.param("searchString"));
            List<Map<String, Object>> colleges = records("colleges", record ->
                    published(record, request.param("published"))
                            && (searchOn == null || needle.isEmpty()
                            || lower(String.valueOf(record.get(searchOn))).contains(needle)));
            return ok(body("colleges", ReplacementServer.page(colleges, request)));
        });

        // PracticeFacilitySelectionActivity and PracticeSpecialitySelectionActivity: valid_countries
        // (the country the entry must be valid in), published, and all (every entry, not a page).
        for (String kind : new String[]{"practice_facilities", "practice_specialities"}) {
            server.route("GET", "/fabric/mdms/" + kind, request -> {
                String country = request.param("valid_countries");
                List<Map<String, Object>> entries = records(kind, record ->
                        published(record, request.param("published"))
                                && (country == null || listed(record.get("valid_countries"), country)));
                if (!"true".equals(request.param("all"))) {
                    entries = ReplacementServer.page(entries, request);
                }
                return ok(body(kind, entries));
            });
        }

        // QualificationSelectionActivity and RegistrationCouncilSelectionActivity: no parameters.
        server.route("GET", MASTER + "doctorqualifications",
                request -> list("qualifications", "qualifications", record -> true));
        server.route("GET", MASTER + "doctorregistrations",
                request -> list("registration_councils", "registration_councils", record -> true));

        // SpecializationSelectionActivity: the sub-specialities are nested only when
        // with_subspecialities is true.
        server.route("GET", MASTER + "doctorspecialities", request -> {
            List<Map<String, Object>> specializations = records("doctorspecialities", record -> true);
            if (!"true".equals(request.param("with_subspecialities"))) {
                specializations.forEach(specialization -> specialization.remove("subspecialities"));
            }
            return ok(body("specializations", specializations));
        });

        // LatLngSelectionActivity (MasterDataService.fetchGeoCode): latlng gives the known places
        // nearest first; address gives the places whose address holds every comma part of it.
        server.route("GET", "/maps/api/geocode/json", request -> {
            List<Map<String, Object>> places = records("places", record -> true);
            String latLng = request.param("latlng");
            String address = request.param("address");
            if (latLng != null) {
                String[] parts = latLng.split(",");
                double lat = Double.parseDouble(parts[0].trim());
                double lng = Double.parseDouble(parts[1].trim());
                places.sort(Comparator.comparingDouble(place -> Math.hypot(
                        number(place.get("lat")) - lat, number(place.get("lng")) - lng)));
            } else {
                places.removeIf(place -> address == null || !containsEvery(
                        lower(String.valueOf(place.get("formatted_address"))), lower(address).split(",")));
            }
            List<Map<String, Object>> results = new ArrayList<>();
            for (Map<String, Object> place : places) {
                Map<String, Object> location = new LinkedHashMap<>();
                location.put("lat", place.get("lat"));
                location.put("lng", place.get("lng"));
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("formatted_address", place.get("formatted_address"));
                result.put("geometry", body("location", location));
                results.add(result);
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("status", results.isEmpty() ? "ZERO_RESULTS" : "OK");
            body.put("results", results);
            return ok(body);
        });
    }

    private static ReplacementServer.Reply list(String kind, String field, Predicate<Map<String, Object>> keep) {
        return ok(body(field, records(kind, keep)));
    }

    /** The seed records of a kind overlaid by the store's, those kept, as copies in id order. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> records(String kind, Predicate<Map<String, Object>> keep) {
        Map<String, Map<String, Object>> byId = new LinkedHashMap<>();
        Object seeded = seed().get(kind);
        if (seeded instanceof List) {
            for (Object record : (List<Object>) seeded) {
                byId.put(String.valueOf(map(record).get("id")), map(record));
            }
        }
        for (Map<String, Object> record : all(kind)) {
            byId.put(String.valueOf(record.get("id")), record);
        }
        List<Map<String, Object>> kept = new ArrayList<>();
        for (Map<String, Object> record : byId.values()) {
            if (keep.test(record)) {
                kept.add(copy(record));
            }
        }
        kept.sort(Comparator.comparingDouble(record -> number(record.get("id"))));
        return kept;
    }

    private static boolean matches(Map<String, Object> record, String field, String value) {
        return value == null || value.equals(String.valueOf(record.get(field)));
    }

    /** "1" or "true" keeps only published records; no value keeps all. */
    private static boolean published(Map<String, Object> record, String value) {
        return value == null || !("1".equals(value) || "true".equals(value))
                || Boolean.TRUE.equals(record.get("published"));
    }

    private static boolean listed(Object values, String value) {
        if (values instanceof List) {
            for (Object listedValue : (List<?>) values) {
                if (value.equals(String.valueOf(listedValue))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean containsEvery(String text, String[] parts) {
        for (String part : parts) {
            if (!text.contains(part.trim())) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, Object> body(String field, Object value) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put(field, value);
        return body;
    }

    private static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue()
                : value == null ? Double.NaN : Double.parseDouble(value.toString());
    }

    private static String lower(String value) {
        return value == null ? "" : value.trim().toLowerCase(Locale.ROOT);
    }

    static synchronized Map<String, Object> seed() {
        if (seed == null) {
            try (InputStream in = CoreRoutes.class.getResourceAsStream("master-data.json")) {
                seed = map(ReplacementServer.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException("replacement server: cannot read master-data.json", e);
            }
        }
        return seed;
    }
}

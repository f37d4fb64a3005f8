// Replacement server (stubs/server), part profile: doctors, practices, relations, photos, claims.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The doctor and practice profile service (profile-api.example, ProfileRequestHelper): doctors,
 * practices, doctor-practice relations, photo uploads, claims of a doctor or practice profile, and
 * the searches the claim screens run. Kept in "profile_doctors", "profile_practices",
 * "profile_relations" and "profile_claims", in the JSON shapes of DoctorProfile, PracticeProfile,
 * Relations, GetDoctorClaimRequest and GetPracticeClaimRequest. A claim is only ever submitted:
 * the server never accepts one by itself.
 */
final class ProfileRoutes {

    private static final String CORE = "/fabric/health/core-api";
    private static final String API = "/fabric/health/api";

    private ProfileRoutes() {
    }

    static void register(ReplacementServer server) {
        // Doctors: create, then change (the fields sent and the changes to its lists, on create too).
        server.route("POST", CORE + "/doctors", request -> signedIn(request) == null ? signedOut()
                : reply(201, patchLists("profile_doctors", String.valueOf(create("profile_doctors", request, owner(request)).get("id")),
                        request, "specializations", "qualifications", "registrations").body));
        server.route("PATCH", CORE + "/doctors/{id}", request -> signedIn(request) == null ? signedOut()
                : patchLists("profile_doctors", request.path("id"), request, "specializations", "qualifications", "registrations"));

        // Practices: create, read, change, and the suggestions that match a name.
        server.route("POST", CORE + "/practices", request -> signedIn(request) == null ? signedOut()
                : reply(201, create("profile_practices", request, owner(request))));
        server.route("GET", CORE + "/practices/{id}", request -> signedIn(request) == null ? signedOut()
                : found("profile_practices", request.path("id")));
        server.route("PATCH", CORE + "/practices/{id}", request -> signedIn(request) == null ? signedOut()
                : patchLists("profile_practices", request.path("id"), request, "specialities", "facilities", "photos", "photo_proofs"));
        server.route("GET", CORE + "/practices", request -> signedIn(request) == null ? signedOut()
                : ok(results(named("profile_practices", request.param("name")))));

        // A doctor's relation with a practice (fee, timings): create and change.
        server.route("POST", CORE + "/practicedoctors", request -> signedIn(request) == null ? signedOut()
                : reply(201, relation(create("profile_relations", request, owner(request)))));
        server.route("PATCH", CORE + "/practicedoctors/{id}", request -> signedIn(request) == null ? signedOut()
                : patchRelation(request.path("id"), request));

        // A photo upload answers where the photo is kept.
        server.route("POST", CORE + "/{kind}/{id}/uploads", request -> {
            if (signedIn(request) == null) {
                return signedOut();
            }
            Map<String, Object> header = new LinkedHashMap<>();
            header.put("url", "https://profile-api.example/uploads/" + request.path("kind") + "/"
                    + request.path("id") + "/" + ReplacementServer.token() + ".jpg");
            return reply(201, Map.of("header", header));
        });
        server.route("GET", API + "/practices/{id}/photoproofs", request -> signedIn(request) == null ? signedOut()
                : ok(results(list(map(get("profile_practices", request.path("id"))).get("photo_proofs")))));

        // The practices a doctor is attached to, by the doctor ids asked for.
        server.route("GET", API + "/doctor/relations", request -> {
            if (signedIn(request) == null) {
                return signedOut();
            }
            List<Object> practices = new ArrayList<>();
            String ids = String.valueOf(request.param("doctor_ids"));
            for (Map<String, Object> relation : all("profile_relations")) {
                if (List.of(ids.split(",")).contains(String.valueOf(relation.get("doctor_id")))) {
                    Map<String, Object> practice = map(get("profile_practices", String.valueOf(relation.get("practice_id"))));
                    Map<String, Object> result = new LinkedHashMap<>();
                    result.put("id", practice.get("id"));
                    result.put("name", practice.get("name"));
                    result.put("locality", map(practice.get("locality")).get("name"));
                    practices.add(result);
                }
            }
            return ok(results(practices));
        });

        // Live status: a profile is live once the server holds it as published.
        server.route("GET", API + "/live/{id}", request -> signedIn(request) == null ? signedOut()
                : ok(Map.of("is_live", Boolean.TRUE.equals(map(get("profile_practices", request.path("id"))).get("published")))));
        server.route("GET", API + "/practice/raymap", request -> {
            if (signedIn(request) == null) {
                return signedOut();
            }
            Map<String, Object> practice = ReplacementServer.find("profile_practices", "ray_id", request.param("ray_practice_ids"));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("practice", practice == null ? null : copy(practice));
            return ok(body);
        });

        // Searches of the claim screens, by name and, where sent, the city (and the practice's locality).
        // Each result carries the address of its public profile (served below, as its record).
        server.route("GET", API + "/doctor/search", request -> signedIn(request) == null ? signedOut()
                : ok(results(withPublicUrl(in(named("profile_doctors", request.param("name")), request.param("city"),
                        doctor -> map(doctor.get("city")).get("name")), "doctors"))));
        server.route("GET", API + "/practice/search", request -> signedIn(request) == null ? signedOut()
                : ok(results(withPublicUrl(in(in(named("profile_practices", request.param("name")),
                        request.param("city"), practice -> map(map(practice.get("locality")).get("city")).get("name")),
                        request.param("locality"), practice -> map(practice.get("locality")).get("name")), "practices"))));
        server.route("GET", "/public/{kind}/{id}", request -> found("profile_" + request.path("kind"), request.path("id")));

        // Claims: a new claim is submitted for the profile it names; it can be submitted again.
        server.route("POST", API + "/doctors/claims", request -> claim(request, "doctor", "profile_doctors"));
        server.route("POST", API + "/practices/claims", request -> claim(request, "practice", "profile_practices"));
        server.route("PATCH", API + "/{kind}/{id}/claim", request -> {
            if (signedIn(request) == null) {
                return signedOut();
            }
            Map<String, Object> claim = get("profile_claims", request.path("id"));
            if (claim == null) {
                return reply(404, message("No such claim request"));
            }
            if ("CLAIM_REQUEST_STATUS_SUBMITTED".equals(request.param("status"))) {
                claim.put("status", "CLAIM_REQUEST_STATUS_SUBMITTED");
            }
            return ok(copy(claim));
        });
    }

    /**
     * The signed-in account's profile (GET profile-api.example/profile with_claims=true): its doctor
     * with relations (a practice the account owns with its roles, "owner"), its claim requests and
     * the practices it owns. AccountRoutes' GET /profile
     * answers the same path for the account service, so it hands profile-api requests here.
     */
    static ReplacementServer.Reply fabricProfile(ReplacementServer.Request request) {
        Map<String, Object> account = signedIn(request);
        if (account == null) {
            return signedOut();
        }
        Object owner = map(account.get("account")).get("id");
        Map<String, Object> doctor = null;
        for (Map<String, Object> record : all("profile_doctors")) {
            if (String.valueOf(owner).equals(String.valueOf(record.get("account_id")))) {
                doctor = copy(record);
            }
        }
        if (doctor == null) {
            doctor = new LinkedHashMap<>();
            doctor.put("id", 0L);
        }
        List<Object> relations = new ArrayList<>();
        for (Map<String, Object> relation : all("profile_relations")) {
            if (String.valueOf(doctor.get("id")).equals(String.valueOf(relation.get("doctor_id")))) {
                Map<String, Object> withPractice = copy(relation);
                withPractice.put("practice", owned(copy(map(get("profile_practices", String.valueOf(relation.get("practice_id"))))), owner));
                relations.add(withPractice);
            }
        }
        doctor.put("relations", relations);
        List<Object> doctorClaims = new ArrayList<>();
        List<Object> practiceClaims = new ArrayList<>();
        List<Object> owning = new ArrayList<>();
        for (Map<String, Object> claim : all("profile_claims")) {
            if (String.valueOf(owner).equals(String.valueOf(claim.get("account_id")))) {
                ("doctor".equals(claim.get("kind")) ? doctorClaims : practiceClaims).add(copy(claim));
            }
        }
        for (Map<String, Object> practice : all("profile_practices")) {
            if (String.valueOf(owner).equals(String.valueOf(practice.get("account_id")))) {
                Map<String, Object> owned = new LinkedHashMap<>();
                owned.put("practice", withRay(copy(practice)));
                owned.put("roles", List.of("owner"));
                owning.add(owned);
            }
        }
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("claim_doctor_requests", doctorClaims);
        claims.put("claim_clinic_requests", practiceClaims);
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("doctor_profile", doctor);
        profile.put("claim", claims);
        profile.put("owning_practices", owning);
        return ok(profile);
    }

    /**
     * A profile practice as the profile answers it: one with a Ray role (the same id,
     * PracticeSyncRoutes.practice) carries its Ray practice id (PracticeProfile's ray_practice_id,
     * which the device joins its Ray practices on) and whether its Ray subscription is live.
     */
    private static Map<String, Object> withRay(Map<String, Object> practice) {
        String id = key(practice.get("id"));
        if (PracticeSyncRoutes.practice(id) != null) {
            practice.put("ray_practice_id", id);
            practice.put("has_active_ray_subscription", PracticeSyncRoutes.live(id));
        }
        return practice;
    }

    /** A practice as the account's profile answers it: withRay, with the roles "owner" where the account owns it. */
    private static Map<String, Object> owned(Map<String, Object> practice, Object owner) {
        if (String.valueOf(owner).equals(String.valueOf(practice.get("account_id")))) {
            practice.put("roles", List.of("owner"));
        }
        return withRay(practice);
    }

    private static ReplacementServer.Reply claim(ReplacementServer.Request request, String kind, String resource) {
        Map<String, Object> account = signedIn(request);
        if (account == null) {
            return signedOut();
        }
        // The body names the claimed profiles (claimed_doctor_ids / claimed_practice_ids); the
        // first one is reserved for the claimant.
        List<Object> claimedIds = list(request.params().get("claimed_" + kind + "_ids"));
        Map<String, Object> reserved = claimedIds.isEmpty() ? null
                : get(resource, String.valueOf(((Number) claimedIds.get(0)).longValue()));
        if (reserved == null) {
            return ReplacementServer.fieldError(400, "claimed_" + kind + "_ids", "No such " + kind + " profile");
        }
        Map<String, Object> claim = new LinkedHashMap<>(request.params());
        String id = String.valueOf(all("profile_claims").size() + 1);
        claim.put("id", Long.parseLong(id));
        claim.put("kind", kind);
        claim.put("account_id", map(account.get("account")).get("id"));
        claim.put("status", "CLAIM_REQUEST_STATUS_SUBMITTED");
        // The reserved profile keeps what the claimant sent for it (the name, city, speciality or locality).
        Map<String, Object> reservedSent = copy(reserved);
        reservedSent.putAll(map(request.params().get("reserved_" + kind)));
        claim.put("reserved_" + kind, reservedSent);
        claim.put("claimed_" + kind + "s", List.of(Map.of(kind + "_profile", copy(reserved))));
        put("profile_claims", id, claim);
        return reply(201, copy(claim));
    }

    private static Map<String, Object> create(String resource, ReplacementServer.Request request, Object accountId) {
        Map<String, Object> record = new LinkedHashMap<>(request.params());
        String id = String.valueOf(all(resource).size() + 1);
        record.put("id", Long.parseLong(id));
        record.put("account_id", accountId);
        put(resource, id, record);
        return copy(record);
    }

    private static ReplacementServer.Reply patchRelation(String id, ReplacementServer.Request request) {
        Map<String, Object> record = get("profile_relations", id);
        if (record == null) {
            return reply(404, message("Not found"));
        }
        record.putAll(request.params());
        record.put("id", Long.parseLong(id));
        return ok(relation(record));
    }

    /** A relation as the app reads it (a Relations): its doctor and practice named by their ids. */
    private static Map<String, Object> relation(Map<String, Object> record) {
        Map<String, Object> answer = copy(record);
        answer.put("doctor", Map.of("id", record.getOrDefault("doctor_id", 0L)));
        answer.put("practice", Map.of("id", record.getOrDefault("practice_id", 0L)));
        return answer;
    }

    /**
     * A doctor's change (EditDoctorActivity) or a practice's (EditPracticeActivity): the fields
     * sent, while the lists named (the doctor's specializations, qualifications and registrations;
     * the practice's specialities, facilities, photos and photo proofs) come as what changed
     * ({added, updated, soft_deleted}), applied to the record's lists: a new entry gets the next
     * id, each entry names its master data (CoreRoutes' doctorspecialities, qualifications,
     * colleges, registration_councils, practice_specialities, practice_facilities). The record is
     * answered as the app reads it (a DoctorProfile, a PracticeProfile).
     */
    private static ReplacementServer.Reply patchLists(String resource, String id, ReplacementServer.Request request,
                                                      String... lists) {
        Map<String, Object> record = get(resource, id);
        if (record == null) {
            return reply(404, message("Not found"));
        }
        Map<String, Object> sent = request.params();
        sent.remove("with_no_access");
        for (String field : lists) {
            Object changes = sent.remove(field);
            if (changes instanceof Map) {
                record.put(field, applied(field, list(record.get(field)), map(changes)));
            }
        }
        record.putAll(sent);
        // A flag sent as 1 or 0 (a new doctor's "published") is kept as the boolean the app reads.
        record.computeIfPresent("published", (field, value) -> List.of("1", "true").contains(key(value)));
        record.put("id", Long.parseLong(id));
        if (sent.get("locality_id") != null) {
            record.put("locality", locality(sent.get("locality_id")));
        }
        // A practice is answered as the account's profile answers it (its roles), which the app keeps.
        return ok("profile_practices".equals(resource)
                ? owned(copy(record), map(signedIn(request).get("account")).get("id")) : copy(record));
    }

    /** The locality of the id given, as a practice carries it: {id, name, city {id, name}} (master data). */
    private static Map<String, Object> locality(Object id) {
        Map<String, Object> locality = master("localities", id, "name");
        for (Map<String, Object> record : CoreRoutes.records("localities", record -> key(record.get("id")).equals(key(id)))) {
            locality.put("city", master("cities", record.get("city_id"), "name"));
        }
        return locality;
    }

    private static List<Object> applied(String field, List<Object> held, Map<String, Object> changes) {
        long next = 1;
        for (Object entry : held) {
            next = Math.max(next, Long.parseLong(key(map(entry).get("id"))) + 1);
        }
        List<Object> entries = new ArrayList<>(held);
        for (Object gone : list(changes.get("soft_deleted"))) {
            entries.removeIf(entry -> key(map(entry).get("id")).equals(key(map(gone).get("id"))));
        }
        for (String kind : new String[]{"updated", "update", "added"}) {
            for (Object sent : list(changes.get(kind))) {
                Map<String, Object> change = map(sent);
                Map<String, Object> entry = null;
                for (Object other : entries) {
                    // An added entry is new: its id, when sent, names its master data (the claim editor's speciality).
                    if (!"added".equals(kind) && change.get("id") != null && key(map(other).get("id")).equals(key(change.get("id")))) {
                        entry = map(other);
                    }
                }
                if (entry == null) {
                    entry = new LinkedHashMap<>();
                    entry.put("id", next++);
                    entries.add(entry);
                }
                if ("specializations".equals(field)) {
                    Object named = change.getOrDefault("subspecialization_id", "added".equals(kind) ? change.get("id") : null);
                    for (Map<String, Object> speciality : CoreRoutes.records("doctorspecialities", record -> true)) {
                        for (Object sub : list(speciality.get("subspecialities"))) {
                            if (key(map(sub).get("id")).equals(key(named))) {
                                Map<String, Object> subspecialization = copy(map(sub));
                                subspecialization.put("speciality", Map.of("id", speciality.get("id"), "name", speciality.get("specialization")));
                                entry.put("subspecialization", subspecialization);
                            }
                        }
                    }
                } else if ("qualifications".equals(field)) {
                    entry.put("completion_year", change.get("completion_year"));
                    entry.put("qualification", master("qualifications", change.get("qualification"), "name"));
                    entry.put("college", master("colleges", change.get("college"), "college_name"));
                } else if ("specialities".equals(field) || "facilities".equals(field)) {
                    String item = "specialities".equals(field) ? "speciality" : "facility";
                    entry.put(item, master("practice_" + field, change.get(item + "_id"), "name"));
                } else if (!"registrations".equals(field)) {
                    for (Map.Entry<String, Object> sentField : change.entrySet()) {
                        entry.putIfAbsent(sentField.getKey(), sentField.getValue());
                    }
                } else {
                    if (change.get("registration_number") != null) {
                        entry.put("registration_number", change.get("registration_number"));
                    }
                    if (change.get("registration_year") != null) {
                        entry.put("registration_year", Long.parseLong(key(change.get("registration_year"))));
                    }
                    if (change.get("registration_council_id") != null) {
                        entry.put("registration_council", master("registration_councils", change.get("registration_council_id"), "name"));
                    }
                }
            }
        }
        return entries;
    }

    /** The master data entry of a kind with the id given, as {id, name} (its name read from nameField). */
    private static Map<String, Object> master(String kind, Object id, String nameField) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", id == null ? null : Long.parseLong(key(id)));
        for (Map<String, Object> record : CoreRoutes.records(kind, record -> key(record.get("id")).equals(key(id)))) {
            entry.put("name", record.get(nameField));
        }
        return entry;
    }

    /** An id as text, a whole number without its ".0". */
    private static String key(Object id) {
        return String.valueOf(id).replaceAll("\\.0$", "");
    }

    private static ReplacementServer.Reply found(String resource, String id) {
        Map<String, Object> record = get(resource, id);
        return record == null ? reply(404, message("Not found")) : ok(copy(record));
    }

    private static List<Object> named(String resource, String name) {
        List<Object> matches = new ArrayList<>();
        String wanted = name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
        for (Map<String, Object> record : all(resource)) {
            if (String.valueOf(record.get("name")).toLowerCase(Locale.ROOT).contains(wanted)) {
                matches.add(copy(record));
            }
        }
        return matches;
    }

    /** The records whose field (as read) is the wanted text, ignoring case; all of them when none is sent. */
    private static List<Object> in(List<Object> records, String wanted,
                                   java.util.function.Function<Map<String, Object>, Object> field) {
        if (wanted == null || wanted.isEmpty() || "null".equals(wanted)) {
            return records;
        }
        List<Object> matches = new ArrayList<>();
        for (Object record : records) {
            if (wanted.equalsIgnoreCase(String.valueOf(field.apply(map(record))))) {
                matches.add(record);
            }
        }
        return matches;
    }

    private static List<Object> withPublicUrl(List<Object> records, String kind) {
        for (Object record : records) {
            map(record).put("public_url", "https://profile-api.example/public/" + kind + "/" + map(record).get("id"));
        }
        return records;
    }

    private static Map<String, Object> results(List<Object> results) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("results", results);
        return body;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    private static Object owner(ReplacementServer.Request request) {
        return map(signedIn(request).get("account")).get("id");
    }

    private static ReplacementServer.Reply signedOut() {
        Map<String, Object> body = message("The session has expired");
        body.put("code", 1002L);
        return reply(401, body);
    }
}

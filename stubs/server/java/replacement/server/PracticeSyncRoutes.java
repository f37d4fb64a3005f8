// Replacement server (stubs/server), part practice sync: patients, roles, subscription, settings, trial, events.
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
 * The practice sync: the patients that the sync pulls page by page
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
        registerTrial(server);
        registerEvents(server);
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

        // A patient created on the device (AppointmentSync.postPatients through
        // PatientsApi.createPatient): kept under the next free id for the practice the request's
        // practice-id header names; the app stores the id.
        server.route("POST", "/patients", request -> {
            Map<String, Object> patient = new LinkedHashMap<>(request.params());
            long id = ReplacementServer.nextId("patients");
            patient.put("id", id);
            String practiceId = request.header("practice-id");
            if (practiceId != null) {
                patient.put("practice_id", Integer.parseInt(practiceId));
            }
            patient.put("soft_deleted", false);
            patient.put("created_at", ReplacementServer.now());
            patient.put("modified_at", ReplacementServer.now());
            ReplacementServer.put("patients", String.valueOf(id), patient);
            return reply(201, copy(patient));
        });

        // The signed-in account's practice roles (RayAccountRepository.syncRoles, which keeps them
        // as the device's practices): the roles its account record holds and those of the
        // practices it signed up ("rayroles").
        server.route("GET", "/ray/role/activate", request -> {
            Map<String, Object> record = ReplacementServer.signedIn(request);
            if (record == null) {
                return reply(401, message("sign in first"));
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("accounts", record.get("account"));
            body.put("services", record.getOrDefault("services", new LinkedHashMap<>()));
            body.put("roles", roles(record));
            return ok(copy(body));
        });

        // The practice's subscription (the practice-id header names the practice).
        server.route("GET", "/practice/subscription", request -> ok(subscription(request.header("practice-id"))));
        registerPractice(server);
    }

    /** The practice's subscription; unpaid (expired, no trial) unless one is held for it. */
    static Map<String, Object> subscription(String practiceId) {
        Map<String, Object> held = practiceId == null ? null
                : ReplacementServer.get("practicesubscriptions", practiceId);
        if (held != null) {
            return copy(held);
        }
        Map<String, Object> unpaid = new LinkedHashMap<>();
        unpaid.put("practice_id", practiceId == null ? 0 : Integer.parseInt(practiceId));
        unpaid.put("status", "EXPIRED");
        unpaid.put("trial", false);
        unpaid.put("expired", true);
        return unpaid;
    }

    /**
     * Whether the practice's held subscription is live: INFINITE, or neither expired nor blocked
     * and ending today or later (as PracticeSubscriptionManager's filter reads it).
     */
    static boolean live(String practiceId) {
        Map<String, Object> held = ReplacementServer.get("practicesubscriptions", practiceId);
        String status = held == null ? "" : String.valueOf(held.get("status"));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        return "INFINITE".equals(status) || (held != null && !"EXPIRED".equals(status) && !"BLOCKED".equals(status)
                && held.get("end_date") != null && String.valueOf(held.get("end_date")).compareTo(today) >= 0);
    }

    /**
     * The practice held under id: one signed up ("raypractices") or one of an account's roles
     * (accounts.json); null for none.
     */
    static Map<String, Object> practice(String id) {
        Map<String, Object> practice = ReplacementServer.get("raypractices", id);
        for (Map<String, Object> record : all("accounts")) {
            if (practice == null && record.get("roles") instanceof List) {
                for (Object role : (List<?>) record.get("roles")) {
                    Map<String, Object> held = ReplacementServer.map(ReplacementServer.map(role).get("practice"));
                    if (String.valueOf(held.get("id")).replaceAll("\\.0$", "").equals(id)) {
                        practice = held;
                    }
                }
            }
        }
        return practice;
    }

    /**
     * An account's practice roles as the server answers them (at sign-in and in the role sync): the
     * roles its account record holds and those of the practices it signed up ("rayroles").
     */
    static List<Object> roles(Map<String, Object> record) {
        String userId = String.valueOf(ReplacementServer.map(record.get("account")).get("id"));
        List<Object> roles = new ArrayList<>();
        if (record.get("roles") instanceof List) {
            for (Object role : (List<?>) record.get("roles")) {
                roles.add(served(ReplacementServer.map(role)));
            }
        }
        for (Map<String, Object> role : all("rayroles")) {
            if (userId.equals(String.valueOf(role.get("user_id")))) {
                roles.add(served(role));
            }
        }
        return roles;
    }

    /**
     * A role as the server answers it: with the practice's role token (a session, made once and
     * kept in "ray_role_tokens" with its practice) and has_ray_subscription, true where the server
     * holds a subscription for the practice, an expired one too: the app reads it as the practice
     * having Ray (its role sync turns the Ray service on by it, and offers a trial to a practice
     * without), while the subscription's status and end decide whether it is live; the practice
     * carries that subscription, whose status the role sync keeps.
     */
    static Map<String, Object> served(Map<String, Object> role) {
        Map<String, Object> practice = ReplacementServer.map(role.get("practice"));
        String practiceId = String.valueOf(practice.get("id")).replaceAll("\\.0$", "");
        if (role.get("ray_auth_token") == null) {
            role.put("ray_auth_token", ReplacementServer.token());
        }
        ReplacementServer.put("ray_role_tokens", String.valueOf(role.get("ray_auth_token")),
                new LinkedHashMap<>(Map.of("practice_id", Long.parseLong(practiceId))));
        Map<String, Object> answer = copy(role);
        Map<String, Object> held = ReplacementServer.get("practicesubscriptions", practiceId);
        ReplacementServer.map(answer.get("practice")).put("has_ray_subscription", held != null);
        if (held != null) {
            ReplacementServer.map(answer.get("practice")).put("subscription", copy(held));
        }
        return answer;
    }

    /**
     * What the sync and the practice settings read of the practice the practice-id header names
     * (404 for a practice the server doesn't hold): its profile (the practice as held, with its
     * subscription and its city and country), its settings ("practicesettings" by practice id, over
     * its doctors from "doctors" and appointment categories from "appointmentcategories", records
     * with a practice_id, and its treatment categories), its drive settings ("drivesettings" by
     * practice id, all off until saved; PATCH merges), its consult settings ("rayconsultsettings" by
     * practice id, seeded for practice 1; 404 for a practice without; POST, PUT and PATCH merge, the
     * follow-up screen's appointment_share_enabled_for_followup kept as appointment_share_enabled),
     * its patient groups ("patientgroups", records
     * with a practice_id) and the SMS languages the server supports ("smslanguages", records with a
     * name).
     */
    static void registerPractice(ReplacementServer server) {
        server.route("GET", "/practice/profile", request -> {
            String id = request.header("practice-id");
            Map<String, Object> practice = id == null ? null : practice(id);
            if (practice == null) {
                return reply(404, message("no such practice"));
            }
            Map<String, Object> profile = copy(practice);
            profile.put("subscription", subscription(id));
            String country = String.valueOf(practice.getOrDefault("country_code", "IN"));
            Map<String, Object> city = new LinkedHashMap<>();
            city.put("name", practice.get("city_name"));
            city.put("country", Map.of("code", country,
                    "name", new java.util.Locale("", country).getDisplayCountry(java.util.Locale.ENGLISH)));
            profile.putIfAbsent("city", city);
            return ok(profile);
        });
        server.route("GET", "/practice/settings", request -> {
            String id = request.header("practice-id");
            if (id == null || practice(id) == null) {
                return reply(404, message("no such practice"));
            }
            Map<String, Object> settings = new LinkedHashMap<>();
            settings.put("practice_id", Long.parseLong(id));
            settings.put("doctors", ofPractice("doctors", id));
            settings.put("appointment_categories", ofPractice("appointmentcategories", id));
            settings.put("treatment_categories", ofPractice("billing_treatment_categories", id));
            Map<String, Object> held = ReplacementServer.get("practicesettings", id);
            if (held != null) {
                settings.putAll(copy(held));
            }
            return ok(settings);
        });
        server.route("GET", "/practice/{id}/drivesettings", request -> {
            Map<String, Object> held = ReplacementServer.get("drivesettings", request.path("id"));
            Map<String, Object> drive = held != null ? copy(held) : new LinkedHashMap<>();
            drive.put("practice_id", Long.parseLong(request.path("id")));
            return practice(request.path("id")) == null ? reply(404, message("no such practice")) : ok(drive);
        });
        server.route("PATCH", "/practice/{id}/drivesettings", request -> merge("drivesettings", request));
        server.route("GET", "/ray/practice/{id}/consultsettings", request -> {
            Map<String, Object> held = ReplacementServer.get("rayconsultsettings", request.path("id"));
            return held == null ? reply(404, message("no consult settings")) : ok(copy(held));
        });
        server.route("POST", "/ray/practice/{id}/consultsettings", request -> merge("rayconsultsettings", request));
        server.route("PUT", "/ray/practice/{id}/consultsettings", request -> merge("rayconsultsettings", request));
        server.route("PATCH", "/ray/practice/{id}/consultsettings", request -> merge("rayconsultsettings", request));
        server.route("GET", "/patientgroups", request -> {
            String after = value(request, "modified_after");
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> group : ofPractice("patientgroups", request.header("practice-id"))) {
                if ((after == null || String.valueOf(group.get("modified_at")).compareTo(after) > 0)
                        && ("true".equals(value(request, "with_deleted")) || !Boolean.TRUE.equals(group.get("soft_deleted")))) {
                    groups.add(group);
                }
            }
            groups.sort((a, b) -> String.valueOf(a.get("modified_at")).compareTo(String.valueOf(b.get("modified_at"))));
            return ok(Map.of("patient_groups", groups));
        });
        server.route("GET", "/ray/supportedsmslanguages", request -> {
            List<String> names = new ArrayList<>();
            for (Map<String, Object> language : all("smslanguages")) {
                names.add(String.valueOf(language.get("name")));
            }
            names.sort(String::compareTo);
            return ok(names);
        });
    }

    /** Copies of the records of a resource that belong to a practice (practice_id), oldest id first. */
    private static List<Map<String, Object>> ofPractice(String resource, String practiceId) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> record : all(resource)) {
            if (String.valueOf(record.get("practice_id")).replaceAll("\\.0$", "").equals(practiceId)) {
                records.add(copy(record));
            }
        }
        records.sort((a, b) -> Double.compare(number(a.get("id")), number(b.get("id"))));
        return records;
    }

    private static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    /**
     * What the app sends for a practice's settings, merged into those held under the path's id (a
     * follow-up share sent as appointment_share_enabled_for_followup, "true" or "false", is the share).
     */
    private static ReplacementServer.Reply merge(String resource, ReplacementServer.Request request) {
        String id = request.path("id");
        if (practice(id) == null) {
            return reply(404, message("no such practice"));
        }
        Map<String, Object> held = ReplacementServer.get(resource, id);
        Map<String, Object> settings = held != null ? held : new LinkedHashMap<>();
        settings.putAll(request.params());
        Object followUp = settings.remove("appointment_share_enabled_for_followup");
        if (followUp != null) {
            settings.put("appointment_share_enabled", Boolean.parseBoolean(String.valueOf(followUp)));
        }
        settings.put("practice_id", Long.parseLong(id));
        ReplacementServer.put(resource, id, settings);
        return ok(copy(settings));
    }

    /**
     * The specializations a clinic can pick at sign-up and in its details
     * (RaySpecializationSelectionActivity through SpecializationsEndpoint): the names held in
     * "specializations" (records with a name) and seeded by master-data.json, sorted, each once.
     */
    static void registerDefaults(ReplacementServer server) {
        // The cities a practice can be in (RayCitySelectionActivity through
        // MasterDataService.fetchDefaultCities): the records {country, state, city} of master-data.json
        // overlaid by those held in "defaultcities" (keyed "country/city"), as {country: {state: [city, ...]}}.
        server.route("GET", "/defaults/cities", request -> {
            Map<String, Map<String, Object>> held = new LinkedHashMap<>();
            for (Object seeded : (List<?>) CoreRoutes.seed().get("defaultcities")) {
                held.put(ReplacementServer.map(seeded).get("country") + "/" + ReplacementServer.map(seeded).get("city"),
                        ReplacementServer.map(seeded));
            }
            for (Map<String, Object> record : all("defaultcities")) {
                held.put(record.get("country") + "/" + record.get("city"), record);
            }
            Map<String, Object> countries = new LinkedHashMap<>();
            for (Map<String, Object> record : held.values()) {
                Map<String, Object> states = ReplacementServer.map(countries.computeIfAbsent(
                        String.valueOf(record.get("country")), country -> new LinkedHashMap<String, Object>()));
                @SuppressWarnings("unchecked")
                List<Object> cities = (List<Object>) states.computeIfAbsent(
                        String.valueOf(record.get("state")), state -> new ArrayList<Object>());
                cities.add(record.get("city"));
            }
            return ok(countries);
        });
        server.route("GET", "/defaults/specializations", request -> {
            java.util.Set<String> names = new java.util.TreeSet<>();
            for (Object seeded : (List<?>) CoreRoutes.seed().get("specializations")) {
                names.add(String.valueOf(ReplacementServer.map(seeded).get("name")));
            }
            for (Map<String, Object> record : all("specializations")) {
                names.add(String.valueOf(record.get("name")));
            }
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

    /**
     * The trial sign-up (TrialCreationTask through OnenessClient): the signed-in account creates a
     * practice it owns ("raypractices", with the speciality and the profile practice it stands for
     * as sent, and its role in "rayroles"), then asks for the practice's
     * trial, a 14-day one from today kept in "practicesubscriptions" like any other; a practice
     * holds one subscription, so asking again is refused (403). A trial is granted only to an account
     * that "trialoffers" holds (keyed by account id), which only a test's own call sets; any other is
     * refused (403), as nothing here is paid or on trial by itself.
     */
    static void registerTrial(ReplacementServer server) {
        server.route("POST", "/ray/practices", request -> {
            Map<String, Object> account = ReplacementServer.signedIn(request);
            if (account == null) {
                return reply(401, message("sign in first"));
            }
            Map<String, Object> body = ReplacementServer.map(request.json);
            int practiceId = 5001 + all("raypractices").size();
            Map<String, Object> practice = new LinkedHashMap<>();
            practice.put("id", practiceId);
            practice.put("name", body.get("name"));
            practice.put("city_name", body.get("city_name"));
            practice.put("city_state", body.get("city_state"));
            practice.put("phone_numbers", body.get("phone_numbers"));
            practice.put("specialty", body.get("specialty"));
            practice.put("fabric_practice_id", body.get("fabric_practice_id"));
            ReplacementServer.put("raypractices", String.valueOf(practiceId), practice);
            Map<String, Object> role = new LinkedHashMap<>();
            role.put("id", String.valueOf(7001 + all("rayroles").size()));
            role.put("user_id", String.valueOf(ReplacementServer.map(account.get("account")).get("id")));
            role.put("role_name", "Owner");
            role.put("mobile_access", true);
            role.put("practice", practice);
            ReplacementServer.put("rayroles", String.valueOf(role.get("id")), role);
            return reply(201, served(role));
        });
        server.route("POST", "/ray/subscriptions/trial", request -> {
            Map<String, Object> account = ReplacementServer.signedIn(request);
            if (account == null) {
                return reply(401, message("sign in first"));
            }
            if (ReplacementServer.get("trialoffers",
                    String.valueOf(ReplacementServer.map(account.get("account")).get("id"))) == null) {
                return reply(403, message("no trial is offered to this account"));
            }
            Map<String, Object> role = ReplacementServer.get("rayroles",
                    String.valueOf(ReplacementServer.map(request.json).get("role_id")));
            if (role == null) {
                return reply(404, message("no such role"));
            }
            String practiceId = String.valueOf(ReplacementServer.map(role.get("practice")).get("id"));
            if (ReplacementServer.get("practicesubscriptions", practiceId) != null) {
                return reply(403, message("the practice has a subscription already"));
            }
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US);
            long now = System.currentTimeMillis();
            Map<String, Object> trial = new LinkedHashMap<>();
            trial.put("id", 9001 + all("practicesubscriptions").size());
            trial.put("practice_id", Integer.parseInt(practiceId));
            trial.put("status", "ACTIVE");
            trial.put("plan", "Ray-Professional");
            trial.put("start_date", day.format(new java.util.Date(now)));
            trial.put("end_date", day.format(new java.util.Date(now + 14L * 24 * 60 * 60 * 1000)));
            trial.put("trial", true);
            trial.put("expired", false);
            ReplacementServer.put("practicesubscriptions", practiceId, trial);
            return reply(201, copy(trial));
        });
    }

    /**
     * The calendar events the sync pulls (EventSyncer through EventSyncClient): the events held in
     * "events" (in the shape of com.priridex.droid.ray.sync.entity.Event) changed after
     * modified_after (all without it), oldest change first, at most limit of them, the deleted
     * ones only with with_deleted=true; a new event, posted; an event changed or deleted.
     */
    static void registerEvents(ReplacementServer server) {
        server.route("GET", "/events", request -> {
            String after = value(request, "modified_after");
            String limitValue = value(request, "limit");
            boolean withDeleted = "true".equals(value(request, "with_deleted"));
            List<Map<String, Object>> matching = new ArrayList<>();
            for (Map<String, Object> event : all("events")) {
                Object modified = event.get("modified_at");
                if (after != null && !after.isEmpty() && String.valueOf(modified).compareTo(after) <= 0) {
                    continue;
                }
                if (!withDeleted && Boolean.TRUE.equals(event.get("soft_deleted"))) {
                    continue;
                }
                matching.add(copy(event));
            }
            matching.sort((a, b) -> String.valueOf(a.get("modified_at")).compareTo(String.valueOf(b.get("modified_at"))));
            int limit = limitValue == null ? Integer.MAX_VALUE : Integer.parseInt(limitValue);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("events", new ArrayList<>(matching.subList(0, Math.min(limit, matching.size()))));
            return ok(body);
        });

        // A new reminder or calendar block (EventSyncer.insertEvent): a title and a start are
        // required; the server gives it its id and keeps the end (keepEnd), in the practice whose
        // role token the X-AUTH-TOKEN header carries.
        server.route("POST", "/events", request -> {
            Map<String, Object> event = new LinkedHashMap<>(request.params());
            if (event.get("title") == null || event.get("scheduled_at") == null) {
                return reply(400, message("title and scheduled_at are required"));
            }
            keepEnd(event);
            Map<String, Object> role = ReplacementServer.get("ray_role_tokens", String.valueOf(request.header("X-AUTH-TOKEN")));
            event.putIfAbsent("practice_profile_id", role == null ? null : role.get("practice_id"));
            event.put("id", all("events").size() + 1);
            event.put("soft_deleted", false);
            event.put("created_at", ReplacementServer.now());
            event.put("modified_at", ReplacementServer.now());
            ReplacementServer.put("events", String.valueOf(event.get("id")), event);
            return reply(201, copy(event));
        });

        // An edited event (EventSyncer.updateEvent, the edit form's Save): the fields sent replace
        // the held ones, the end follows the start and duration sent, and the change is stamped so
        // the next pull brings it. A deleted event is gone (410: the app says so and closes).
        server.route("PATCH", "/events/{id}", request -> {
            Map<String, Object> event = ReplacementServer.get("events", request.path("id"));
            if (event == null) {
                return reply(404, message("no such event"));
            }
            if (Boolean.TRUE.equals(event.get("soft_deleted"))) {
                return reply(410, message("the event is deleted"));
            }
            Map<String, Object> sent = request.params();
            sent.remove("id");
            sent.putIfAbsent("scheduled_at", event.get("scheduled_at"));
            keepEnd(sent);
            event.putAll(sent);
            event.put("modified_at", ReplacementServer.now());
            return ok(copy(event));
        });

        // A deleted event (EventSyncer.deleteEventById, the calendar row's Delete event): kept
        // soft-deleted, so a pull with deleted events brings the deletion; deleted twice it is gone
        // (410), which the app takes as deleted too.
        server.route("DELETE", "/events/{id}", request -> {
            Map<String, Object> event = ReplacementServer.get("events", request.path("id"));
            if (event == null || Boolean.TRUE.equals(event.get("soft_deleted"))) {
                return reply(410, message("the event is gone"));
            }
            event.put("soft_deleted", true);
            event.put("modified_at", ReplacementServer.now());
            return reply(204, null);
        });
    }

    /**
     * The app sends the start and the duration in seconds (CalendarEventActivity.saveEvent); the
     * server keeps the end they give, all day when it runs from a midnight to the next (a block
     * stops a second short of it).
     */
    private static void keepEnd(Map<String, Object> event) throws java.text.ParseException {
        if (event.get("duration") != null) {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
            long duration = ((Number) event.get("duration")).longValue();
            String start = String.valueOf(event.get("scheduled_at"));
            event.put("scheduled_till", format.format(new java.util.Date(format.parse(start).getTime() + duration * 1000)));
            event.putIfAbsent("all_day", start.endsWith(" 00:00:00") && duration > 0
                    && (duration % 86400 == 0 || (duration + 1) % 86400 == 0));
        }
    }

    /** A value the app sends as a query parameter or, as PatientsApi passes its maps, as a header. */
    private static String value(ReplacementServer.Request request, String name) {
        String value = request.param(name);
        return value != null ? value : request.header(name);
    }
}

// Replacement server for the app's *.example hosts (stubs/server): routing, store, JSON helpers, accounts.
package replacement.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import sun.misc.Unsafe;

/**
 * Stands in for the app's servers (api.example, service.example, ...: every *.example host the app
 * names) on this machine: one HTTPS server on port 443 of a loopback address (127.0.0.1 for the
 * build dir "target"). The build points those hosts at it: it writes a hosts file
 * (-Djdk.net.hosts.file) and a certificate for them (-Dreplacement.server.keystore, trusted through
 * -Djavax.net.ssl.trustStore), see stubs/server/make-setting.sh and pom.xml.
 *
 * <p>It keeps what the app sends, one in-memory store per resource, and answers what the app asks
 * from that store. Routes go by method and path on any of the hosts, since the app reaches the same
 * resources under several host names. This file holds the routing, the store, the JSON helpers and
 * the accounts (seeded from accounts.json, with the seeded practice's modules and Ray consult settings
 * from practice-catalog.json); each part of the app adds its routes in a file of its
 * own, listed in {@link #PARTS}.
 *
 * <p>Robolectric loads test classes once per sandbox class loader, so the state lives in JDK types
 * under one system property: every copy of this class sees the same server, store and OTPs.
 */
public final class ReplacementServer {

    /** Each part's routes; a part adds its file here. */
    private static final List<Consumer<ReplacementServer>> PARTS =
            List.of(StartRoutes::register,
                    AccountRoutes::register,
                    PrescriptionRoutes::register,
                    ProfileRoutes::register,
                    GrowthRoutes::register,
                    BillingRoutes::register,
                    RayPatientsAppointmentsRoutes::register,
                    TransactionRoutes::register,
                    PracticeSyncRoutes::register,
                    ConsultPracticeRoutes::register,
                    ConsultChatVideoRoutes::register,
                    AccountShellRoutes::register,
                    CoreRoutes::register);

    public static final int PORT = 443;
    private static final String STATE_KEY = "replacement.server.state";
    private static final SecureRandom RANDOM = new SecureRandom();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final List<Route> routes = new ArrayList<>();

    private ReplacementServer() {
    }

    // ---------------------------------------------------------------- start

    /** Starts the server once per JVM (the first caller's class loader serves every request). */
    public static void ensureStarted() {
        Map<String, Object> state = state();
        synchronized (state) {
            if (state.containsKey("server")) {
                return;
            }
            try {
                allowPatch();
                ReplacementServer server = new ReplacementServer();
                for (Consumer<ReplacementServer> part : PARTS) {
                    part.accept(server);
                }
                String address = address();
                HttpsServer https = HttpsServer.create(
                        new InetSocketAddress(InetAddress.getByName(address), PORT), 50);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                https.createContext("/", server::handle);
                https.setExecutor(Executors.newCachedThreadPool(runnable -> {
                    Thread thread = new Thread(runnable, "replacement-server");
                    thread.setDaemon(true);
                    return thread;
                }));
                https.start();
                if (!state.containsKey("store")) {
                    seed(state);
                }
                state.put("server", https);
            } catch (Exception e) {
                throw new IllegalStateException("replacement server: cannot start on port " + PORT
                        + " (run as root, with the build's keystore: mvn process-test-resources)", e);
            }
        }
    }

    /**
     * The host's URL connections send PATCH as Android's do: the JVM's HttpURLConnection refuses any
     * method outside its static list, so PATCH is added to that list, once per JVM.
     */
    private static void allowPatch() throws ReflectiveOperationException {
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        Class.forName(HttpURLConnection.class.getName()); // its static list is set when the class initializes
        Field methods = HttpURLConnection.class.getDeclaredField("methods");
        Object base = unsafe.staticFieldBase(methods);
        long offset = unsafe.staticFieldOffset(methods);
        String[] known = (String[]) unsafe.getObject(base, offset);
        String[] withPatch = Arrays.copyOf(known, known.length + 1);
        withPatch[known.length] = "PATCH";
        unsafe.putObject(base, offset, withPatch);
    }

    /**
     * The loopback address the build mapped the app's hosts to: the address of api.example in the
     * hosts file (-Djdk.net.hosts.file), 127.0.0.1 without one.
     */
    private static String address() throws IOException {
        String hosts = System.getProperty("jdk.net.hosts.file");
        if (hosts != null) {
            for (String line : Files.readAllLines(Paths.get(hosts))) {
                String[] fields = line.trim().split("\\s+");
                if (fields.length > 1 && fields[1].equals("api.example")) {
                    return fields[0];
                }
            }
        }
        return "127.0.0.1";
    }

    /** Empties every store and seeds the accounts again, as when the server started. */
    public static void reset() {
        Map<String, Object> state = state();
        synchronized (state) {
            seed(state);
        }
    }

    private static SSLContext sslContext() throws Exception {
        String path = System.getProperty("replacement.server.keystore");
        String password = System.getProperty("javax.net.ssl.trustStorePassword");
        if (path == null || password == null) {
            throw new IllegalStateException("-Dreplacement.server.keystore and "
                    + "-Djavax.net.ssl.trustStorePassword are not set (surefire's argLine sets them)");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            keyStore.load(in, password.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> state() {
        synchronized (System.getProperties()) {
            Object state = System.getProperties().get(STATE_KEY);
            if (state == null) {
                state = new ConcurrentHashMap<String, Object>();
                System.getProperties().put(STATE_KEY, state);
            }
            return (Map<String, Object>) state;
        }
    }

    private static void seed(Map<String, Object> state) {
        state.put("store", new ConcurrentHashMap<String, Map<String, Map<String, Object>>>());
        state.put("log", new ArrayList<String>());
        try (InputStream in = ReplacementServer.class.getResourceAsStream("accounts.json")) {
            for (Object entry : (List<Object>) fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8))) {
                Map<String, Object> record = map(entry);
                put("accounts", String.valueOf(map(record.get("account")).get("id")), record);
                // The account's doctor profile, practices and relations (ProfileRoutes' stores).
                for (Map.Entry<String, Object> kind : map(record.remove("profile")).entrySet()) {
                    for (Object item : (List<Object>) kind.getValue()) {
                        put("profile_" + kind.getKey(), String.valueOf(map(item).get("id")), map(item));
                    }
                }
            }
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("replacement server: cannot read accounts.json", e);
        }
        // The seeded practice's doctor (the account's) and modules (by id) and Ray consult settings
        // (by practice id), kept as those the app saves are.
        try (InputStream in = ReplacementServer.class.getResourceAsStream("practice-catalog.json")) {
            Map<String, Object> catalog = map(fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            for (Object doctor : (List<Object>) catalog.get("doctors")) {
                put("doctors", String.valueOf(map(doctor).get("id")), map(doctor));
            }
            for (Object module : (List<Object>) catalog.get("modules")) {
                put("modules", String.valueOf(map(module).get("id")), map(module));
            }
            for (Object settings : (List<Object>) catalog.get("rayconsultsettings")) {
                put("rayconsultsettings", String.valueOf(map(settings).get("practice_id")), map(settings));
            }
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("replacement server: cannot read practice-catalog.json", e);
        }
    }

    // ---------------------------------------------------------------- store

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> resource(String name) {
        Map<String, Map<String, Map<String, Object>>> store =
                (Map<String, Map<String, Map<String, Object>>>) state().get("store");
        return store.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
    }

    /** The record stored under id in a resource, or null. */
    public static Map<String, Object> get(String resource, String id) {
        return id == null ? null : resource(resource).get(id);
    }

    public static void put(String resource, String id, Map<String, Object> record) {
        resource(resource).put(id, record);
    }

    public static Map<String, Object> remove(String resource, String id) {
        return id == null ? null : resource(resource).remove(id);
    }

    /** The id after the highest a resource holds its records under ("id"); 1 for none. */
    public static long nextId(String resource) {
        long id = 1;
        for (Map<String, Object> held : all(resource)) {
            id = Math.max(id, (long) Double.parseDouble(String.valueOf(held.get("id"))) + 1);
        }
        return id;
    }

    /** Every record of a resource (a copy of the list; the records themselves are live). */
    public static List<Map<String, Object>> all(String resource) {
        return new ArrayList<>(resource(resource).values());
    }

    /** The first record of a resource whose field equals value (compared as text), or null. */
    public static Map<String, Object> find(String resource, String field, Object value) {
        if (value == null) {
            return null;
        }
        for (Map<String, Object> record : resource(resource).values()) {
            if (value.toString().equals(String.valueOf(record.get(field)))) {
                return record;
            }
        }
        return null;
    }

    /** The requests received so far, as "METHOD host/path", oldest first. */
    @SuppressWarnings("unchecked")
    public static List<String> requests() {
        List<String> log = (List<String>) state().get("log");
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    // ---------------------------------------------------------------- accounts

    /**
     * The account record whose account's field (mobile, email, id) equals value, or null. Mobile
     * numbers compare by their digits ("+44 7700 900123" = "+447700900123"), emails ignore case.
     */
    public static Map<String, Object> accountBy(String field, String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        for (Map<String, Object> record : all("accounts")) {
            Object stored = map(record.get("account")).get(field);
            if (stored != null && sameKey(field, value, stored.toString())) {
                return record;
            }
        }
        return null;
    }

    /** The account record for a user name: a mobile number or an email. */
    public static Map<String, Object> accountByUserName(String userName) {
        if (userName != null && userName.contains("@")) {
            return accountBy("email", userName);
        }
        return accountBy("mobile", userName);
    }

    private static boolean sameKey(String field, String a, String b) {
        if ("mobile".equals(field)) {
            String digitsA = a.replaceAll("\\D", "");
            return !digitsA.isEmpty() && digitsA.equals(b.replaceAll("\\D", ""));
        }
        return a.trim().equalsIgnoreCase(b.trim());
    }

    /**
     * Issues a one-time code for a mobile number or email (the user name as the app sends it) and
     * keeps it server-side, in "otps"; a new code replaces the last one.
     */
    public static String issueOtp(String userName) {
        Map<String, Object> otp = new LinkedHashMap<>();
        otp.put("user_name", userName);
        otp.put("code", code());
        otp.put("issued_at", now());
        put("otps", otpKey(userName), otp);
        return (String) otp.get("code");
    }

    /** The code last issued for a mobile number or email and not yet used, or null (for tests). */
    public static String lastOtp(String userName) {
        Map<String, Object> otp = get("otps", otpKey(userName));
        return otp == null ? null : (String) otp.get("code");
    }

    /** True when code is the one issued for userName; the code is then used up. */
    public static boolean useOtp(String userName, String code) {
        String key = otpKey(userName);
        Map<String, Object> otp = get("otps", key);
        if (otp == null || code == null || !code.trim().equals(otp.get("code"))) {
            return false;
        }
        remove("otps", key);
        return true;
    }

    private static String otpKey(String userName) {
        if (userName == null) {
            return "";
        }
        return userName.contains("@") ? userName.trim().toLowerCase(Locale.ROOT) : userName.replaceAll("\\D", "");
    }

    /** The account record signed in by the request's session token (header "oneness-token"), or null. */
    public static Map<String, Object> signedIn(Request request) {
        Map<String, Object> session = get("sessions", request.header("oneness-token"));
        return session == null ? null : get("accounts", String.valueOf(session.get("account_id")));
    }

    /** A fresh random token (hex). */
    public static String token() {
        byte[] bytes = new byte[20];
        RANDOM.nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    /** A fresh six-digit code. */
    public static String code() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }

    /** The server's time in the form its records carry (ISO 8601, UTC). */
    public static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    // ---------------------------------------------------------------- routing

    /** One handler: takes the request, answers with {@link #reply}. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            this.handler = handler;
        }
    }

    /** Adds a route; pattern segments in braces ({id}) match any one segment, read by Request.path(name). */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private static String[] split(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        Request request = null;
        try {
            request = new Request(exchange);
            log(request.method + " " + request.host + request.path);
            reply = dispatch(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = reply(500, message("server error: " + e));
        }
        // A byte[] body is a file's content, sent as it is.
        byte[] body = reply.body == null ? new byte[0] : reply.body instanceof byte[] ? (byte[]) reply.body
                : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.body instanceof byte[] ? "application/octet-stream"
                : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    @SuppressWarnings("unchecked")
    private static void log(String line) {
        List<String> log = (List<String>) state().get("log");
        synchronized (log) {
            log.add(line);
            if (log.size() > 1000) {
                log.remove(0);
            }
        }
    }

    private Reply dispatch(Request request) throws Exception {
        String[] path = split(request.path);
        boolean pathFound = false;
        for (Route route : routes) {
            Map<String, String> vars = match(route.segments, path);
            if (vars == null) {
                continue;
            }
            pathFound = true;
            if (route.method.equalsIgnoreCase(request.method)) {
                request.pathVars.putAll(vars);
                return route.handler.handle(request);
            }
        }
        System.err.println("replacement server: no route for " + request.method + " " + request.host + request.path);
        return pathFound ? reply(405, message("method not allowed")) : reply(404, message("not found"));
    }

    private static Map<String, String> match(String[] pattern, String[] path) {
        if (pattern.length != path.length) {
            return null;
        }
        Map<String, String> vars = new LinkedHashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                vars.put(pattern[i].substring(1, pattern[i].length() - 1), path[i]);
            } else if (!pattern[i].equals(path[i])) {
                return null;
            }
        }
        return vars;
    }

    // ---------------------------------------------------------------- requests and replies

    /** What the app sent: method, host, path, query, form or JSON body, headers. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        /** The JSON body as maps, lists and values, or null. */
        public final Object json;
        /** The body as text (a multipart body's parts are read from it). */
        public final String text;
        /** The body as it arrived. */
        public final byte[] bytes;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> pathVars = new LinkedHashMap<>();

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            host = hostHeader == null ? "" : hostHeader.replaceAll(":\\d+$", "");
            path = exchange.getRequestURI().getRawPath();
            query = decodeForm(exchange.getRequestURI().getRawQuery());
            exchange.getRequestHeaders().forEach((name, values) ->
                    headers.put(name.toLowerCase(Locale.ROOT), values.isEmpty() ? "" : values.get(0)));
            try (InputStream in = exchange.getRequestBody()) {
                bytes = in.readAllBytes();
            }
            String body = new String(bytes, StandardCharsets.UTF_8);
            text = body;
            String type = headers.getOrDefault("content-type", "");
            String trimmed = body.trim();
            if (type.contains("json") || trimmed.startsWith("{") || trimmed.startsWith("[")) {
                json = trimmed.isEmpty() ? null : fromJson(trimmed);
                form = new LinkedHashMap<>();
            } else {
                json = null;
                // A multipart body (a file and its fields) is no form encoding: its routes read its parts from text.
                form = type.startsWith("multipart/") ? new LinkedHashMap<>() : decodeForm(body);
            }
        }

        /** A parameter by name: form field, then query parameter, then top-level JSON field. */
        public String param(String name) {
            if (form.containsKey(name)) {
                return form.get(name);
            }
            if (query.containsKey(name)) {
                return query.get(name);
            }
            if (json instanceof Map && ((Map<?, ?>) json).get(name) != null) {
                return String.valueOf(((Map<?, ?>) json).get(name));
            }
            return null;
        }

        /** Every parameter sent (query, then form or JSON fields over it). */
        public Map<String, Object> params() {
            Map<String, Object> all = new LinkedHashMap<>(query);
            all.putAll(form);
            if (json instanceof Map) {
                all.putAll(map(json));
            }
            return all;
        }

        /** The content of a multipart body's first file part (the part with a filename), or null. */
        public byte[] file() {
            String raw = new String(bytes, StandardCharsets.ISO_8859_1);
            int part = raw.indexOf("; filename=");
            if (part < 0) {
                return null;
            }
            int start = raw.indexOf("\r\n\r\n", part) + 4;
            return Arrays.copyOfRange(bytes, start, raw.indexOf("\r\n--", start));
        }

        /** A header by name, case-insensitive, or null. */
        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        /** A {name} segment of the route's pattern. */
        public String path(String name) {
            return pathVars.get(name);
        }
    }

    private static Map<String, String> decodeForm(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    /** A status and a body (maps, lists and values, written as JSON; null for none). */
    public static final class Reply {
        public final int status;
        public final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    public static Reply reply(int status, Object body) {
        return new Reply(status, body);
    }

    public static Reply ok(Object body) {
        return new Reply(200, body);
    }

    /**
     * The page of records a request's "offset" and "limit" ask for (from the start, and to the end,
     * when either is missing or not a number).
     */
    public static List<Map<String, Object>> page(List<Map<String, Object>> records, Request request) {
        int from = Math.min(records.size(), Math.max(0, intParam(request, "offset", 0)));
        int to = (int) Math.min(records.size(), (long) from + Math.max(0, intParam(request, "limit", records.size())));
        return new ArrayList<>(records.subList(from, to));
    }

    private static int intParam(Request request, String name, int otherwise) {
        try {
            return request.param(name) == null ? otherwise : Integer.parseInt(request.param(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** {"message": text}. */
    public static Map<String, Object> message(String text) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("message", text);
        return body;
    }

    /**
     * The refusal the account screens parse: {"errors": "<JSON text>"}, the inner text mapping each
     * field (username, password, mobile_token ...) to its messages; the password screens read the
     * field's messages at the top level too (AccountChangePasswordErrors), the others "message".
     */
    public static Reply fieldError(int status, String field, String text) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(field, List.of(text));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errors", GSON.toJson(fields));
        body.put(field, List.of(text));
        body.put("message", text);
        return new Reply(status, body);
    }

    // ---------------------------------------------------------------- JSON

    /** Parses JSON into JDK maps, lists, strings, longs, doubles and booleans. */
    public static Object fromJson(String text) {
        return plain(JsonParser.parseString(text));
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    private static Object plain(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                map.put(entry.getKey(), plain(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(plain(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            String number = primitive.getAsString();
            return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
        }
        return primitive.getAsString();
    }

    /** A map from a JSON object value (an empty one for null). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    /** A deep copy of a JSON value, so a reply never hands out a stored record. */
    public static Map<String, Object> copy(Map<String, Object> value) {
        return map(fromJson(GSON.toJson(value)));
    }
}

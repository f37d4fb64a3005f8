// Replacement server (stubs/server), part accounts: sign-in, sign-up, verification, password, profile, roles, leads.
package replacement.server;

import static replacement.server.ReplacementServer.accountBy;
import static replacement.server.ReplacementServer.accountByUserName;
import static replacement.server.ReplacementServer.copy;
import static replacement.server.ReplacementServer.fieldError;
import static replacement.server.ReplacementServer.issueOtp;
import static replacement.server.ReplacementServer.map;
import static replacement.server.ReplacementServer.message;
import static replacement.server.ReplacementServer.now;
import static replacement.server.ReplacementServer.ok;
import static replacement.server.ReplacementServer.put;
import static replacement.server.ReplacementServer.reply;
import static replacement.server.ReplacementServer.signedIn;
import static replacement.server.ReplacementServer.token;
import static replacement.server.ReplacementServer.useOtp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Accounts: sign-in by mobile number and OTP, or by mobile/email and password
 * (com.priridex.droid.account.network.AccountRequestHelper, on api.example), the user checks, the
 * mobile verification and password steps, the profile and the roles policy that Home reads after
 * sign-in (RolesApi and AccountApi on the Retrofit host), sign-out, and lead (subscription) requests.
 *
 * <p>Only the accounts the server holds (accounts.json, then what the app changes) sign in. An
 * account record is {"password", "account": {...}, "services": {...}, "roles": [...],
 * "allowed_products": [...], "blacklisted_entities": {...}}. Sessions are kept in "sessions", keyed by
 * the session token the app sends back in the "oneness-token" header. A session reply is
 * {"oneness_token", "accounts": account, "services", "roles", "login_count"}; a refusal is
 * {"errors": "{\"field\": [\"message\"]}", "message"} with status 400 (401 is the app's forced
 * sign-out, {"code": 1002}). Subscriptions are never paid here: the profile answers reach and
 * transactions unsubscribed (ReachStatus, TransactionsStatus), and lead requests are only kept.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(ReplacementServer server) {
        server.route("POST", "/sessions", AccountRoutes::createSession);
        // The password re-check after a password change goes out as an update of the session.
        server.route("PATCH", "/sessions", AccountRoutes::createSession);
        server.route("DELETE", "/sessions", request -> {
            if (request.param("username") != null) {
                return createSession(request);
            }
            Map<String, Object> session = ReplacementServer.remove("sessions", request.header("oneness-token"));
            return session == null ? reply(401, forcedSignOut()) : ok(message("signed out"));
        });

        // Does a user exist? Without a user name (the clock check of DateHelper) the answer is no.
        server.route("GET", "/accounts/user_exists", request -> ok(exists(
                request.param("mobile") != null ? accountBy("mobile", request.param("mobile"))
                        : accountBy("email", request.param("email")))));
        server.route("GET", "/accounts/email_exists", request -> ok(exists(accountBy("email", request.param("email")))));

        // Signing up: a code for a mobile number no account holds yet.
        server.route("POST", "/accounts/doctor_mobile_signup", request -> {
            String mobile = request.param("mobile");
            if (mobile == null || mobile.isEmpty()) {
                return fieldError(400, "mobile", "Enter a mobile number");
            }
            if (accountBy("mobile", mobile) != null) {
                return fieldError(400, "mobile", "An account is already registered with this mobile number");
            }
            issueOtp(mobile);
            return ok(new LinkedHashMap<String, Object>());
        });

        // Signing up (AccountRequestHelper.postCreateUserProfile): the mobile's code, a name and an
        // email make a new account, without services, roles or a password yet, signed in at once.
        server.route("POST", "/signup", request -> {
            if (ReplacementServer.get("devicesubscriptions", request.header("device-token")) == null) {
                return reply(403, message("unknown device: register it first (POST /devicesubscriptions)"));
            }
            String mobile = request.param("mobile");
            String email = request.param("email");
            if (accountBy("mobile", mobile) != null || accountBy("email", email) != null) {
                return fieldError(400, "username", "An account is already registered with this mobile number or email");
            }
            if (!useOtp(mobile, request.param("verification_token"))) {
                return fieldError(400, "verification_token", "The OTP is incorrect");
            }
            long id = 1000L + ReplacementServer.all("accounts").size() + 1;
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("id", id);
            account.put("name", request.param("name"));
            account.put("email", email);
            account.put("mobile", mobile);
            account.put("mobile_verified", true);
            account.put("blocked", false);
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("account", account);
            record.put("source", request.param("source"));
            // A new account may open every product Home knows (ModuleVisibilityHelper's keys); none is paid.
            record.put("allowed_products", new ArrayList<>(java.util.List.of("ray_calendar", "ray_patients", "reports",
                    "profile", "reach", "consult", "dorreza", "feedback", "medicines", "transactions", "earnings")));
            put("accounts", String.valueOf(id), record);
            return reply(201, newSession(record, request));
        });

        // Checking a code sent for a password reset or a sign-up (flow forgot_password, doctor_signup): the code stays valid,
        // since the reset or the sign-up sends it again with the new password.
        server.route("POST", "/accounts/mobile_verification", request -> {
            String mobile = request.param("mobile");
            String code = request.param("mobile_token");
            if (code == null || !code.trim().equals(ReplacementServer.lastOtp(mobile))) {
                return fieldError(400, "mobile_token", "The OTP is incorrect");
            }
            return ok(new LinkedHashMap<String, Object>());
        });

        // Verifying the signed-in user's mobile number: send a code, then check it.
        server.route("POST", "/accounts/mobile_verification_sms_with_token_and_mobile", request -> {
            Map<String, Object> record = signedIn(request);
            if (record == null) {
                return reply(401, forcedSignOut());
            }
            String mobile = request.param("mobile");
            if (mobile == null || mobile.isEmpty()) {
                return fieldError(400, "mobile", "Enter a mobile number");
            }
            issueOtp(mobile);
            return ok(copy(map(record.get("account"))));
        });
        server.route("POST", "/accounts/mobile_verification_with_token_and_mobile", request -> {
            Map<String, Object> record = signedIn(request);
            if (record == null) {
                return reply(401, forcedSignOut());
            }
            String mobile = request.param("mobile");
            if (!useOtp(mobile, request.param("mobile_token"))) {
                return fieldError(400, "mobile_token", "The OTP is incorrect");
            }
            Map<String, Object> account = map(record.get("account"));
            account.put("mobile", mobile);
            account.put("mobile_verified", true);
            return ok(session(record, request.header("oneness-token")));
        });

        // Password: set or change it when signed in; forgot and reset it by a code.
        server.route("POST", "/accounts/change_password_with_token", request -> {
            Map<String, Object> record = signedIn(request);
            if (record == null) {
                return reply(401, forcedSignOut());
            }
            String current = request.param("current_password");
            if (current != null && !current.equals(record.get("password"))) {
                return fieldError(400, "current_password", "The current password is incorrect");
            }
            ReplacementServer.Reply refused = checkNewPassword(request);
            if (refused != null) {
                return refused;
            }
            record.put("password", request.param("new_password"));
            return ok(copy(map(record.get("account"))));
        });
        server.route("POST", "/accounts/forgot_password", request -> {
            String userName = request.param("email");
            if (accountByUserName(userName) == null) {
                return fieldError(400, "username", "No account is registered with this mobile number or email");
            }
            issueOtp(userName);
            return ok(exists(accountByUserName(userName)));
        });
        server.route("POST", "/accounts/reset_password", request -> {
            String userName = request.param("mobile_email");
            Map<String, Object> record = accountByUserName(userName);
            if (record == null) {
                return fieldError(400, "username", "No account is registered with this mobile number or email");
            }
            if (!useOtp(userName, request.param("verification_token"))) {
                return fieldError(400, "verification_token", "The code is incorrect");
            }
            ReplacementServer.Reply refused = checkNewPassword(request);
            if (refused != null) {
                return refused;
            }
            record.put("password", request.param("new_password"));
            return ok(exists(record));
        });

        // What Home reads after sign-in: the profile (account, reach) and the roles policy. Only the
        // account host (api.example) answers here; the profile host's GET /profile is ProfileRoutes'.
        server.route("GET", "/profile", request -> {
            if (!"api.example".equals(request.host)) {
                return ProfileRoutes.fabricProfile(request);
            }
            Map<String, Object> record = signedIn(request);
            if (record == null) {
                return reply(401, forcedSignOut());
            }
            Map<String, Object> profile = new LinkedHashMap<>();
            profile.put("account", copy(map(record.get("account"))));
            profile.put("reach_status", Map.of("ad_subscriptions_status", false));
            profile.put("transactions_status", Map.of("connect_status", false));
            return ok(profile);
        });
        server.route("GET", "/roles", request -> {
            Map<String, Object> record = signedIn(request);
            if (record == null) {
                return reply(401, forcedSignOut());
            }
            Map<String, Object> policy = new LinkedHashMap<>();
            policy.put("allowed_products", record.getOrDefault("allowed_products", new ArrayList<>()));
            policy.put("blacklisted_entities", record.getOrDefault("blacklisted_entities", new LinkedHashMap<>()));
            return ok(copy(policy));
        });

        // A request to subscribe (or for a trial) is kept as a lead; it pays for nothing.
        server.route("POST", "/leads", request -> {
            Map<String, Object> record = signedIn(request);
            if (record == null) {
                return reply(401, forcedSignOut());
            }
            Map<String, Object> lead = new LinkedHashMap<>(request.params());
            lead.put("account_id", map(record.get("account")).get("id"));
            lead.put("created_at", now());
            put("leads", token(), lead);
            return reply(201, copy(map(record.get("account"))));
        });
    }

    /**
     * POST /sessions: asks for a sign-in code (mobile, request_otp), signs in with it (mobile,
     * mobile_token), or signs in with a password (username, password).
     */
    private static ReplacementServer.Reply createSession(ReplacementServer.Request request) {
        if (ReplacementServer.get("devicesubscriptions", request.header("device-token")) == null) {
            return reply(403, message("unknown device: register it first (POST /devicesubscriptions)"));
        }
        String mobile = request.param("mobile");
        String otp = request.param("mobile_token");
        String password = request.param("password");
        if (mobile != null && otp == null && password == null) {
            if (accountBy("mobile", mobile) == null) {
                return fieldError(400, "username", "No account is registered with this mobile number");
            }
            issueOtp(mobile);
            return ok(message("A code has been sent to " + mobile));
        }
        if (mobile != null && otp != null) {
            Map<String, Object> record = accountBy("mobile", mobile);
            if (record == null) {
                return fieldError(400, "username", "No account is registered with this mobile number");
            }
            if (!useOtp(mobile, otp)) {
                return fieldError(400, "mobile_token", "The OTP is incorrect");
            }
            return ok(newSession(record, request));
        }
        String userName = request.param("username");
        Map<String, Object> record = accountByUserName(userName);
        if (record == null) {
            return fieldError(400, "username", "No account is registered with this mobile number or email");
        }
        if (password == null || !password.equals(record.get("password"))) {
            return fieldError(400, "password", "The password is incorrect");
        }
        return ok(newSession(record, request));
    }

    private static Map<String, Object> newSession(Map<String, Object> record, ReplacementServer.Request request) {
        String onenessToken = token();
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("account_id", map(record.get("account")).get("id"));
        session.put("device_token", request.header("device-token"));
        session.put("created_at", now());
        put("sessions", onenessToken, session);
        Object count = record.get("login_count");
        record.put("login_count", (count instanceof Number ? ((Number) count).longValue() : 0L) + 1);
        return session(record, onenessToken);
    }

    private static Map<String, Object> session(Map<String, Object> record, String onenessToken) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("oneness_token", onenessToken);
        body.put("accounts", record.get("account"));
        body.put("services", record.getOrDefault("services", new LinkedHashMap<>()));
        body.put("roles", PracticeSyncRoutes.roles(record));
        body.put("login_count", record.getOrDefault("login_count", 0L));
        return copy(body);
    }

    private static ReplacementServer.Reply checkNewPassword(ReplacementServer.Request request) {
        String password = request.param("new_password");
        if (password == null || password.length() < 6) {
            return fieldError(400, "new_password", "The password must have at least 6 characters");
        }
        if (!password.equals(request.param("confirm"))) {
            return fieldError(400, "confirm", "The passwords do not match");
        }
        return null;
    }

    private static Map<String, Object> exists(Map<String, Object> record) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("exists", record != null);
        body.put("request_recaptcha_v2", false);
        return body;
    }

    /** The body of a 401: the app signs the user out (AccountUtils.handleGlobalApiError, code 1002). */
    private static Map<String, Object> forcedSignOut() {
        Map<String, Object> body = message("The session has expired");
        body.put("code", 1002L);
        return body;
    }
}

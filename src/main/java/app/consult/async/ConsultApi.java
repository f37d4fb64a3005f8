/*
 * Sends the consult feature's HTTP requests and turns their responses into entity objects. Each
 * method creates a new ApiClient on the stored context and builds a URL: consult paths go through
 * buildUrl, while settings and practice paths are written as absolute strings. Every request sends
 * the shared apiRequestHeader map. Synchronous methods block and return the parsed body or null,
 * so they are run from the loaders' loadInBackground or the tasks' doInBackground. Asynchronous
 * methods pass the caller's ResponseListener on to ApiClient. Several methods write into
 * apiRequestHeader, and those entries stay for every later call on the same instance; some methods
 * also change the JSON, map or entity the caller passed in.
 */
package app.consult.async;

import android.content.Context;
import android.os.Bundle;

import app.common.resource.ApiClient;
import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.consult.api.ConsultUtils;
import app.notification.banner.BannerPayload;
import app.util.CrashLogger;
import app.util.DateHelper;

import com.google.gson.Gson;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.model.account.RayConsultSettings;
import com.priridex.droid.consult.provider.entity.BankDetails;
import com.priridex.droid.consult.provider.entity.ConsultDashboard;
import com.priridex.droid.consult.provider.entity.ConsultDoctorStatus;
import com.priridex.droid.consult.provider.entity.ConsultSettings;
import com.priridex.droid.consult.provider.entity.ConsultSpecialization;
import com.priridex.droid.consult.provider.entity.Question;
import com.priridex.droid.consult.provider.entity.Questions;
import com.priridex.droid.consult.provider.entity.Settings;
import com.priridex.droid.consult.provider.entity.paid.ConsultationOnDemand;
import com.priridex.droid.consult.provider.entity.paid.Earnings;
import com.priridex.droid.consult.provider.entity.paid.Messages;
import com.priridex.droid.consult.provider.entity.paid.SettlementDetail;
import com.priridex.droid.consult.provider.entity.raypractice.RayDoctorClinicMapping;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultApi {
    public static final String DEFAULT_PAGE_SIZE = String.valueOf(20);
    /**
     * Every ApiClient is built on this context. fetchPrivateThread is the exception for the
     * account id, which it reads through its own context parameter.
     */
    public Context context;
    /**
     * Headers sent with every request. The "player-id" entry added by fetchSettingsAsync and the
     * "X-AUTH-TOKEN" entry added by the ray async methods stay in this map. Any later request from
     * the same instance carries them too, including unrelated ones.
     */
    public androidx.collection.ArrayMap<String, String> apiRequestHeader;

    public ConsultApi(Context context) {
        this.context = context;
        // The header map is fetched once here and reused by every method of this instance.
        apiRequestHeader = AccountUtils.newInstance(context).getApiRequestHeader();
    }

    /**
     * The caller's map is kept by reference, so header writes made by methods of this class land
     * in that same map object.
     */
    public ConsultApi(Context context, androidx.collection.ArrayMap<String, String> apiRequestHeader) {
        this.context = context;
        this.apiRequestHeader = apiRequestHeader;
    }

    /**
     * Joins the consult base with a path that starts with "/". For example, "/doctor/settings"
     * becomes the base followed by "/doctor/settings". No separator is added, so a path without
     * the leading slash runs straight into the base.
     */
    public final String buildUrl(String url) {
        return "https://api.example/consult" + url;
    }

    /**
     * Posts the JSON to the settings endpoint and returns the nested consultSettings. Only a null
     * body gives null here, because the success flag is not read, unlike putSettings and
     * fetchSettings. SaveSettingsTask calls this with a payload wrapped under "consult" and
     * "notification".
     */
    public ConsultSettings postSettings(JSONObject json) {
        ApiClient<Settings> apiClient = new ApiClient<>(context);
        String url = "https://api.example/settings";
        ApiResponse<Settings> apiResponse = apiClient
                .postSyncWithPath(url, json.toString(), apiRequestHeader, Settings.class);
        Settings settings = apiResponse.data;
        ConsultSettings consultSettings = null;
        if (settings != null) {
            consultSettings = settings.consultSettings;
        }
        return consultSettings;
    }

    /**
     * Same endpoint as postSettings. Returns null unless the call succeeded with a body.
     */
    public ConsultSettings putSettings(JSONObject json) throws JSONException {
        ApiClient<Settings> apiClient = new ApiClient<>(context);
        String url = "https://api.example/settings";
        ApiResponse<Settings> apiResponse =
                apiClient.postSyncWithPath(url, json.toString(), apiRequestHeader,
                        Settings.class);

        ConsultSettings consultSettings = null;
        // A body that arrives with a failed status is ignored, so any failure reaches the caller
        // as null.
        if (apiResponse.success && apiResponse.data != null) {
            consultSettings = apiResponse.data.consultSettings;
        }

        return consultSettings;
    }

    /**
     * Blocking GET of the whole Settings object, returning null for a failed call or an empty
     * body. SettingsTask calls this from doInBackground and derives a profile status from the
     * result.
     */
    public Settings fetchSettings() {
        ApiClient<Settings> apiClient = new ApiClient<>(context);
        String url = "https://api.example/settings";
        ApiResponse<Settings> apiResponse =
                apiClient.getSync(url, null, apiRequestHeader, Settings.class);

        if (apiResponse.success && apiResponse.data != null) {
            return apiResponse.data;
        }

        return null;
    }

    public void fetchSettingsAsync(ResponseListener<Settings> listener) {
        ApiClient<Settings> apiClient = new ApiClient<>(context);
        String url = "https://api.example/settings";
        // Writes the account's player id into the shared header map before the request. The header
        // then stays for later calls on this instance.
        apiRequestHeader.put("player-id", AccountUtils.
                newInstance(context).getOneSignalPlayerId());
        apiClient.getAsync(url, null, apiRequestHeader, Settings.class, listener);
    }

    /**
     * Asynchronous form of postSettings. The raw Settings response goes to the listener without
     * being unwrapped into consultSettings.
     */
    public void postSettingsAsync(JSONObject json, ResponseListener<Settings> listener) {
        ApiClient<Settings> apiClient = new ApiClient<>(context);
        String url = "https://api.example/settings";
        apiClient.postAsyncWithPath(url, json.toString(), apiRequestHeader, Settings.class,
                listener);
    }

    public ConsultDoctorStatus putDoctorSettings(JSONObject json) {
        ApiClient<ConsultDoctorStatus> apiClient =
                new ApiClient<>(context);
        String url = buildUrl("/doctor/settings");
        ApiResponse<ConsultDoctorStatus> apiResponse =
                apiClient.postSyncWithPath(url, json.toString(), apiRequestHeader,
                        ConsultDoctorStatus.class);

        // The parsed body is returned without checking the success flag, so callers must handle
        // null.
        return apiResponse.data;
    }

    /**
     * Returns the questions of the logged-in doctor.
     */
    public Questions fetchDoctorQuestions(androidx.collection.ArrayMap<String, String> params) {
        ApiClient<Questions> apiClient = new ApiClient<>(context);
        String url = buildUrl("/doctor/questions");
        ApiResponse<Questions> apiResponse =
                apiClient.getSync(url, params, apiRequestHeader, Questions.class);

        // The result stays null unless the call succeeded. A parsed list is stamped with the
        // server time that ConsultUtils derives from the response.
        Questions questions = null;
        if (apiResponse.success) {
            questions = apiResponse.data;
            if (questions != null) {
                questions.serverTime = ConsultUtils.getServerTime(apiResponse);
            }
        }
        return questions;
    }

    /**
     * Returns a list of all public questions
     */
    public Questions fetchPublicQuestions(androidx.collection.ArrayMap<String, String> params) {
        ApiClient<Questions> apiClient = new ApiClient<>(context);
        String url = buildUrl("/public/questions");
        ApiResponse<Questions> apiResponse =
                apiClient.getSync(url, params, apiRequestHeader, Questions.class);

        // Same handling as fetchDoctorQuestions: a failure gives null, and a parsed list carries
        // the server time of the response.
        Questions questions = null;
        if (apiResponse.success) {
            questions = apiResponse.data;
            if (questions != null) {
                questions.serverTime = ConsultUtils.getServerTime(apiResponse);
            }
        }
        return questions;
    }

    /**
     * Fetches the explore question whose id is under the "question" key; the key is removed
     * from the given json.
     */
    @SuppressWarnings("unchecked")
    public Question fetchExploreQuestion(JSONObject json) {
        ApiClient<Question> apiClient = new ApiClient<>(context);
        try {
            // The value must be a String holding a number; for example, "42" leads to the path
            // "/explore/question/42". A missing key throws JSONException, which is logged and
            // gives null. A non-String value throws ClassCastException and a non-numeric one
            // throws NumberFormatException; neither is caught here.
            int questionId = Integer.parseInt((String) json.get("question"));
            // The key is removed only after a successful parse, so the caller's object loses it. A
            // second call with the same object finds no key and returns null. Only the id is sent,
            // in the path, and the JSON is not sent at all.
            json.remove("question");
            String url = buildUrl("/explore/question/" + questionId);
            ApiResponse<Question> apiResponse =
                    apiClient.getSync(url, null, apiRequestHeader, Question.class);
            // Unlike the question lists, the body is used even when the call reports failure.
            Question question = apiResponse.data;
            if (question != null) {
                // The HTTP Date header supplies the server time, and 0 is used when it cannot be
                // read.
                long serverTime = DateHelper.parseGmtDateOrDefault(
                        apiResponse.headers.get("Date"), 0);
                question.serverTime = serverTime;
            }

            return question;
        } catch (JSONException e) {
            CrashLogger.logThrowable(e);
        }
        return null;
    }

    /**
     * Async GET of the specialisation list; the parsed ConsultSpecialization goes straight to
     * listener.
     */
    public void fetchSpecialities(ResponseListener<ConsultSpecialization> listener) {
        ApiClient<ConsultSpecialization> apiClient = new ApiClient<>(context);
        String url = buildUrl("/specialities");
        apiClient.getAsync(url, null, apiRequestHeader, ConsultSpecialization.class,
                listener);
    }

    /**
     * Response Api which the doctor sees on a question
     */
    @SuppressWarnings("unchecked")
    public Question postDoctorQuestion(JSONObject json) {
        ApiClient<Question> apiClient = new ApiClient<>(context);
        Question question = null;
        try {
            // The "id" value is cast to String, so a JSON number there throws ClassCastException.
            // A missing key throws JSONException, which is logged and leads to null. The whole
            // JSON, id included, is posted as the body.
            String url = buildUrl("/doctor/question/" + (String) json.get("id"));
            ApiResponse<Question> apiResponse =
                    apiClient.postSyncWithPath(url, json.toString(), apiRequestHeader, Question.class);
            question = apiResponse.data;
            if (question != null) {
                // Same server-time stamping as fetchExploreQuestion: the Date header is used, or 0
                // when it is absent.
                long serverTime = DateHelper.parseGmtDateOrDefault(
                        apiResponse.headers.get("Date"), 0);
                question.serverTime = serverTime;
            }

            return question;
        } catch (JSONException e) {
            CrashLogger.logThrowable(e);
        }
        return null;
    }

    /**
     * Returns the private message thread, marking it as viewed.
     */
    public Messages.MessageThread fetchPrivateThread(Context context, Bundle args) {
        // getInt gives 0 when the key is missing, so the request then targets thread 0.
        int privateThreadId = args.getInt("private_thread_id");
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        // The account id comes from the context parameter, while the ApiClient below is built on
        // the field this.context.
        params.put("priridex_account_id",
                AccountUtils.newInstance(context).getUserAccountId());
        params.put("is_viewed", String.valueOf(Boolean.TRUE));
        params.put("paid", String.valueOf(Boolean.TRUE));

        // Sent through deleteSync with "is_viewed" and "paid" both set to "true". The thread is
        // returned only when the call reports success.
        ApiResponse<Messages.MessageThread> response =
                new ApiClient<Messages.MessageThread>(this.context)
                        .deleteSync(buildUrl("/doctor/private/reply/" + privateThreadId),
                                params, apiRequestHeader,
                                Messages.MessageThread.class);

        return response.success ? response.data : null;
    }

    public void replyPrivateThread(androidx.collection.ArrayMap<String, String> params,
            ResponseListener<Messages.MessageThread> listener) {
        // The thread id stays in params, so it goes both into the path and out as a parameter. A
        // missing key puts "null" into the path.
        String privateThreadId = params.get("private_thread_id");
        // Writes paid=true into the caller's map, where it remains after the call.
        params.put("paid", String.valueOf(Boolean.TRUE));
        ApiClient<Messages.MessageThread> apiClient = new ApiClient<>(context);
        String url = buildUrl("/doctor/private/reply/" + privateThreadId);
        apiClient.fetchAsync(url, params, apiRequestHeader, Messages.MessageThread.class,
                listener);
    }

    /**
     * Posts a public reply for question id and returns the parsed body without checking success.
     */
    public Questions.DoctorReply postDoctorReply(int id, JSONObject json) {
        ApiClient<Questions.DoctorReply> apiClient = new ApiClient<>(context);
        String url = buildUrl("/doctor/public/reply/" + id);
        ApiResponse<Questions.DoctorReply> apiResponse =
                apiClient.postSyncWithPath(url, json.toString(), apiRequestHeader,
                        Questions.DoctorReply.class);

        return apiResponse.data;
    }

    public void fetchDoctorReplies(androidx.collection.ArrayMap<String, String> params,
            ResponseListener<Questions.DoctorReply> listener) {
        ApiClient<Questions.DoctorReply> apiClient = new ApiClient<>(context);
        // Sent through postAsync with params as given; the parsed reply reaches listener.
        String url = buildUrl("/doctor/public/replies");
        apiClient.postAsync(url, params, apiRequestHeader, Questions.DoctorReply.class,
                listener);
    }

    public ApiResponse<RayConsultSettings> postRaySettings(RayConsultSettings consultSettings) {
        ApiClient<RayConsultSettings> apiClient = new ApiClient<>(context);
        // practiceId is read with intValue, so a null id throws NullPointerException before any
        // request is made. For example, a practiceId of 7 gives a path ending in
        // "/ray/practice/7/consultsettings".
        String url = "https://api.example/ray/practice/"
                + consultSettings.practiceId.intValue() + "/consultsettings";
        // The id is nulled after the URL is built so that Gson, which omits null fields by
        // default, keeps it out of the body. The caller's object keeps this null after the call.
        consultSettings.practiceId = null;
        return apiClient.postSyncWithPath(url, new Gson().toJson(consultSettings),
                apiRequestHeader, RayConsultSettings.class);
    }

    public void postRaySettingsAsync(ResponseListener<RayConsultSettings> listener,
            JSONObject consultSettings, String token, String practiceId) {
        // The token is stored on the shared header map and stays for every later request from this
        // instance.
        apiRequestHeader.put("X-AUTH-TOKEN", token);
        ApiClient<RayConsultSettings> apiClient = new ApiClient<>(context);
        String url = "https://api.example/ray/practice/" + practiceId + "/consultsettings";
        apiClient
                .postAsyncWithPath(url, consultSettings.toString(), apiRequestHeader,
                        RayConsultSettings.class, listener);
    }

    public ApiResponse<RayConsultSettings> fetchRaySettings(androidx.collection.ArrayMap<String, String> params) {
        ApiClient<RayConsultSettings> apiClient = new ApiClient<>(context);
        // practice_id is taken out of the caller's map, so only the remaining entries are passed
        // to getSync. When the key is absent, the path contains "null".
        String practiceId = params.get("practice_id");
        params.remove("practice_id");
        String url = "https://api.example/ray/practice/" + practiceId + "/consultsettings";
        return apiClient.getSync(url, params, apiRequestHeader, RayConsultSettings.class);
    }

    public void fetchRaySettingsAsync(ResponseListener<RayConsultSettings> listener,
            String token, String practiceId) {
        // Same header write as postRaySettingsAsync; the token persists on this instance.
        apiRequestHeader.put("X-AUTH-TOKEN", token);
        ApiClient<RayConsultSettings> apiClient = new ApiClient<>(context);
        String url = "https://api.example/ray/practice/" + practiceId + "/consultsettings";
        apiClient.getAsync(url, null, apiRequestHeader, RayConsultSettings.class, listener);
    }

    /**
     * Same request as postRaySettings, with the same practiceId check and the same nulling of the
     * argument's practiceId.
     */
    public ApiResponse<RayConsultSettings> putRaySettings(RayConsultSettings consultSettings) {
        ApiClient<RayConsultSettings> apiClient = new ApiClient<>(context);
        String url = "https://api.example/ray/practice/"
                + consultSettings.practiceId.intValue() + "/consultsettings";
        consultSettings.practiceId = null;
        return apiClient.postSyncWithPath(url, new Gson().toJson(consultSettings),
                apiRequestHeader,
                RayConsultSettings.class);
    }

    public void putRaySettingsAsync(ResponseListener<RayConsultSettings> listener,
            JSONObject consultSettings, String token, String practiceId) {
        // Token header as in postRaySettingsAsync. The request goes through fetchAsyncWithPath
        // with the JSON as its body.
        apiRequestHeader.put("X-AUTH-TOKEN", token);
        ApiClient<RayConsultSettings> apiClient = new ApiClient<>(context);
        String url = "https://api.example/ray/practice/" + practiceId + "/consultsettings";
        apiClient
                .fetchAsyncWithPath(url, consultSettings.toString(), apiRequestHeader,
                        RayConsultSettings.class,
                        listener);
    }

    /**
     * Returns null in every case; the BankDetails result is delivered only to listener.
     */
    public BankDetails putDoctorRegistration(JSONObject json, ResponseListener<BankDetails> listener) {

        ApiClient<BankDetails> apiClient = new ApiClient<>(context);
        String url = buildUrl("/doctor/registration");
        apiClient.fetchAsyncWithPath(url, json.toString(), apiRequestHeader, BankDetails.class,
                listener);

        return null;
    }

    /**
     * Same registration path as putDoctorRegistration, but sent through postAsyncWithPath. It also
     * returns null and delivers the result only to listener.
     */
    public BankDetails postDoctorRegistration(JSONObject json, ResponseListener<BankDetails> listener) {
        ApiClient<BankDetails> apiClient = new ApiClient<>(context);
        String url = buildUrl("/doctor/registration");
        apiClient.postAsyncWithPath(url, json.toString(), apiRequestHeader, BankDetails.class,
                listener);

        return null;
    }

    public BankDetails fetchBankDetailsAsync(ResponseListener<BankDetails> listener) {
        ApiClient<BankDetails> apiClient = new ApiClient<>(context);
        // The path embeds the current account id, which is read when the call is made.
        String url =
                buildUrl("/doctor/" +
                        AccountUtils.newInstance(context).getUserAccountId() + "/bank_details");
        apiClient.getAsync(url, null, apiRequestHeader, BankDetails.class, listener);

        return null;
    }

    /**
     * Uses the same "/earnings" path as fetchEarnings but parses the response into
     * SettlementDetail. Returns the data on success and null otherwise.
     */
    public SettlementDetail fetchSettlementDetail(androidx.collection.ArrayMap<String, String> params) {
        ApiClient<SettlementDetail> apiClient = new ApiClient<>(context);
        String url = buildUrl("/doctor/" +
                AccountUtils.newInstance(context).getUserAccountId() + "/earnings");
        ApiResponse<SettlementDetail> apiResponse = apiClient
                .getSync(url, params, apiRequestHeader, SettlementDetail.class);

        if (apiResponse.success) {
            return apiResponse.data;
        }

        return null;
    }

    /**
     * Blocking GET of the current account's earnings with params passed to getSync as given.
     * Returns null when the call fails; EarningsLoader runs this in the background.
     */
    public Earnings fetchEarnings(androidx.collection.ArrayMap<String, String> params) {
        ApiClient<Earnings> apiClient = new ApiClient<>(context);
        String url = buildUrl("/doctor/" +
                AccountUtils.newInstance(context).getUserAccountId() + "/earnings");
        ApiResponse<Earnings> apiResponse = apiClient
                .getSync(url, params, apiRequestHeader, Earnings.class);

        if (apiResponse.success) {
            return apiResponse.data;
        }

        return null;
    }

    /**
     * Returns a new dashboard object
     */
    public ConsultDashboard fetchDashboard(androidx.collection.ArrayMap<String, String> params) {
        ApiClient<ConsultDashboard> apiClient = new ApiClient<>(context);
        String url = buildUrl("/doctor/dashboard");
        ApiResponse<ConsultDashboard> response =
                apiClient
                        .getSync(url, params, apiRequestHeader, ConsultDashboard.class);

        // Returned without checking success. DashboardTask passes whatever this gives, null
        // included, to its callback.
        return response.data;
    }

    public void fetchClinics(ResponseListener<RayDoctorClinicMapping> listener) {
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        // Restricts the clinic list to the consultant role.
        params.put("role", "consultant");
        String doctorId = AccountUtils.newInstance(context).getUserAccountId();
        ApiClient<RayDoctorClinicMapping> apiClient =
                new ApiClient<>(context);
        // doctorId is already a String, and a null account id would appear as "null" in the path.
        String url = buildUrl("/doctors/" + String.valueOf(doctorId) + "/clinics");
        apiClient.getAsync(url, params, apiRequestHeader,
                RayDoctorClinicMapping.class, listener);
    }

    /**
     * Posts the given action string for one banner of the current user. Returns null unless the
     * call succeeded with a body.
     */
    public BannerPayload postBannerAction(int bannerId, String action) {
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("action", action);
        String url = buildUrl("/users/" + AccountUtils.newInstance(context).getUserAccountId()
                + "/banners/" + String.valueOf(bannerId) + "/actions");
        ApiClient<BannerPayload> apiClient = new ApiClient<>(context);
        ApiResponse<BannerPayload> response =
                apiClient.postSyncAs(url, params,
                        apiRequestHeader, BannerPayload.class);

        if (response.success && response.data != null) {
            return response.data;
        }
        return null;
    }

    /**
     * Parameters are placed as passed: fcmId goes under "status" and accountId under
     * "received_at". The "priridex_account_id" value comes from the account helper instead. The
     * result reaches listener through fetchAsync.
     */
    public void requestOnDemand(String requestId, String fcmId,
            ResponseListener<ConsultationOnDemand> listener, String accountId) {
        ApiClient<ConsultationOnDemand> apiClient = new ApiClient<>(context);
        String url = buildUrl("/ondemand/request/" + requestId);
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("priridex_account_id",
                AccountUtils.newInstance(context).getUserAccountId());
        params.put("status", fcmId);
        params.put("received_at", accountId);
        apiClient.fetchAsync(url, params, apiRequestHeader,
                ConsultationOnDemand.class, listener);
    }
}

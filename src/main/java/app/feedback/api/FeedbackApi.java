/*
 * Issues the feedback screens' network calls. Each method builds its query parameters or JSON
 * body, appends its path to one base URL, and hands the request and the caller's listener to a new
 * ApiClient, which delivers the typed result asynchronously. Headers come from the HeaderProvider
 * once, in the constructor, and every request reuses them. Reads go through getAsync with query
 * parameters. Marking a review read and posting a reply send a JSON string body instead.
 */
package app.feedback.api;

import androidx.collection.ArrayMap;

import android.content.Context;

import com.priridex.droid.feedback.provider.entity.DetailFeedback;
import com.priridex.droid.feedback.provider.entity.FeedBackRecommendationSummary;
import com.priridex.droid.feedback.provider.entity.FeedBackRecommendtionDetail;
import com.priridex.droid.feedback.provider.entity.FeedbackDashboard;
import com.priridex.droid.feedback.provider.entity.FeedbackDoctorReplyPostResponse;
import com.priridex.droid.feedback.provider.entity.FeedbackHelpTexts;
import com.priridex.droid.feedback.provider.entity.PatientNoShow;
import com.priridex.droid.feedback.provider.entity.ShareLink;

import app.common.resource.ApiClient;
import app.common.resource.ResponseListener;
import app.util.CrashLogger;
import app.session2.HeaderProvider;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackApi {
    public Context context;
    public ArrayMap<String, String> headers;

    public FeedbackApi(Context context, HeaderProvider headerProvider) {
        this.context = context;
        headers = headerProvider.getHeaders();
    }

    /**
     * Plain concatenation, so path must begin with "/"; nothing is encoded, so ids in paths reach
     * the URL exactly as given.
     */
    public final String buildUrl(String path) {
        return "https://api.example/feedback" + path;
    }

    /**
     * Requests one page of the review summary at 15 items per page; String.valueOf(true) sends
     * split_count as the text "true".
     */
    public void getDashboard(ResponseListener<FeedbackDashboard> listener, String doctorId, int page) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("doctor_id", doctorId);
        params.put("origin", "feedback_dashboard");
        params.put("split_count", String.valueOf(true));
        params.put("page", String.valueOf(page));
        params.put("limit", "15");

        new ApiClient<FeedbackDashboard>(context)
                .getAsync(buildUrl("/review/summary"), params, headers, FeedbackDashboard.class, listener);
    }

    /**
     * The doctor id is sent as relation_id here, not doctor_id, and feedbackId forms the same path
     * that markReviewRead writes to.
     */
    public void getReviewDetail(ResponseListener<DetailFeedback> listener, String feedbackId, String doctorId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("relation_id", doctorId);

        String path = "/review/" + feedbackId;
        new ApiClient<DetailFeedback>(context)
                .getAsync(buildUrl(path), params, headers, DetailFeedback.class, listener);
    }

    public void getRecommendationSummary(String doctorId,
                                         ResponseListener<FeedBackRecommendationSummary> listener) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("doctor_id", doctorId);

        new ApiClient<FeedBackRecommendationSummary>(context)
                .getAsync(buildUrl("/recommendation/summarydetail"), params, headers, FeedBackRecommendationSummary.class, listener);
    }

    /**
     * duration is sent as type and timespan is always "0"; paging matches getDashboard at 15 items
     * per page.
     */
    public void getRecommendationDetail(String doctorId,
                                        String duration,
                                        int page,
                                        ResponseListener<FeedBackRecommendtionDetail> listener) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("doctor_id", doctorId);
        params.put("timespan", "0");
        params.put("type", duration);
        params.put("page", String.valueOf(page));
        params.put("limit", "15");

        new ApiClient<FeedBackRecommendtionDetail>(context)
                .getAsync(buildUrl("/recommendation/detail"), params, headers, FeedBackRecommendtionDetail.class, listener);
    }

    /**
     * Targets the review path also read by getReviewDetail and sends unread as the string "false"
     * through fetchTypedAsync, with a raw listener for a String response. If a put fails, the
     * exception is logged and the request still goes out with whatever the payload holds.
     */
    public void markReviewRead(String feedbackId, String relationId, ResponseListener responseListener) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("relation_id", relationId);
            payload.put("unread", String.valueOf(false));
        } catch (JSONException e) {
            CrashLogger.logThrowable(e);
        }
        String path = "/review/" + feedbackId;
        new ApiClient<String>(context)
                .fetchTypedAsync(buildUrl(path), payload.toString(), headers, String.class, responseListener);
    }

    /**
     * Uses the same review path as getReviewDetail plus "/patient", but sends the doctor as
     * doctor_id rather than relation_id.
     */
    public void getPatientNoShow(String feedbackId, String doctorId,
                                 ResponseListener<PatientNoShow> responseListener) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("doctor_id", doctorId);

        String path = "/review/" + feedbackId + "/patient";

        new ApiClient<PatientNoShow>(context)
                .getAsync(buildUrl(path), params, headers, PatientNoShow.class, responseListener);
    }

    /**
     * Both ids go as query parameters on the fixed "/disputetext" path, with the doctor sent as
     * relation_id.
     */
    public void getHelpTexts(String feedbackId, String doctorId, ResponseListener<FeedbackHelpTexts> responseListener) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("relation_id", doctorId);
        params.put("review_id", feedbackId);

        new ApiClient<FeedbackHelpTexts>(context)
                .getAsync(buildUrl("/disputetext"), params, headers, FeedbackHelpTexts.class, responseListener);
    }

    /**
     * Requests a short link with platform fixed to "android"; this method does not store the
     * result, and FeedbackPreferences.setShareLink is where a link can be kept.
     */
    public void getShareLink(String doctorId,
                             ResponseListener<ShareLink> listener) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("doctor_id", doctorId);
        params.put("platform", "android");

        new ApiClient<ShareLink>(context)
                .getAsync(buildUrl("/form/shorturl"), params, headers, ShareLink.class, listener);
    }

    /**
     * Sends responseString as reply_text to the review's responses path, which ends in a slash; if
     * the put fails, it is logged and the body goes out without reply_text.
     */
    public void postDoctorReply(String feedbackId, String responseString,
                                ResponseListener<FeedbackDoctorReplyPostResponse> responseListener) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("reply_text", responseString);
        } catch (JSONException e) {
            CrashLogger.logThrowable(e);
        }
        String path = "/review/" + feedbackId + "/responses/";
        new ApiClient<FeedbackDoctorReplyPostResponse>(context)
                .postAsyncWithPath(buildUrl(path), payload.toString(),
                        headers, FeedbackDoctorReplyPostResponse.class, responseListener);
    }
}

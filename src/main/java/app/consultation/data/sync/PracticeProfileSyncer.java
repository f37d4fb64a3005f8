/*
 * Pulls the practice profile once and copies it into the practice row behind uri. A 200 writes the
 * name, hours, logo, holidays, subscription and country columns, records the trial flag through
 * the subscription handler and passes the subscription to the listener. A 401 reports the error
 * and sets the unauthorized flag that isUnauthorized exposes; other codes only report the error.
 * Any RuntimeException raised while handling the response, such as from a missing nested field, is
 * logged instead of thrown.
 */
package app.consultation.data.sync;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.priridex.droid.ray.sync.clients.SyncHelperListener;
import com.priridex.droid.ray.sync.entity.PracticeProfile;
import com.priridex.droid.ray.utils.RayUtils;

import app.analytics.events.PracticeSubscriptionManager;
import app.analytics.events.SyncLogWriter;
import app.common.resource.ApiResponse;
import app.util.CrashLogger;
import app.util.SqlUtils;

public class PracticeProfileSyncer {

    public PracticeProfileApi<PracticeProfile> profileApi;

    public ContentResolver contentResolver;
    public Uri uri;
    public SyncHelperListener listener;
    public PracticeSubscriptionManager subscriptionHandler;

    /**
     * Only ever set to true, so once a 401 has been seen it stays true for the life of this
     * object.
     */
    public boolean unauthorized;

    public PracticeProfileSyncer(Context context, Uri uri,
                                 SyncHelperListener listener, androidx.collection.ArrayMap<String, String> headers,
                                 PracticeSubscriptionManager subscriptionHandler) {
        this.uri = uri;
        this.contentResolver = context.getContentResolver();
        // Built with false as the last flag, unlike the event, module and group clients, which
        // pass true.
        this.profileApi = new PracticeProfileApi<>(context, headers, false);
        this.listener = listener;
        this.subscriptionHandler = subscriptionHandler;
    }

    public void syncPracticeProfile(boolean isLogEnabled, SyncLogWriter logWriter) {

        if (isLogEnabled) {
            logWriter.appendEntry("syncPracticeProfile", "start");
        }

        ApiResponse<PracticeProfile> response = profileApi.fetchPracticeProfile(null);

        if (isLogEnabled) {
            logWriter.appendStatusEntry("syncPracticeProfile", "end", response.statusCode);
        }

        ContentValues values;
        String logCta = null;
        String uri = null;

        try {
            switch (response.statusCode) {

                case 200:
                    PracticeProfile practiceProfile = response.data;

                    // With no uri nothing is written, and neither the subscription handler nor the
                    // listener is called.
                    if (this.uri == null) {
                        return;
                    }

                    values = new ContentValues();
                    values.put("name", practiceProfile.name);
                    values.put("practice_opening_time", practiceProfile.openingTime);
                    values.put("practice_closing_time", practiceProfile.closingTime);
                    values.put("practice_logo_id", practiceProfile.logoId);
                    // Weekly holidays are stored as one comma-joined string.
                    values.put("practice_holidays",
                            RayUtils.joinWithCommas(practiceProfile.weeklyHolidays));
                    values.put("practice_subscription_id", practiceProfile.subscription.id);
                    values.put("practice_subscription_status", practiceProfile.subscription.status);
                    values.put("practice_subscription_start_date", practiceProfile.subscription.startDate);
                    values.put("practice_subscription_enddate", practiceProfile.subscription.endDate);
                    values.put("practice_subscription_plan", practiceProfile.subscription.plan);
                    values.put("trial",
                            SqlUtils.boolToString(practiceProfile.subscription.trial));
                    // The trial flag is recorded under the subscription's own practice id. This
                    // happens before the row update, so it stays recorded even if the update then
                    // throws.
                    subscriptionHandler.setTrialPractice(String.valueOf(practiceProfile.subscription.practiceId),
                            practiceProfile.subscription.trial);
                    values.put("practice_country", practiceProfile.city.country.name);
                    values.put("practice_country_code", practiceProfile.city.country.code);

                    if (listener != null) {
                        listener.setRaySubscriptionProperties(practiceProfile.subscription);
                    }

                    logCta = "update";
                    uri = this.uri.toString();
                    // No selection is passed, so every row under uri receives these values.
                    int rows = this.contentResolver.update(this.uri, values, null, null);

                    if (isLogEnabled) {
                        logWriter.appendRowsEntry("syncPracticeProfile", "update", rows, uri);
                    }
                    break;

                case 401:

                    if (listener != null) {
                        listener.onError(response.error);
                    }

                    this.unauthorized = true;
                    break;

                // Both 401 and this default case report the error, but only 401 marks the syncer
                // unauthorized.
                default:
                    if (listener != null) {
                        listener.onError(response.error);
                    }

                    return;
            }

        } catch (RuntimeException e) {
            if (isLogEnabled) {
                logWriter.logError("syncPracticeProfile", logCta, uri, e);
            }
            CrashLogger.logThrowable(e);
        }
    }

    public boolean isUnauthorized() {
        return this.unauthorized;
    }
}

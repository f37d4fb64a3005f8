/*
 * Fetches the current or future practice subscription. It records the trial flag with
 * PracticeSubscriptionManager, hands the subscription to the listener and copies it into the row
 * at uri. sync builds the request and checks the response, and saveSubscription does the writes,
 * which callers can also call directly. No try block is used here, so an exception from the
 * provider update reaches the caller.
 */
package app.consultation.data.sync;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import app.analytics.events.PracticeSubscriptionManager;
import app.analytics.events.SyncLogWriter;
import app.common.resource.ApiResponse;
import app.util.SqlUtils;
import com.priridex.droid.ray.sync.clients.SyncHelperListener;
import com.priridex.droid.ray.sync.entity.Subscription;

public class PracticeSubscriptionSyncer {
    public Uri uri;
    public ContentResolver contentResolver;
    public SyncHelperListener listener;
    public PracticeSubscriptionClient<Subscription> subscriptionClient;
    public PracticeSubscriptionManager helper;

    public PracticeSubscriptionSyncer(Context context, Uri uri, androidx.collection.ArrayMap<String, String> headers, SyncHelperListener listener,
                                      PracticeSubscriptionManager helper) {
        this.uri = uri;
        contentResolver = context.getContentResolver();
        this.listener = listener;
        subscriptionClient = new PracticeSubscriptionClient<>(context, headers, false);
        this.helper = helper;
    }

    public void sync(boolean isVerboseLog, SyncLogWriter syncLogWriter, boolean getFutureSubscription) {
        String api = "syncPracticeSubscription";
        if (isVerboseLog) {
            syncLogWriter.appendEntry(api, "start");
        }

        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        // future=true is added only when asked for; otherwise the request goes out with an empty
        // map.
        if (getFutureSubscription) {
            params.put("future", "true");
        }
        ApiResponse response = subscriptionClient.fetchSubscription(params);

        if (isVerboseLog) {
            syncLogWriter.appendStatusEntry(api, "end", response.statusCode);
        }
        // Failure is judged by the success flag or a missing body, not by the status code, so a
        // successful response with null data is still reported as an error.
        if (!response.success || response.data == null) {
            if (listener != null) {
                listener.onError(response.error);
            }
            return;
        }

        saveSubscription(isVerboseLog, (Subscription) response.data, syncLogWriter);
    }


    /**
     * The helper and the listener get the trial state before the provider update runs, so they see
     * the new subscription even if the update matches no rows or throws. uri must not be null, and
     * the update has no selection, so every row the uri matches is changed.
     */
    public final void saveSubscription(boolean isVerboseLog, Subscription subscription, SyncLogWriter syncLogWriter) {
        ContentValues values = new ContentValues();
        values.put("practice_subscription_id", subscription.id);
        values.put("practice_subscription_status", subscription.status);
        values.put("practice_subscription_start_date", subscription.startDate);
        values.put("practice_subscription_enddate", subscription.endDate);
        values.put("practice_subscription_plan", subscription.plan);
        // trial is stored as the text from SqlUtils.boolToString, not as a boolean value.
        values.put("trial", SqlUtils.boolToString(subscription.trial));
        // The practice key is the decimal text of practiceId.
        helper.setTrialPractice(String.valueOf(subscription.practiceId), subscription.trial);


        if (listener != null) {
            listener.setRaySubscriptionProperties(subscription);
        }

        String api = "syncPracticeSubscription";
        String method = "update";
        int updatedRows = contentResolver.update(uri, values, null, null);
        if (isVerboseLog) {
            syncLogWriter.appendRowsEntry(api, method, updatedRows, uri.toString());
        }
    }


}

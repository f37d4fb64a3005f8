/*
 * Fetches the practice subscription with a synchronous GET to baseUrl plus
 * "/practice/subscription" and parses the body as the sync Subscription entity. The caller's
 * params are sent along with the params field inherited from BaseSyncClient.
 */
package app.consultation.data.sync;

import android.content.Context;

import app.common.resource.ApiResponse;
import com.priridex.droid.ray.sync.entity.Subscription;

public class PracticeSubscriptionClient<T> extends BaseSyncClient<T> {

    public PracticeSubscriptionClient(Context context, androidx.collection.ArrayMap<String, String> headers, boolean isLogsEnabled){
        super(context, headers, isLogsEnabled);
    }

    public ApiResponse fetchSubscription(androidx.collection.ArrayMap<String, String> params) {
        return apiClient.getSync(baseUrl + "/practice/subscription", params,
                this.params, Subscription.class);
    }
}

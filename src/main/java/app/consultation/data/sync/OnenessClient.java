/*
 * Posts a trial subscription and a new practice to fixed account URLs. Each object is turned into
 * JSON with a fresh Gson, and both calls send the same header map, which holds the token passed to
 * the constructor, through postSyncWithPath. The parsed result comes back in an ApiResponse typed
 * as Subscription or Role.
 */
package app.consultation.data.sync;

import android.content.Context;

import com.google.gson.Gson;
import com.priridex.droid.common.model.account.Role;
import com.priridex.droid.common.model.ray.Practice;
import com.priridex.droid.common.model.ray.Subscription;
import com.priridex.droid.ray.entity.TrialSubscription;

import app.common.resource.ApiClient;
import app.common.resource.ApiResponse;

public class OnenessClient {
    /**
     * This field is public and not final, so headers put here after construction go out with every
     * later request.
     */
    public androidx.collection.ArrayMap<String, String> headers = new androidx.collection.ArrayMap<>();
    public final ApiClient httpClient;

    public OnenessClient(Context context, String oneness_token) {
        httpClient = new ApiClient(context);
        headers.put("oneness-token", oneness_token);
    }


    public ApiResponse<Subscription> createTrialSubscription(TrialSubscription subscription) {
        return httpClient.postSyncWithPath("https://accounts.example/ray/subscriptions/trial",
                new Gson().toJson(subscription), headers, Subscription.class);
    }

    /**
     * The practice request is parsed as a Role, not as a Practice.
     */
    public ApiResponse<Role> createPractice(Practice practice) {
        return httpClient.postSyncWithPath("https://accounts.example/ray/practices",
                new Gson().toJson(practice), headers, Role.class);
    }
}

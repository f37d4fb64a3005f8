/*
 * Client for the practice profile: fetchPracticeProfile sends a blocking GET to the inherited base
 * URL plus /practice/profile with the given query parameters and parses the reply as a
 * PracticeProfile.
 */
package app.consultation.data.sync;

import android.content.Context;

import com.priridex.droid.ray.sync.entity.PracticeProfile;

import app.common.resource.ApiResponse;

public class PracticeProfileApi<T> extends BaseSyncClient<T> {

    public PracticeProfileApi(Context context, androidx.collection.ArrayMap<String, String> headers, boolean unreliable) {
        super(context, headers, unreliable);
    }

    public ApiResponse<T> fetchPracticeProfile(androidx.collection.ArrayMap<String, String> parameters) {
        return apiClient.getSync(baseUrl + "/practice/profile", parameters, params, PracticeProfile.class);
    }
}

/*
 * Holds what sync API clients share: an ApiClient built from the context, the caller's header map
 * kept by reference, and a base URL prefix chosen by the fromBackground flag.
 */
package app.consultation.data.sync;

import android.content.Context;

import app.memory.MemoryUtils;
import app.common.resource.ApiClient;

public abstract class BaseSyncClient<T> {

    public androidx.collection.ArrayMap<String, String> params;
    public String baseUrl;
    public final ApiClient apiClient;


    public BaseSyncClient(Context context, androidx.collection.ArrayMap<String, String> headerParams,
                          boolean fromBackground) {
        apiClient = new ApiClient<>(context);
        params = headerParams;
        if(fromBackground)
            baseUrl = MemoryUtils.defaultKeyPrefix;
        else
            baseUrl = MemoryUtils.defaultKeySuffix;
    }
}

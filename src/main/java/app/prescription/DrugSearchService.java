/*
 * Sends an asynchronous drug search with a text query and a location, and the parsed
 * DrugSearchResponse goes to the caller's listener. The request headers come from a HeaderProvider
 * when the service is built and are reused for every search.
 */
package app.prescription;

import android.content.Context;

import androidx.collection.ArrayMap;

import app.common.resource.ApiClient;
import app.common.resource.ResponseListener;
import app.prescription.model.DrugSearchResponse;
import app.session2.HeaderProvider;

public class DrugSearchService {
    public Context context;
    public ArrayMap<String, String> cache;

    public DrugSearchService(Context context, HeaderProvider cache) {
        this.context = context;
        // The header map is taken once, here, and the same map is passed with each later search.
        this.cache = cache.getHeaders();
    }

    public void searchDrugs(String query, Double latitude, Double longitude, ResponseListener<DrugSearchResponse> listener) {
        ApiClient client = new ApiClient(context);

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("query", query);
        // A null latitude or longitude is sent as the text "null", because String.valueOf(Object)
        // is the overload chosen for a boxed Double.
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));

        client.getAsync("https://api.example/fabric/prescription/drugs/search", params, cache, DrugSearchResponse.class,
                listener);
    }
}

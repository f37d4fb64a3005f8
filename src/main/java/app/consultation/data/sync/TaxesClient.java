/*
 * Sends a GET to baseUrl plus "/taxes" through the inherited client and parses the body as
 * Tax.Taxes. The request carries the inherited headers field along with the caller's params.
 */
package app.consultation.data.sync;

import android.content.Context;

import com.priridex.droid.ray.entity.Tax;

import app.api.endpoint.BaseEndpoint;
import app.api.http.ApiResponse;

public class TaxesClient<T> extends BaseEndpoint<T> {

    public TaxesClient(Context context, androidx.collection.ArrayMap<String, String> params, boolean enableLogs) {
        super(context, params, enableLogs);
    }

    public ApiResponse fetchTaxes(androidx.collection.ArrayMap<String, String> params) {
        return client.get(baseUrl + "/taxes", params,
                headers, Tax.Taxes.class);
    }
}

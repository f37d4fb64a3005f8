/*
 * Fetches the drug list with a synchronous GET to baseUrl plus "/drugs", passing the caller's
 * params and headers and parsing into Drug.Drugs.
 */
package app.api.endpoint;

import android.content.Context;

import app.api.http.ApiResponse;
import com.priridex.mozart.entity.Drug;

public class DrugsEndpoint<T> extends BaseEndpoint<T> {

  public DrugsEndpoint(Context context, androidx.collection.ArrayMap<String, String> headers, boolean usePrefix) {
    super(context, headers, usePrefix);
  }

  public ApiResponse getDrugs(androidx.collection.ArrayMap<String, String> params) {
    return client.get(baseUrl + "/drugs", params, headers, Drug.Drugs.class);
  }
}

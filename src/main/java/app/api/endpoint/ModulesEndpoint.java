/*
 * Fetches modules with a synchronous GET to baseUrl plus "/modules", passing params and headers
 * through and parsing into Module.Modules.
 */
package app.api.endpoint;

import android.content.Context;

import app.api.http.ApiResponse;

public class ModulesEndpoint<T> extends BaseEndpoint<T> {

  public ModulesEndpoint(Context context, androidx.collection.ArrayMap<String, String> headers, boolean usePrefix) {
    super(context, headers, usePrefix);
  }

  public ApiResponse getModules(androidx.collection.ArrayMap<String, String> params) {
    return client.get(baseUrl + "/modules", params, headers, com.priridex.mozart.entity.Module.Modules.class);
  }
}

/*
 * Loads specializations asynchronously, building its own client and baseUrl rather than extending
 * BaseEndpoint. The result is delivered to the caller's ResponseListener instead of being
 * returned.
 */
package app.api.endpoint;

import android.content.Context;

import app.api.http.ApiClient;
import app.api.http.ResponseListener;
import app.memory.MemoryUtils;
import com.priridex.mozart.entity.RaySpecializations;

/* Client for defaults API */
public class SpecializationsEndpoint {

  public static String specializationsPath = "/defaults/specializations";
  public final ApiClient client;
  public String baseUrl;
  private final androidx.collection.ArrayMap<String, String> headers;

  public SpecializationsEndpoint(Context context, androidx.collection.ArrayMap<String, String> headers, boolean usePrefix) {
    client = new ApiClient<>(context);
    this.headers = headers;

    // The prefix or suffix is read once here, so ApiInitializer.init must run before construction.
    if (usePrefix) {
      baseUrl = MemoryUtils.defaultKeyPrefix;
    } else {
      baseUrl = MemoryUtils.defaultKeySuffix;
    }
  }

  public void getSpecializations(ResponseListener<RaySpecializations> responseListener) {
    // The async path leaves the ApiResponse returned by getWithCallback null, so results arrive
    // only through responseListener.
    client.getWithCallback(baseUrl + specializationsPath, null, headers, RaySpecializations.class, responseListener);
  }
}

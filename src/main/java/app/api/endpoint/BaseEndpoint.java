package app.api.endpoint;

import android.content.Context;

import app.api.http.ApiClient;
import app.memory.MemoryUtils;

/**
 * Base for endpoints that share one ApiClient, a base URL and the caller's headers map.
 */
public abstract class BaseEndpoint<T> {

  public final ApiClient client;
  public String baseUrl;
  public androidx.collection.ArrayMap<String, String> headers;

  /**
   * constructor for BaseEndpoint Creates a new {@see ApiClient} for the context
   *
   * @param context application context
   */
  public BaseEndpoint(Context context, androidx.collection.ArrayMap<String, String> headers, boolean usePrefix) {
    client = new ApiClient<>(context);

    this.headers = headers;

    // baseUrl is read once here, so later changes to MemoryUtils do not reach endpoints that
    // already exist.
    if (usePrefix) {
      baseUrl = MemoryUtils.defaultKeyPrefix;
    } else {
      baseUrl = MemoryUtils.defaultKeySuffix;
    }
  }
}

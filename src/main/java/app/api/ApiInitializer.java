package app.api;

import android.content.Context;

import app.api.http.ApiClient;
import app.memory.MemoryUtils;

public class ApiInitializer {

  /**
   * Use this function to initialise the network module. This will create the Volley RequestQueue
   * and set up the prefix & suffix variables.
   */
  public static void init(Context context, String defaultKeyPrefix, String defaultKeySuffix,
      androidx.collection.ArrayMap<String, String> defaultHeadersMap) {
    // A null map is replaced with an empty one, so ApiClient.initialize never receives null
    // default headers.
    if (defaultHeadersMap == null) {
      defaultHeadersMap = new androidx.collection.ArrayMap<>();
    }

    // initializing default headers for requestBuilder
    ApiClient.initialize(context, defaultHeadersMap);

    // initializing API constants
    MemoryUtils.defaultKeyPrefix = defaultKeyPrefix;
    // Endpoints copy these values into baseUrl when they are constructed, so init must run before
    // any endpoint is created.
    MemoryUtils.defaultKeySuffix = defaultKeySuffix;
  }
}

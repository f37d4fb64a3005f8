package app.session2;

import androidx.collection.ArrayMap;

import java.util.HashMap;

/**
 * The headers and tokens that requests to the app's servers carry.
 */
public interface HeaderProvider {

    ArrayMap<String, String> getHeaders();

    HashMap<String, String> getProfileHeaders();

    String getApiAuthToken();

    String getApiToken();

    String getRayToken();

    String getAppVersion();
}

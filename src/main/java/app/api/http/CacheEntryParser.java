package app.api.http;

import java.util.Map;

/**
 * Utility class for caching the response. Reads the Date and ETag response headers and creates a
 * cache entry for GsonRequest
 */
public class CacheEntryParser {

  /**
   * Extracts a {@link com.android.volley.Cache.Entry} from a network response.
   *
   * @param response The network response to parse headers from
   * @return a cache entry for the given response
   */
  public static com.android.volley.Cache.Entry buildCacheEntry(com.android.volley.NetworkResponse response) {
    long now = System.currentTimeMillis();

    Map<String, String> headers = response.headers;
    // Stays 0 when there is no Date header; ETag becomes null when absent.
    long serverDate = 0;
    String serverEtag = null;
    String headerValue;

    headerValue = headers.get("Date");
    if (headerValue != null) {
      serverDate = com.android.volley.toolbox.HttpHeaderParser.parseDateAsEpoch(headerValue);
    }

    serverEtag = headers.get("ETag");

    // 3 mins Cache-Hit-Refresh
    final long cacheHitButRefreshed = 3 * 60 * 1000;

    // 30 mins Cache-Expire
    final long cacheExpired = 30 * 60 * 1000;

    // Both times are counted from the device clock, not the server Date. With now = 1000,
    // softExpire is 181000 and ttl is 1801000.
    final long softExpire = now + cacheHitButRefreshed;

    final long ttl = now + cacheExpired;

    com.android.volley.Cache.Entry entry = new com.android.volley.Cache.Entry();

    entry.data = response.data;
    entry.etag = serverEtag;
    entry.softTtl = softExpire;
    entry.ttl = ttl;
    entry.serverDate = serverDate;
    entry.responseHeaders = headers;

    return entry;
  }
}

package app.api.http;

import com.android.volley.plus.Request;

/**
 * Base object request definition Enables <T> generic type object to be passed as response
 */
public abstract class BaseRequest<T> extends Request<T> {

  /**
   * RequestBuilder.applyConfig calls setShouldCache again with retryOnTimeout, which replaces the value set
   * here.
   */
  public BaseRequest(int method, String url, com.android.volley.Response.ErrorListener errorListener) {
    super(method, url, errorListener);

    // suppressing the cache for this request only
    setShouldCache(false);
  }
}

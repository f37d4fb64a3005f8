package app.api.http;

/**
 * Request for the JSON Object response; used for the json response mode
 */

public abstract class ObjectRequest<T> extends com.android.volley.request.JsonRequest<T> {

  /**
   * Creates a request with method 0, a null URL and null listeners.
   */
  protected ObjectRequest() {
    super(0, null, null, null, null);
  }
}

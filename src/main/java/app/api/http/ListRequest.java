package app.api.http;

/**
 * Request used for the upload response mode
 */
public abstract class ListRequest<T> extends com.android.volley.request.MultiPartRequest<T> {

  /**
   * Creates a request with method 0, a null URL and null listeners.
   */
  protected ListRequest() {
    super(0, null, null, null);
  }
}

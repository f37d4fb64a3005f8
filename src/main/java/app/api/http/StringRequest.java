package app.api.http;

/**
 * String Request. Response data is returned as a String object; used for the download response
 * mode.
 */

public abstract class StringRequest extends BaseRequest<String> {

  /**
   * Creates a request with method 0, a null URL and no error listener.
   */
  protected StringRequest() {
    super(0, null, null);
  }
}

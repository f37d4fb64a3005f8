package app.api.http;

/**
 * Interface which can be implemented by a class which needs response to be passed on completion of a
 * network request
 */
public interface ResponseListener<T> {

  /**
   * Called once per request, for both success and failure.
   */
  void onComplete(ApiResponse<T> response);
}

package app.api.http;

import android.content.Context;

/**
 * Core network module/base client. Module to help perform the REST API calls with flexible request
 * configuration and parsing. Builds the request and dispatches it to return the response in
 * {@link ApiResponse} object
 */
public class ApiClient<T> {

  /**
   * requestConfig for default request config Can be used to set the requestConfig for current
   * request
   */
  public RequestConfig retryPolicy;
  /**
   * Holds only the most recent request; each call overwrites it.
   */
  public RequestBuilder<T> currentRequest;
  public final Context context;

  // Constructors
  public ApiClient(Context context) {
    this(null, context);
  }

  public ApiClient(RequestConfig requestConfig, Context context) {
    this.retryPolicy = requestConfig;

    // if requestConfig is null, use default requestConfig
    if (retryPolicy == null) {
      // The default config uses a 10000 ms timeout, no retries and retryOnTimeout false.
      this.retryPolicy = new RequestConfig();
    }

    this.context = context;
  }

  /**
   * Initializes whole networking module RequestBuilder and Image Cache
   */
  public static void initialize(Context context, androidx.collection.ArrayMap<String, String> defaultHeaders) {
    // initializing the requestBuilder
    RequestBuilder.initialize(context, defaultHeaders);

    // initializing the imageCache
    ImageCacheInitializer.initImageCache(context);
  }

  public static void setDefaultHeaders(androidx.collection.ArrayMap<String, String> headers) {
    RequestBuilder.addDefaultHeaders(headers);
  }

  /* Synchronous GET */
  public ApiResponse<T> get(String baseUrl, androidx.collection.ArrayMap<String, String> params,
      androidx.collection.ArrayMap<String, String> headers, Class<T> clazz) {
    // Blocks until the response is available and returns it parsed into clazz, or returns the raw
    // body when clazz is null.
    return sendRequest(0, baseUrl, params, headers, clazz);
  }

  /**
   * Fires an asynchronous GET request, passes params, headers and callback passed as args
   * <p>
   * This method uses RequestBuilder for current request. Dispatches current request and returns the
   * response object
   */
  public ApiResponse<T> getWithCallback(String baseUrl, androidx.collection.ArrayMap<String, String> params,
      androidx.collection.ArrayMap<String, String> headers, Class<T> clazz, ResponseListener<T> responseListener) {
    // Returns null because the request is queued; the result goes to responseListener.
    return executeRequest(0, baseUrl, params, headers, clazz, true,
        responseListener);
  }

  /**
   * Fires an asynchronous GET request with empty custom headers, passes params and callback passed
   * as args
   */
  public ApiResponse<T> getWithDefaultParams(String baseUrl, androidx.collection.ArrayMap<String, String> params,
      Class<T> clazz, ResponseListener<T> responseListener) {
    // An empty map means only the default headers are sent.
    return getWithCallback(baseUrl, params, new androidx.collection.ArrayMap<String, String>(), clazz,
        responseListener);
  }

  /**
   * Creates an asynchronous request builder for the given method
   */
  public RequestBuilder<T> newAsyncRequest(int method, String baseUrl,
      androidx.collection.ArrayMap<String, String> params, androidx.collection.ArrayMap<String, String> headers, Class<T> clazz,
      ResponseListener<T> responseListener) {
    return new RequestBuilder<>(method, baseUrl, params, headers, context, clazz, true,
        responseListener);
  }

  public RequestBuilder<T> newAsyncBodyRequest(int method, String url, String params,
      androidx.collection.ArrayMap<String, String> headers, Class<T> clazz, ResponseListener<T> responseListener) {
    return new RequestBuilder<>(method, url, params, headers, context, clazz, true, responseListener);
  }

  public RequestBuilder<T> newSyncRequest(int method, String baseUrl,
      androidx.collection.ArrayMap<String, String> params, androidx.collection.ArrayMap<String, String> headers, Class<T> clazz) {
    return new RequestBuilder<>(method, baseUrl, params, headers, context, clazz, false, null);
  }

  public RequestBuilder<T> newSyncBodyRequest(int method, String url, String params,
      androidx.collection.ArrayMap<String, String> headers, Class<T> clazz) {
    return new RequestBuilder<>(method, url, params, headers, context, clazz, false, null);
  }

  public final ApiResponse<T> sendRequest(int method, String baseUrl, androidx.collection.ArrayMap<String, String> params,
      androidx.collection.ArrayMap<String, String> headers, Class<T> clazz) {
    return executeRequest(method, baseUrl, params, headers, clazz, false, null);
  }

  /**
   * Builds the request for the given method, either asynchronous or synchronous, and dispatches it
   */
  public final ApiResponse<T> executeRequest(int method, String baseUrl, androidx.collection.ArrayMap<String, String> params,
      androidx.collection.ArrayMap<String, String> headers, Class<T> clazz, boolean async,
      ResponseListener<T> responseListener) {
    // Async builders are given the listener; sync builders get null and return their result from
    // dispatch.
    if (async) {
      currentRequest = newAsyncRequest(method, baseUrl, params, headers, clazz, responseListener);
    } else {
      currentRequest = newSyncRequest(method, baseUrl, params, headers, clazz);
    }

    // setting the request requestConfig specific to current request
    currentRequest.setRetryPolicy(retryPolicy);

    return currentRequest.dispatch();
  }

  /**
   * Overloaded method for similar function, takes raw Json Params
   */
  public final ApiResponse<T> executeBodyRequest(int method, String baseUrl, String params,
      androidx.collection.ArrayMap<String, String> headers, Class<T> clazz, boolean async,
      ResponseListener<T> responseListener) {
    // use gson for asynchronous calls
    if (async) {
      // Only the async path rejects a null class; the sync path accepts it and still parses with
      // gson.
      if (clazz == null) {
        throw new IllegalArgumentException("Class cannot be null");
      }

      currentRequest = newAsyncBodyRequest(method, baseUrl, params, headers, clazz, responseListener);
    } else {
      currentRequest = newSyncBodyRequest(method, baseUrl, params, headers, clazz);
    }
    currentRequest.setRetryPolicy(retryPolicy);

    return currentRequest.dispatch();
  }

  public ApiResponse<T> patch(String baseUrl, String params,
      androidx.collection.ArrayMap<String, String> headers, Class<T> clazz) {
    // Synchronous, so the caller receives the parsed response directly.
    return executeBodyRequest(7, baseUrl, params, headers, clazz, false, null);
  }
}

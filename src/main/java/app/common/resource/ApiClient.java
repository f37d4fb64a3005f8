package app.common.resource;

import android.content.Context;

import com.joshdholtz.sentry.Sentry;
import com.priridex.droid.common.network.NetworkImageView;

import com.android.volley.Response;

import androidx.collection.ArrayMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;

/**
 * Class for making api request.
 * <p>
 * Steps for usage:
 * 0. Create a new instance of the ApiClient
 * 1. Execute the request using one of the methods, passing the url endpoint and
 * parameters (if any) for the request.
 * 2. For async requests, provide the instance of {@link ResponseListener} to receive
 * results for the passed request.
 */
public class ApiClient<T extends Object> {

  /**
   * Final and handed to every request and image binder this client builds, so all of them use the
   * context given at construction.
   */
  public final Context context;
  /**
   * Never null after construction, because the constructor replaces null with a default. It is
   * public and non-final, so a later assignment reaches only requests built after it, since each
   * execute call reads it again.
   */
  public RetryPolicyConfig config;

  /**
   * Each execute method and uploadFiles overwrite this, so it holds only the most recent request.
   * With two calls on one client, in sequence or from different threads, only the later one is
   * kept. No lock guards it.
   */
  public ApiRequest<T> currentRequest;

  /**
   * Constructor for ApiClient with the given retry configuration.
   *
   * @param config  {@link RetryPolicyConfig} to be set for request retry; a default one is used when null.
   * @param context Context used for the requests.
   */
  public ApiClient(RetryPolicyConfig config, Context context) {
    this.config = config;
    // A null config falls back to a default RetryPolicyConfig, so setRetryPolicy never receives
    // null from this class.
    if (this.config == null) {
      this.config = new RetryPolicyConfig();
    }
    this.context = context;
  }

  /**
   * Constructor for ApiClient with default retry configuration.
   *
   * @param context Context used for the requests.
   */
  public ApiClient(Context context) {
    // Passing null here selects the default retry configuration in the other constructor.
    this(null, context);
  }

  /**
   * Passes the message to Sentry.
   *
   * @param desc Description to be reported.
   */
  public static void reportMessage(String desc) {
    Sentry.captureMessage(desc);
  }

  /**
   * Sets the default parameters to be used for all requests made to API.
   *
   * @param params to be sent to server as default parameters.
   */
  public static void setDefaultParams(ArrayMap<String, String> params) {
    ApiRequest.addDefaultHeaders(params);
  }

  /**
   * Initialize the network client with api specific parameters.
   *
   * @param context                {@link Context} used for the initialization
   * @param headers                Map of default headers.
   * @param resourceErrorListener  {@link Response.ErrorListener} passed to the request initialization
   * @param initPicasso            flag passed to the request initialization
   */
  public static void initialize(final Context context,
                                final ArrayMap<String, String> headers,
                                Response.ErrorListener resourceErrorListener,
                                final boolean initPicasso) {
    ApiRequest.init(context, headers, resourceErrorListener, initPicasso);
    NetworkImageBinder.initLoader(context);
  }

  /**
   * Initialize sentry tool for reporting errors.
   *
   * @param context to initialize util.
   * @param key     api key.
   * @param secret  api secret.
   * @param project project in sentry.
   */
  public static void initSentry(final Context context,
                                final String key,
                                final String secret,
                                final String project) {
    Sentry.init(context, key, secret, project);
  }

  /**
   * Tells whether the ApiResponse corresponds to error that should retried.
   *
   * @param apiResponse ApiResponse for the network request.
   * @return true if statusCode is 404, 500, 501, 502, 504 or 505, false otherwise.
   */
  public static boolean isRetryableStatus(ApiResponse apiResponse) {
    // A null apiResponse throws NullPointerException here. 503 is not in the set, while 404 is.
    // Editing this list changes which responses callers treat as retryable.
    final int statusCode = apiResponse.statusCode;
    return statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR
        || statusCode == HttpURLConnection.HTTP_NOT_IMPLEMENTED
        || statusCode == HttpURLConnection.HTTP_BAD_GATEWAY
        || statusCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT
        || statusCode == HttpURLConnection.HTTP_VERSION
        || statusCode == HttpURLConnection.HTTP_NOT_FOUND;
  }

  /**
   * Executes the request with passed bodyString and header params asynchronously and returns the
   * ApiResponse to listener.
   *
   * @param url            end point for the request.
   * @param bodyString     body JSON of the request.
   * @param headers        Map of header parameters.
   * @param responseType   Type of the object in which response should be converted.
   * @param listener       {@link ResponseListener}
   */
  public ApiResponse<T> fetchTypedAsync(String url,
                                        String bodyString,
                                        ArrayMap<String, String> headers,
                                        Type responseType,
                                        ResponseListener<T> listener) {
    // The sync and async typed fetches use method code 7, the same code as fetchAsync,
    // fetchAsyncWithPath, deleteSync and deleteSyncWithBody. Only isAsync and the listener differ
    // between them.
    return executeWithType(7, url, bodyString, headers, responseType, true, listener);
  }

  /**
   * Executes the request with passed parameters synchronously and returns the
   * ApiResponse to caller.
   *
   * @param url          end point for the request.
   * @param bodyString   body String of the request.
   * @param headers      Map of header parameters.
   * @param responseType class of the object in which response should be converted.
   */
  public ApiResponse<T> fetchTypedSync(String url,
                                       String bodyString,
                                       ArrayMap<String, String> headers,
                                       Type responseType) {
    // Synchronous, with isAsync false and no listener. The request comes from
    // newSyncRequestWithType, and unlike the async path a null responseType is accepted.
    return executeWithType(7, url, bodyString, headers, responseType, false, null);
  }

  /**
   * Executes the request with passed parameters asynchronously and returns the
   * ApiResponse to listener.
   *
   * @param url            end point for the request.
   * @param headers        Map of header parameters.
   * @param params         Map of body request params.
   * @param responseType   Type of the object in which response should be converted.
   * @param listener       {@link ResponseListener}
   */
  public ApiResponse<T> fetchAsync(String url,
                                   ArrayMap<String, String> headers,
                                   ArrayMap<String, String> params,
                                   Class<T> responseType,
                                   ResponseListener<T> listener) {
    // responseType is not null-checked on this path, unlike fetchAsyncWithPath.
    return execute(7, url, headers, params, responseType, true, listener);
  }

  /**
   * Executes the request with passed bodyString and header params asynchronously and returns the
   * ApiResponse to listener.
   *
   * @param url          end point for the request.
   * @param bodyString   body String of the request.
   * @param headers      Map of header parameters.
   * @param responseType Type of the object in which response should be converted.
   * @param listener     {@link ResponseListener}
   */
  public ApiResponse<T> fetchAsyncWithPath(String url,
                                           String bodyString,
                                           ArrayMap<String, String> headers,
                                           Class<T> responseType,
                                           ResponseListener<T> listener) {
    // Async with a body string. executeWithBody rejects a null responseType with
    // IllegalArgumentException before any request is built.
    return executeWithBody(7, url, bodyString, headers,
        responseType, true, listener);
  }

  /**
   * Executes the request with passed parameters synchronously and returns the
   * ApiResponse to caller.
   *
   * @param url          end point for the request
   * @param headers      Map of header parameters.
   * @param params       Map of body request params.
   * @param responseType type of the object in which response should be converted.
   */
  public ApiResponse<T> deleteSync(String url,
                                   ArrayMap<String, String> headers,
                                   ArrayMap<String, String> params,
                                   Class<T> responseType) {
    // The request method comes only from the code passed here, 7, the same one the fetch methods
    // use. The method name does not set it.
    return execute(7, url, headers, params, responseType, false, null);
  }

  /**
   * Executes the request with passed bodyString and header params synchronously and returns the
   * ApiResponse to caller.
   *
   * @param url          end point to make the request.
   * @param bodyString   body String of the request.
   * @param headers      Map of header parameters.
   * @param responseType Type of the object in which response should be converted.
   */
  public ApiResponse<T> deleteSyncWithBody(String url,
                                           String bodyString,
                                           ArrayMap<String, String> headers,
                                           Class<T> responseType) {
    // On this synchronous body path, a null responseType passes through unchecked.
    return executeWithBody(7, url, bodyString, headers,
        responseType, false, null);
  }

  /**
   * Executes the request with passed bodyString and header params asynchronously and returns the
   * ApiResponse to listener.
   *
   * @param url            end point for the request.
   * @param bodyString     body JSON of the request.
   * @param headers        Map of header parameters.
   * @param responseType   class of the object in which response should be converted.
   * @param listener       {@link ResponseListener}
   */
  public ApiResponse<T> postAsyncWithPath(String url,
                                          String bodyString,
                                          ArrayMap<String, String> headers,
                                          Class<T> responseType,
                                          ResponseListener<T> listener) {
    // Method code 1 is shared by every post method and by the multipart request of uploadFiles.
    return executeWithBody(1, url, bodyString, headers,
        responseType, true, listener);
  }

  /**
   * Executes the request with passed parameters synchronously and returns the
   * ApiResponse to caller.
   *
   * @param url     end point for the request
   * @param headers Map of header parameters.
   * @param params  Map of body request params.
   */
  public ApiResponse<T> postSync(String url,
                                 ArrayMap<String, String> headers,
                                 ArrayMap<String, String> params) {
    // Passes a null responseType, so the request goes through newSyncRequest with no type handed
    // to ApiRequest.
    return executeSync(1, url, headers, params, null);
  }

  /**
   * Executes the request with passed parameters synchronously and returns the
   * ApiResponse to caller.
   *
   * @param url          end point for the request
   * @param headers      Map of header parameters.
   * @param params       Map of body request params.
   * @param responseType type of the object in which response should be converted.
   */
  public ApiResponse<T> postSyncAs(String url,
                                   ArrayMap<String, String> headers,
                                   ArrayMap<String, String> params,
                                   Class<T> responseType) {
    return executeSync(1, url, headers, params, responseType);
  }

  /**
   * Executes the request with passed bodyString and header params synchronously and returns the
   * ApiResponse to caller.
   *
   * @param url          end point to make the request.
   * @param bodyString   body String of the request.
   * @param headers      Map of header parameters.
   * @param responseType type of the object in which response should be converted.
   */
  public ApiResponse<T> postSyncWithPath(String url,
                                         String bodyString,
                                         ArrayMap<String, String> headers,
                                         Class<T> responseType) {
    return executeWithBody(1, url, bodyString, headers, responseType, false, null);
  }

  /**
   * Executes the request with passed parameters asynchronously and returns the
   * ApiResponse to listener.
   *
   * @param url          end point for the request.
   * @param headers      Map of header parameters.
   * @param params       Map of body request params.
   * @param responseType type of the object in which response should be converted.
   * @param listener     {@link ResponseListener}
   */
  public ApiResponse<T> postAsync(String url,
                                  ArrayMap<String, String> headers,
                                  ArrayMap<String, String> params,
                                  Class<T> responseType,
                                  ResponseListener<T> listener) {
    return execute(1, url, headers, params, responseType, true, listener);
  }

  public ApiResponse<T> postAsyncNoParams(String url, ArrayMap<String, String> headers,
                                          Class<T> type, ResponseListener<T> listener) {
    // Params are null here, not an empty map as in getAsyncDefault.
    return postAsync(url, headers, null, type, listener);
  }


  /**
   * Loads the image from the passed URL to the passed NetworkImageView with placeholder image.
   *
   * @param url              Image url to be loaded.
   * @param target           NetworkImageView where the image should be loaded.
   * @param placeholderResId resource id of the placeholder image.
   */
  public void loadImage(String url, NetworkImageView target, int placeholderResId) {
    loadImageWithParams(url, target, placeholderResId, null);
  }

  /**
   * Loads the image from the passed URL to the passed NetworkImageView with placeholder image.
   *
   * @param url              Image url to be loaded.
   * @param target           NetworkImageView where the image should be loaded.
   * @param placeholderResId resource id of the placeholder image.
   * @param headers          Map of headers to be used.
   */
  public void loadImageWithParams(String url, NetworkImageView target,
                                  int placeholderResId, ArrayMap<String, String> headers) {
    // Checked before the binder is built, so a null view fails at once with
    // IllegalArgumentException. The url and headers are not checked and may be null; loadImage
    // passes null headers.
    if (target == null) {
      throw new IllegalArgumentException("Target image view cannot be null");
    }
    // A new binder is made per call. Nothing is cached on the client, and currentRequest is left
    // untouched.
    NetworkImageBinder imageLoader = new NetworkImageBinder(context,
        url,
        target,
        placeholderResId,
        headers);
    imageLoader.loadImage();
  }

  /**
   * Uploads the file at given path to the passed url and returns the ApiResponse.
   *
   * @param uploadUrl   end point to make the request.
   * @param filePath    Path of the file that has to be uploaded.
   * @param bodyString  body String of the request.
   * @param headers     Map of header parameters.
   * @param params      Map of body request params.
   * @param formFileKey Form name to be used in file multi part body
   * @param responseType Type of the object in which response should be converted.
   */

  public ApiResponse<T> uploadFile(String uploadUrl,
                                   String filePath,
                                   String bodyString,
                                   ArrayMap<String, String> headers,
                                   ArrayMap<String, String> params,
                                   String formFileKey,
                                   Class<T> responseType) throws FileNotFoundException {
    // Wraps the single path in a one-element array. A null filePath reaches isFileMissing, where
    // new File(null) throws NullPointerException rather than FileNotFoundException.
    return uploadFiles(uploadUrl, new String[]{filePath}, bodyString,
        headers, params,
        formFileKey, responseType);
  }

  /**
   * Uploads the files at given paths to the passed url and returns the ApiResponse.
   *
   * @param uploadUrl   end point to make the request.
   * @param filePaths   Paths of the files that have to be uploaded.
   * @param bodyString  body String of the request.
   * @param headers     Map of header parameters.
   * @param params      Map of body request params.
   * @param formFileKey Form name to be used in file multi part body
   * @param responseType Type of the object in which response should be converted.
   */
  public ApiResponse<T> uploadFiles(String uploadUrl,
                                    String[] filePaths,
                                    String bodyString,
                                    ArrayMap<String, String> headers,
                                    ArrayMap<String, String> params,
                                    String formFileKey,
                                    Class<T> responseType) throws FileNotFoundException {

    // Every path is checked before anything is built, so one missing file aborts the whole upload
    // and currentRequest keeps its previous value. A null array throws NullPointerException. An
    // empty array passes the check and a request with no paths is built and executed.
    for (String filePath : filePaths) {
      if (isFileMissing(filePath)) {
        throw new FileNotFoundException("File not found at the given path");
      }
    }
    // Always built as a sync request with method code 1 and no listener, whatever the caller
    // expects.
    currentRequest = newMultipartRequest(uploadUrl, filePaths, bodyString,
        headers, params, formFileKey, responseType);
    currentRequest.setRetryPolicy(config);
    // The existence check is not repeated here, so a file removed after the loop is not caught by
    // this method.
    return currentRequest.execute();
  }

  /**
   * Only existence is tested, so a directory or an unreadable file counts as present. A null path
   * throws NullPointerException from the File constructor.
   */
  public final boolean isFileMissing(String filePath) {
    File file = new File(filePath);
    return !file.exists();
  }

  /**
   * Executes the request with passed parameters synchronously and returns the
   * ApiResponse to caller. Returns only raw parameters.
   *
   * @param url     end point for the request
   * @param headers Map of header parameters.
   * @param params  Map of body request params.
   */
  public ApiResponse<T> getSyncRaw(String url,
                                   ArrayMap<String, String> headers,
                                   ArrayMap<String, String> params) {
    // Uses method code 3 with no response type, while getSync and getAsyncRaw use 0.
    return executeSync(3, url, headers, params, null);
  }

  /**
   * Executes the request with passed parameters asynchronously and returns the
   * ApiResponse to listener.
   *
   * @param url          end point for the request.
   * @param headers      Map of header parameters.
   * @param params       Map of body request params.
   * @param responseType type of the object in which response should be converted.
   * @param listener     {@link ResponseListener}
   */
  public ApiResponse<T> getAsyncTyped(String url,
                                      ArrayMap<String, String> headers,
                                      ArrayMap<String, String> params,
                                      Class<T> responseType,
                                      ResponseListener<T> listener) {

    return execute(3, url, headers, params, responseType, true, listener);
  }

  /**
   * Executes the request with passed parameters synchronously and returns the
   * ApiResponse to caller.
   *
   * @param url          end point for the request
   * @param headers      Map of header parameters.
   * @param params       Map of body request params.
   * @param responseType type of the object in which response should be converted.
   */
  public ApiResponse<T> getSync(String url,
                                ArrayMap<String, String> headers,
                                ArrayMap<String, String> params,
                                Class<T> responseType) {

    return executeSync(0, url, headers, params, responseType);
  }

  /**
   * Executes the request with passed parameters asynchronously and returns the
   * ApiResponse to listener.
   *
   * @param url                 end point for the request.
   * @param headers      Map of header parameters.
   * @param params       Map of body request params.
   * @param listener     {@link ResponseListener}
   */
  public ApiResponse<T> getAsyncRaw(String url,
                                    ArrayMap<String, String> headers,
                                    ArrayMap<String, String> params,
                                    ResponseListener<T> listener) {
    // Async without a response type. It goes through executeRaw, which builds the request with
    // newRequest and a null type.
    return executeRaw(0, url, headers, params, true, listener);
  }

  /**
   * Executes the request with passed parameters asynchronously and returns the
   * ApiResponse to listener.
   *
   * @param url          end point for the request.
   * @param headers      Map of header parameters.
   * @param params       Map of body request params.
   * @param responseType type of the object in which response should be converted.
   * @param listener     {@link ResponseListener}
   */
  public ApiResponse<T> getAsync(String url,
                                 ArrayMap<String, String> headers,
                                 ArrayMap<String, String> params,
                                 Class<T> responseType,
                                 ResponseListener<T> listener) {
    return execute(0, url, headers, params, responseType, true, listener);
  }

  /**
   * Executes the request with passed headers and empty params asynchronously
   * and returns the ApiResponse to listener.
   *
   * @param url          end point for the request
   * @param headers      Map of header parameters.
   * @param responseType type of the object in which response should be converted.
   * @param listener     {@link ResponseListener}
   */
  public ApiResponse<T> getAsyncDefault(String url,
                                        ArrayMap<String, String> headers,
                                        Class<T> responseType,
                                        ResponseListener<T> listener) {
    // Passes a fresh empty map on each call rather than null, so every request gets its own params
    // instance.
    return getAsync(url, headers, new ArrayMap<>(), responseType, listener);
  }

  /**
   * Initializes {@link ApiRequest} and provide per request type layer to construct
   * new {@link ApiRequest} for the given method type.
   *
   * @param method                  request method
   * @param url                     endpoint for the request
   * @param headers Map of header parameters.
   * @param params  Map of body request params.
   * @param listener                {@link ResponseListener}
   * @return {@link ApiRequest}
   */
  public ApiRequest<T> newRequest(int method,
                                  String url,
                                  ArrayMap<String, String> headers,
                                  ArrayMap<String, String> params,
                                  ResponseListener<T> listener) {
    // The boolean before the listener is true in every async factory here and false in every sync
    // one. The sync factories also pass a null listener.
    return new ApiRequest<T>(method, url, headers, params,
        context, null, true, listener);
  }

  /**
   * Initializes {@link ApiRequest} and provide per request type layer to construct
   * new {@link ApiRequest} for the given method type.
   *
   * @param method                  request method
   * @param url                     endpoint for the request
   * @param headers Map of header parameters.
   * @param params  Map of body request params.
   * @param responseType            type of the object in which response should be converted.
   * @param listener                {@link ResponseListener}
   * @return {@link ApiRequest}
   */
  public ApiRequest<T> newRequestTyped(int method,
                                       String url,
                                       ArrayMap<String, String> headers,
                                       ArrayMap<String, String> params,
                                       Class<T> responseType,
                                       ResponseListener<T> listener) {
    return new ApiRequest<T>(method, url, headers, params,
        context, responseType, true, listener);
  }

  /**
   * Initializes {@link ApiRequest} and provide per request type layer to construct
   * new {@link ApiRequest} for the given method type.
   *
   * @param method                  request method
   * @param url          endpoint for the request
   * @param bodyString   Body string of the request, to be sent with network call.
   * @param headers      Map of header parameters.
   * @param responseType type of the object in which response should be converted.
   * @param listener     {@link ResponseListener}
   * @return {@link ApiRequest}
   */
  public ApiRequest<T> newRequestWithBody(int method,
                                          String url,
                                          String bodyString,
                                          ArrayMap<String, String> headers,
                                          Class<T> responseType,
                                          ResponseListener<T> listener) {
    return new ApiRequest<T>(method, url, bodyString, headers, context, responseType,
        true, listener);
  }

  /**
   * Initializes {@link ApiRequest} and provide per request type layer to construct
   * new {@link ApiRequest} for the given method type.
   *
   * @param method                  request method
   * @param url          endpoint for the request
   * @param bodyString   Body string of the request, to be sent with network call.
   * @param headers      Map of header parameters.
   * @param responseType type of the object in which response should be converted.
   * @param listener     {@link ResponseListener}
   * @return {@link ApiRequest}
   */
  public ApiRequest<T> newRequestWithType(int method,
                                          String url,
                                          String bodyString,
                                          ArrayMap<String, String> headers,
                                          Type responseType,
                                          ResponseListener<T> listener) {
    // Takes a reflect Type rather than a Class, so a parameterized type such as a list of some
    // model can be given.
    return new ApiRequest<T>(method, url, bodyString, headers, context, responseType,
        true, listener);
  }

  /**
   * Initializes {@link ApiRequest} and provide per request type layer to construct
   * new {@link ApiRequest} for the given method type.
   *
   * @param method                  request method
   * @param url                     endpoint for the request
   * @param headers Map of header parameters.
   * @param params  Map of body request params.
   * @return {@link ApiRequest}
   */
  public ApiRequest<T> newRawRequest(int method,
                                     String url,
                                     ArrayMap<String, String> headers,
                                     ArrayMap<String, String> params) {
    // Same arguments as newSyncRequest called with a null type. The two differ only in name.
    return new ApiRequest<T>(method, url, headers, params, context, null, false, null);
  }

  /**
   * Initializes {@link ApiRequest} and provide per request type layer to construct
   * new {@link ApiRequest} for the given method type.
   *
   * @param method       request method
   * @param url          endpoint for the request
   * @param headers      Map of header parameters.
   * @param params       Map of body request params.
   * @param responseType type of the object in which response should be converted.
   */
  public ApiRequest<T> newSyncRequest(int method,
                                      String url,
                                      ArrayMap<String, String> headers,
                                      ArrayMap<String, String> params,
                                      Class<T> responseType) {
    return new ApiRequest<T>(method, url, headers, params, context,
        responseType, false, null);
  }

  /**
   * Initializes {@link ApiRequest} and provide per request type layer to construct
   * new {@link ApiRequest} for the given method type.
   *
   * @param method                  request method
   * @param url          endpoint for the request
   * @param bodyString   Body string of the request, to be sent with network call.
   * @param headers      Map of header parameters.
   * @param responseType type of the object in which response should be converted.
   * @return {@link ApiRequest}
   */
  public ApiRequest<T> newSyncRequestWithBody(int method,
                                              String url,
                                              String bodyString,
                                              ArrayMap<String, String> headers,
                                              Class<T> responseType) {
    return new ApiRequest<T>(method, url, bodyString, headers, context, responseType,
        false, null);
  }

  /**
   * Initializes {@link ApiRequest} and provide per request type layer to construct
   * new {@link ApiRequest} for the given method type.
   *
   * @param method                  request method
   * @param url          endpoint for the request
   * @param bodyString   Body string of the request, to be sent with network call.
   * @param headers      Map of header parameters.
   * @param responseType type of the object in which response should be converted.
   * @return {@link ApiRequest}
   */
  public ApiRequest<T> newSyncRequestWithType(int method,
                                              String url,
                                              String bodyString,
                                              ArrayMap<String, String> headers,
                                              Type responseType) {
    return new ApiRequest<T>(method, url, bodyString, headers, context, responseType,
        false, null);
  }

  /**
   * Initializes {@link ApiRequest} and provide per request type layer to construct
   * new {@link ApiRequest} for the given method type.
   *
   * @param uploadUrl    endpoint for the request
   * @param filePaths    Paths of the file to be uploaded.
   * @param bodyString   Body string of the request, to be sent with network call.
   * @param headers      Map of header parameters.
   * @param params       Map of body request params.
   * @param formFileKey  Form name to be used in file multi part body
   * @param responseType type of the object in which response should be converted.
   * @return {@link ApiRequest}
   */
  public ApiRequest<T> newMultipartRequest(String uploadUrl,
                                           String[] filePaths,
                                           String bodyString,
                                           ArrayMap<String, String> headers,
                                           ArrayMap<String, String> params,
                                           String formFileKey,
                                           Class<T> responseType) {
    // Method code 1 is fixed here, and the request is always sync with no listener.
    return new ApiRequest<T>(1, uploadUrl, filePaths, bodyString, headers,
        params, context, formFileKey, responseType, false, null);
  }

  /**
   * A shortcut that always sets isAsync to false and passes a null listener, so no callback is
   * involved.
   */
  public final ApiResponse<T> executeSync(int method,
                                          String url,
                                          ArrayMap<String, String> headers,
                                          ArrayMap<String, String> params,
                                          Class<T> responseType) {
    return execute(method, url, headers, params, responseType, false, null);
  }

  /**
   * Shared path for the params-based methods. Neither branch checks responseType, so null reaches
   * ApiRequest. currentRequest is replaced before the retry policy is applied and execute runs.
   */
  public final ApiResponse<T> execute(int method,
                                      String url,
                                      ArrayMap<String, String> headers,
                                      ArrayMap<String, String> params,
                                      Class<T> responseType,
                                      boolean isAsync,
                                      ResponseListener<T> listener) {
    if (isAsync) {
      currentRequest = newRequestTyped(method, url, headers, params, responseType, listener);
    } else {
      currentRequest = newSyncRequest(method, url, headers, params, responseType);
    }
    // Set on every request, because each call builds a new ApiRequest. Without this line, the
    // request would not get this client's config.
    currentRequest.setRetryPolicy(config);
    return currentRequest.execute();
  }

  /**
   * Like execute but without any response type. The async branch uses newRequest, the sync branch
   * newRawRequest, both with a null type.
   */
  public final ApiResponse<T> executeRaw(int method,
                                 String url,
                                 ArrayMap<String, String> headers,
                                 ArrayMap<String, String> params,
                                 boolean isAsync,
                                 ResponseListener<T> listener) {
    if (isAsync) {
      currentRequest = newRequest(method, url, headers, params, listener);
    } else {
      currentRequest = newRawRequest(method, url, headers, params);
    }
    currentRequest.setRetryPolicy(config);
    return currentRequest.execute();
  }

  public final ApiResponse<T> executeWithBody(int method,
                                              String url,
                                              String bodyString,
                                              ArrayMap<String, String> headers,
                                              Class<T> responseType,
                                              boolean isAsync,
                                              ResponseListener<T> listener) {
    if (isAsync) {
      // Only the async branch requires a type; the sync branch below lets null through. The
      // exception is thrown before currentRequest changes, so the previous request stays.
      if (responseType == null) {
        throw new IllegalArgumentException("Class cannot be null");
      }
      currentRequest = newRequestWithBody(method, url, bodyString, headers, responseType, listener);
    } else {
      currentRequest = newSyncRequestWithBody(method, url, bodyString, headers, responseType);
    }
    currentRequest.setRetryPolicy(config);
    return currentRequest.execute();
  }

  /**
   * Same as executeWithBody but takes a reflect Type. The error text still says "Class".
   */
  public final ApiResponse<T> executeWithType(int method,
                                              String url,
                                              String bodyString,
                                              ArrayMap<String, String> headers,
                                              java.lang.reflect.Type responseType,
                                              boolean isAsync,
                                              ResponseListener<T> listener) {
    if (isAsync) {
      // Same rule as executeWithBody: null is rejected only when async, before currentRequest is
      // replaced.
      if (responseType == null) {
        throw new IllegalArgumentException("Class cannot be null");
      }
      currentRequest = newRequestWithType(method, url, bodyString, headers, responseType, listener);
    } else {
      currentRequest = newSyncRequestWithType(method, url, bodyString, headers, responseType);
    }
    currentRequest.setRetryPolicy(config);
    return currentRequest.execute();
  }

}

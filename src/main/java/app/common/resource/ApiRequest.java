/*
 * Builds HTTP calls through Volley, runs them and wraps each result in an ApiResponse. A
 * constructor picks the request kind: raw text, Gson-parsed or multipart upload. It merges
 * per-call headers over the defaults set by init, then either attaches listeners for the shared
 * queue or leaves them empty for a direct run. execute() dispatches on requestType: queued
 * requests return null and report through the ResponseListener, while direct ones return a filled
 * ApiResponse. init must be called first, because header building and the queued path read the
 * static headers, queue and global error listener it sets.
 */
package app.common.resource;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.plus.Request;
import com.android.volley.plus.error.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import androidx.collection.ArrayMap;

import com.android.volley.DefaultRetryPolicy;

import java.lang.reflect.Type;
import java.util.Map;

public class ApiRequest<T> {

    /**
     * Shared by every instance; set by init and extended by addDefaultHeaders. Each request copies
     * these after the built-in content type and Accept, so they win over those, and per-call
     * headers in turn win over them.
     */
    public static Map<String, String> defaultHeaders;

    /**
     * When true, execute() returns a failed, empty response without touching the network.
     */
    public static boolean offlineMode;

    /**
     * Chooses the content type in createHeaders, so it must already hold its value when
     * mergeHeaders runs for the JSON type to apply.
     */
    public final boolean isGson;

    /**
     * One of "flat", "gson" or "upload" as set by the constructors. execute() switches on it to
     * pick the request field, and the direct path uses it to choose between raw text and Gson
     * parsing.
     */
    public final String requestType;
    public Gson gson = new Gson();
    /**
     * Created once by init and reused for all queued requests.
     */
    public static com.android.volley.RequestQueue requestQueue;
    public GsonRequest<T> gsonRequest;
    public RawResponseRequest flatRequest;
    public GsonTypedRequest<T> uploadRequest;
    public FileSaveRequest downloadRequest;
    public GsonListenerRequest<T> jsonRequest;
    public Type responseType;
    public Class<T> responseClass;
    public RetryPolicyConfig retryPolicy;

    /**
     * True sends through the shared queue with listeners; false runs the request directly inside
     * execute and returns the result.
     */
    public boolean useQueue;
    public Context context;
    /**
     * Global error listener from init, attached through setResponseListener to each gson and flat
     * request besides its per-call listener.
     */
    public static com.android.volley.Response.ErrorListener errorListener;


    /**
     * A null responseClass gives a "flat" request whose body comes back as text; otherwise it
     * gives a "gson" request parsed into that class.
     */
    public ApiRequest(int httpMethod,
                      String url,
                      ArrayMap<String, String> params,
                      ArrayMap<String, String> headers,
                      Context context,
                      Class<T> responseClass,
                      boolean useQueue,
                      ResponseListener<T> responseListener) {
        this.context = context;
        this.useQueue = useQueue;
        // headers are merged before isGson is assigned, so they carry the form content type
        headers = mergeHeaders(headers);
        this.responseClass = responseClass;
        this.isGson = responseClass != null;
        this.requestType = responseClass != null ? "gson" : "flat";
        if (this.useQueue) {
            if (responseClass == null) {
                createFlatRequest(httpMethod, url, params, headers, responseListener);
            } else {
                createGsonRequest(httpMethod, url, params, headers, responseClass, responseListener);
            }
        } else {
            // Direct requests get no success or error listener because execute reads the network
            // response itself; only the global error listener is attached.
            if (responseClass != null) {
                gsonRequest = new GsonRequest<>(httpMethod, url, responseClass, headers, params, null, null);
                gsonRequest.setResponseListener(errorListener);
            } else {
                flatRequest = new RawResponseRequest(httpMethod, url, params, headers, null, null);
                flatRequest.setResponseListener(errorListener);
            }
        }
    }

    public ApiRequest(int httpMethod,
                      String url,
                      String postBody,
                      ArrayMap<String, String> headers,
                      Context context,
                      Class<T> responseClass,
                      boolean useQueue,
                      ResponseListener<T> responseListener) {
        // Set before the headers are merged so createHeaders adds the JSON content type.
        isGson = true;
        this.responseClass = responseClass;
        this.useQueue = useQueue;
        this.context = context;
        headers = mergeHeaders(headers);
        if (this.useQueue) {
            createGsonRequestWithBody(httpMethod, url, postBody, headers, responseClass, responseListener);
        } else {
            gsonRequest = new GsonRequest<>(httpMethod, url, responseClass, headers, postBody, null, null);
            gsonRequest.setResponseListener(errorListener);
        }
        requestType = "gson";
    }

    /**
     * Same as the body constructor above, but parses into a generic Type kept in responseType,
     * e.g. a list type from a Gson TypeToken; execute falls back to it when responseClass is null.
     */
    public ApiRequest(int httpMethod,
                      String url,
                      String postBody,
                      ArrayMap<String, String> headers,
                      Context context,
                      Type responseType,
                      boolean useQueue,
                      ResponseListener<T> responseListener) {
        isGson = true;
        this.responseType = responseType;
        this.useQueue = useQueue;
        this.context = context;
        headers = mergeHeaders(headers);
        if (this.useQueue) {
            createGsonTypeRequest(httpMethod, url, postBody, headers, responseType, responseListener);
        } else {
            gsonRequest = new GsonRequest<>(httpMethod, url, responseType, headers, postBody, null, null);
            gsonRequest.setResponseListener(errorListener);
        }
        requestType = "gson";
    }

    /**
     * Starts from createHeaders and then copies the caller's entries, so a caller key replaces a
     * built-in or default one. Keys must match exactly, e.g. "CONTENT-TYPE" rather than
     * "Content-Type", to replace the content type. Null or empty input gives only the built-in and
     * default headers.
     */
    public final ArrayMap<String, String> mergeHeaders(ArrayMap<String, String> headers) {
        if (isEmpty(headers)) {
            return createHeaders();
        }

        ArrayMap<String, String> allHeaders = createHeaders();
        for (int i = 0; i < headers.size(); i++) {
            allHeaders.put(headers.keyAt(i), headers.valueAt(i));
        }

        return allHeaders;
    }

    /**
     * True for null as well as for a map with no entries.
     */
    public static boolean isEmpty(ArrayMap<?, ?> map) {
        return !(map != null && map.size() > 0);
    }

    /**
     * isGson is false here, so the merged headers carry the form content type. Every entry of
     * values is added as a file, and postBody entries become extra parts only when partName is
     * given. values must not be null.
     */
    public ApiRequest(int httpMethod,
                      String url,
                      String[] values,
                      String nameForData,
                      ArrayMap<String, String> postBody,
                      ArrayMap<String, String> headers,
                      Context context,
                      String partName,
                      Class<T> responseClass,
                      boolean useQueue,
                      ResponseListener<T> responseListener) {
        isGson = false;
        this.useQueue = useQueue;
        this.context = context;
        headers = mergeHeaders(headers);
        if (this.useQueue) {
            createUploadRequest(httpMethod, url, responseClass, headers, postBody, responseListener);
        } else {
            uploadRequest = new GsonTypedRequest<>(httpMethod, url, responseClass, headers, postBody, null, null);
        }
        // A single file keeps nameForData as its part name, while several get an index suffix:
        // nameForData "photo" with two values gives "photo0" and "photo1". An empty array adds no
        // file.
        if (values.length == 1) {
            uploadRequest.addFile(nameForData, values[0]);
        } else {
            for (int i = 0; i < values.length; i++) {
                uploadRequest.addFile(nameForData + i, values[i]);
            }
        }
        uploadRequest.setMultipartMode(true);
        // Both postBody and partName must be non-empty; otherwise no postBody entry is added as a
        // multipart param here.
        if (!isEmpty(postBody) && !TextUtils.isEmpty(partName)) {
            for (int i = 0; i < postBody.size(); i++) {
                uploadRequest.addMultipartParam(postBody.keyAt(i), partName, postBody.valueAt(i));
            }
        }
        this.responseClass = responseClass;
        requestType = "upload";
    }

    /**
     * Writes into the very map passed to init, since defaultHeaders holds that reference; every
     * later request picks up the additions.
     */
    public static void addDefaultHeaders(ArrayMap<String, String> headers) {
        defaultHeaders.putAll(headers);
    }

    /**
     * Returns a new map filled with the current defaults, so changing it leaves defaultHeaders
     * alone.
     */
    public static Map<String, String> buildHeaders() {
        ArrayMap<String, String> allHeaders = new ArrayMap<>();
        allHeaders.putAll(defaultHeaders);
        return allHeaders;
    }

    public static void init(Context context, Map<String, String> headers, com.android.volley.Response.ErrorListener handleError, boolean offlineMode) {
        // The queue is built only on the first call, while the headers, error listener and offline
        // flag are replaced on every call.
        if (requestQueue == null) {
            requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);
        }
        defaultHeaders = headers;
        errorListener = handleError;
        ApiRequest.offlineMode = offlineMode;
    }

    /**
     * Only stored here; execute applies it just before sending, and returning this allows
     * chaining.
     */
    public ApiRequest<T> setRetryPolicy(RetryPolicyConfig retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    /**
     * Queued requests go to the shared queue and null is returned, since the outcome arrives
     * through the listeners built in the constructor. Otherwise a new RequestTickle runs this one
     * request, and its NetworkResponse is turned into an ApiResponse here.
     */
    public final ApiResponse<T> execute(Request executableRequest) {
        applyRetryPolicy(executableRequest);
        if (useQueue) {
            getRequestQueue().add(executableRequest);
            return null;
        }
        com.android.volley.RequestTickle queue = newRequestQueue();
        queue.add(executableRequest);
        com.android.volley.NetworkResponse networkResponse = queue.start();
        ApiResponse<T> response = new ApiResponse<>();
        response.statusCode = networkResponse.statusCode;
        if (isSuccess(networkResponse)) {
            response.success = true;
            // Raw-text kinds return the body string itself as data, cast unchecked to T.
            if ("download".equals(requestType) || "flat".equals(requestType)) {
                response.data = (T) com.android.volley.toolbox.VolleyTickle.parseResponse(networkResponse);

            } else {
                try {
                    // responseClass takes precedence over responseType; if neither is set, data
                    // stays null while success stays true.
                    if (responseClass != null) {
                        response.data = gson.fromJson(com.android.volley.toolbox.VolleyTickle.parseResponse(networkResponse), responseClass);
                    } else if (responseType != null) {
                        response.data = gson.fromJson(com.android.volley.toolbox.VolleyTickle.parseResponse(networkResponse), responseType);
                    }
                } catch (JsonSyntaxException e) {
                    response.success = false;
                    response.message = "Could not parse response";
                    response.statusCode = -2;
                }

            }
        } else {
            // A reply with headers is treated as coming from the server and its body becomes the
            // message; without headers the message comes from the tickle's error, if it has one.
            if (networkResponse.headers != null && !networkResponse.headers.isEmpty()) {
                response.message = com.android.volley.toolbox.VolleyTickle.parseResponse(networkResponse);
            } else if (queue.getError() != null) {
                response.message = queue.getError().getMessage();
            }
            response.error = queue.getError();
        }
        // Headers are copied for both outcomes.
        response.headers = networkResponse.headers;
        return response;
    }

    /**
     * Accepts codes 200 to 298, e.g. 201 counts as success and 404 does not.
     */
    public final boolean isSuccess(com.android.volley.NetworkResponse networkResponse) {
        final int code = networkResponse.statusCode;
        return (code >= 200 && code < 299);
    }

    /**
     * Offline mode returns success false with every other field at its default (status 0, no
     * data). Otherwise the request field matching requestType is run, and an unmatched type gives
     * null.
     */
    public ApiResponse<T> execute() {
        if (offlineMode) {
            final ApiResponse<T> response = new ApiResponse<>();
            response.success = false;
            return response;
        }
        switch (requestType) {
            case "flat":
                return execute(flatRequest);
            case "gson":
                return execute(gsonRequest);
            case "upload":
                return execute(uploadRequest);
            case "json":
                return execute(jsonRequest);
            case "download":
                return execute(downloadRequest);
        }
        return null;
    }

    public final ArrayMap<String, String> createHeaders() {
        ArrayMap<String, String> headers = new ArrayMap<>();
        // JSON content type for Gson requests, form encoded otherwise
        if (isGson) {
            headers.put("CONTENT-TYPE", "application/json");
        } else {
            headers.put("CONTENT-TYPE", "APPLICATION/X-WWW-FORM-URLENCODED");
        }
        headers.put("Accept", "application/json");
        // Defaults are added last, so a default named "Accept" or "CONTENT-TYPE" overrides the
        // values set above.
        headers.putAll(defaultHeaders);
        return headers;
    }

    /**
     * Wraps a Volley error for the caller: success is false and the error is converted with
     * VolleyError.from. The status comes from the network response when there is one and otherwise
     * stays 0. A null listener makes the callback do nothing.
     */
    public com.android.volley.Response.ErrorListener buildErrorListener(final ResponseListener<T> listener) {
        return error -> {
            if (listener != null) {
                ApiResponse<T> response = new ApiResponse<>();
                response.success = false;
                if (error.networkResponse != null) {
                    response.statusCode = error.networkResponse.statusCode;
                }
                response.message = error.getMessage();
                response.error = VolleyError.from(error);
                listener.onResponse(response);
            }
        };
    }

    /**
     * Used by flat requests: any delivered response is marked success, and its body is passed on
     * as text.
     */
    public com.android.volley.Response.Listener<com.android.volley.NetworkResponse> buildRawResponseListener(final ResponseListener<T> listener) {
        return response -> {
            if (listener != null) {
                ApiResponse<T> apiResponse = new ApiResponse<>();
                apiResponse.data = (T) com.android.volley.toolbox.VolleyTickle.parseResponse(response);
                apiResponse.success = true;
                apiResponse.statusCode = response.statusCode;
                apiResponse.headers = response.headers;
                listener.onResponse(apiResponse);
            }
        };
    }

    /**
     * Used by Gson and upload requests. A null parsed object is reported as a failure with status
     * -2 and "Could not parse response", matching the direct path.
     */
    public com.android.volley.Response.Listener<T> buildParsedListener(final ResponseListener<T> listener) {
        return response -> {
            if (listener != null) {
                ApiResponse<T> apiResponse = new ApiResponse<>();
                apiResponse.data = response;
                apiResponse.success = true;
                if (response == null) {
                    apiResponse.success = false;
                    apiResponse.statusCode = -2;
                    apiResponse.message = "Could not parse response";
                }
                listener.onResponse(apiResponse);
            }
        };
    }

    public com.android.volley.RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Each direct execute gets its own tickle, built from this instance's context.
     */
    public com.android.volley.RequestTickle newRequestQueue() {
        return com.android.volley.toolbox.VolleyTickle.newRequestTickle(context);
    }

    /**
     * The per-call listeners report to the caller. setResponseListener adds the global
     * errorListener, which BaseApiRequest.deliverError calls after the normal error delivery.
     */
    public final void createFlatRequest(final int httpMethod,
                                        final String url,
                                        final ArrayMap<String, String> params,
                                        final ArrayMap<String, String> headers,
                                        final ResponseListener<T> listener) {
        flatRequest = new RawResponseRequest(httpMethod, url, params, headers,
                buildRawResponseListener(listener), buildErrorListener(listener));
        flatRequest.setResponseListener(errorListener);
    }

    /**
     * Same wiring as createGsonRequestWithBody, but the body is parsed into responseType.
     */
    public final void createGsonTypeRequest(final int httpMethod,
                                            final String url,
                                            final String postBody,
                                            final ArrayMap<String, String> headers,
                                            final Type responseType,
                                            final ResponseListener<T> listener) {
        gsonRequest = new GsonRequest<>(httpMethod, url, responseType,
                headers, postBody, buildParsedListener(listener), buildErrorListener(listener));
        gsonRequest.setResponseListener(errorListener);
    }

    public final void createGsonRequest(final int httpMethod,
                                        final String url,
                                        final ArrayMap<String, String> params,
                                        final ArrayMap<String, String> headers,
                                        Class<T> responseClass,
                                        final ResponseListener<T> listener) {
        gsonRequest = new GsonRequest<>(httpMethod, url, responseClass,
                headers, params, buildParsedListener(listener), buildErrorListener(listener));
        gsonRequest.setResponseListener(errorListener);
    }

    public final void createGsonRequestWithBody(final int httpMethod,
                                                final String url,
                                                final String postBody,
                                                final ArrayMap<String, String> headers,
                                                Class<T> responseClass,
                                                final ResponseListener<T> listener) {
        gsonRequest = new GsonRequest<>(httpMethod, url, responseClass,
                headers, postBody, buildParsedListener(listener), buildErrorListener(listener));
        gsonRequest.setResponseListener(errorListener);
    }

    /**
     * Queued upload request; its global error listener goes through setErrorListener rather than
     * setResponseListener.
     */
    public final void createUploadRequest(final int httpMethod,
                                          final String url,
                                          final Class<T> classType,
                                          final ArrayMap<String, String> headers,
                                          final ArrayMap<String, String> postBody,
                                          final ResponseListener<T> listener) {
        uploadRequest = new GsonTypedRequest<>(httpMethod, url, classType,
                headers, postBody, buildParsedListener(listener), buildErrorListener(listener));
        uploadRequest.setErrorListener(errorListener);
    }

    /**
     * Without a policy nothing changes, so requests keep BaseApiRequest's caching off. A backoff
     * multiplier of 0 keeps every retry on the same timeout; the default config gives one 10000 ms
     * attempt with no retries.
     */
    public final void applyRetryPolicy(Request<?> request) {
        if (retryPolicy == null) {
            return;
        }
        request.setShouldCache(retryPolicy.shouldCache);
        request.setRetryPolicy(new DefaultRetryPolicy(retryPolicy.timeoutMs, retryPolicy.maxRetries, 0.0F));
    }
}

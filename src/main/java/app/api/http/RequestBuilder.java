/*
 * Turns one call into a Volley request and dispatches it. A constructor picks the response mode
 * ("gson" when a class is given, otherwise "flat") and, for async calls, wraps the caller's
 * ResponseListener in Volley listeners. dispatch then executes the request field that matches the
 * mode. Queued requests go onto the static requestQueue, which initialize must create first.
 * Synchronous requests run on a fresh RequestTickle and come back as an ApiResponse. Every
 * request's headers start from the static defaultHeaders.
 */
package app.api.http;

import android.content.Context;

import com.android.volley.plus.Request;
import com.android.volley.plus.error.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.memory.MemoryUtils;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Utility class to build requests of a certain type and dispatch them either through the shared
 * request queue or synchronously.
 */
public class RequestBuilder<T> {

    /**
     * Shared by every builder and merged into each request's headers. initialize sets it, and both
     * addDefaultHeaders and newDefaultHeaders need it to be non-null.
     */
    public static Map<String, String> defaultHeaders;

    /* static requestQueue for all requests */
    public static com.android.volley.RequestQueue requestQueue;
    public final boolean typed;
    /**
     * Selects which request field dispatch executes.
     */
    public final String responseMode;
    /**
     * True for async calls. execute then adds the request to the shared queue and returns null
     * instead of waiting.
     */
    public boolean queued;
    public Class<T> clazz;
    /**
     * Parse target for synchronous gson responses when clazz is null.
     */
    public Type type;
    /**
     * Timeout, retry and cache settings applied in applyConfig; when it is null, applyConfig
     * leaves the request unchanged.
     */
    public RequestConfig retryPolicy;
    public Gson gson;
    public StringRequest stringRequest;
    public GsonRequest<T> gsonRequest;
    public ObjectRequest<T> objectRequest;
    public ListRequest<T> listRequest;
    public RawRequest rawRequest;
    public Context context;

    /* Constructors for RequestBuilder */
    public RequestBuilder(int method, String baseUrl, androidx.collection.ArrayMap<String, String> params,
            androidx.collection.ArrayMap<String, String> headers, Context context, Class<T> clazz, boolean async,
            ResponseListener<T> responseListener) {
        this.gson = new Gson();
        this.queued = async;
        this.context = context;
        this.clazz = clazz;
        // typed must be set before buildHeaders on the next line, because newDefaultHeaders reads
        // it to pick the content type.
        this.typed = clazz != null;
        headers = buildHeaders(headers);

        // Without a class the reply cannot be parsed with Gson, so it is handled as the string
        // from VolleyTickle.parseResponse.
        this.responseMode = (clazz != null) ? "gson" : "flat";

        if (queued) {
            if (clazz == null) {
                // Async without a class uses a RawRequest whose body reaches the listener through
                // downloadListener as a String.
                createFlatRequest(method, baseUrl, params, headers, responseListener);
            } else {
                createGsonRequest(method, baseUrl, params, headers, clazz, responseListener);
            }
        } else {
            if (clazz != null) {
                // Synchronous requests get null listeners because execute reads the
                // NetworkResponse from the RequestTickle and parses it with this builder's gson.
                gsonRequest = new GsonRequest<T>(method, baseUrl, clazz, headers, params, null, null);
            } else {
                rawRequest = new RawRequest(method, baseUrl, params, headers, null, null);
            }
        }
    }

    /**
     * Initializes the request queue once and sets the default headers
     * This will be passed to the all RequestBuilder classes
     */
    public static void initialize(Context context, Map<String, String> headers) {
        // The guard keeps one queue across repeated calls, but the default headers are replaced on
        // every call.
        if (requestQueue == null) {
            requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context);
        }
        defaultHeaders = headers;
    }

    public static void addDefaultHeaders(androidx.collection.ArrayMap<String, String> headers) {
        // Writes into the very map passed to initialize, overwriting keys that are already
        // present.
        defaultHeaders.putAll(headers);
    }

    public RequestBuilder(int method, String url, String params, androidx.collection.ArrayMap<String, String> headers,
            Context context, Class<T> clazz, boolean async, ResponseListener<T> responseListener) {
        // Body requests always count as typed, so they get the JSON content type and "gson" mode
        // even when clazz is null.
        typed = true;
        this.clazz = clazz;

        this.queued = async;

        this.gson = new Gson();
        this.context = context;
        headers = buildHeaders(headers);

        if (async) {
            createGsonBodyRequest(method, url, params, headers, clazz, responseListener);
        } else {
            gsonRequest = new GsonRequest<T>(method, url, clazz, headers, params, null, null);
        }
        this.responseMode = "gson";
    }

    public RequestBuilder<T> setRetryPolicy(RequestConfig policy) {
        // Only stored here; execute applies it later through applyConfig.
        retryPolicy = policy;
        return this;
    }

    /**
     * Executes the given request. Queued requests are added to the request queue and return null,
     * otherwise the request runs synchronously and its response is returned.
     */
    public final ApiResponse<T> execute(Request<?> request) {
        ApiResponse<T> apiResponse = null;

        // Applied before branching, so queued and synchronous requests carry the same timeout and
        // retry settings.
        applyConfig(request);

        if (queued) {
            // Results reach the Volley listeners built by the constructors, and the caller gets
            // null.
            getRequestQueue().add(request);

        } else {
            // A new RequestTickle for each call; start returns this single request's
            // NetworkResponse, which execute then reads.
            com.android.volley.RequestTickle queue = createQueue();
            queue.add(request);

            com.android.volley.NetworkResponse networkResponse = queue.start();
            apiResponse = new ApiResponse<>();

            apiResponse.statusCode = networkResponse.statusCode;

            if (isSuccess(networkResponse)) {
                apiResponse.success = true;

                if ("download".equals(this.responseMode) || "flat".equals(this.responseMode)) {
                    // Flat mode stores the body string unparsed, so with the unchecked cast T must
                    // be String for those callers.
                    apiResponse.data = (T) com.android.volley.toolbox.VolleyTickle.parseResponse(networkResponse);
                } else {
                    try {
                        if (this.clazz != null) {
                            apiResponse.data =
                                    gson.fromJson(com.android.volley.toolbox.VolleyTickle.parseResponse(networkResponse), this.clazz);
                        } else if (this.type != null) {
                            apiResponse.data =
                                    gson.fromJson(com.android.volley.toolbox.VolleyTickle.parseResponse(networkResponse), this.type);
                        }
                    } catch (JsonSyntaxException exception) {
                        // Invalid JSON marks the response failed with status -2, the same code
                        // responseListener uses for a null parse.
                        apiResponse.success = false;
                        apiResponse.errorMessage = "Could not parse response";
                        apiResponse.statusCode = -2;
                    }
                }
            } else {
                // errorMessage is the body when networkResponse.headers is non-empty, else the
                // error's message; error is always the queue's error.
                if (networkResponse.headers != null && networkResponse.headers.size() > 0) {
                    apiResponse.errorMessage = com.android.volley.toolbox.VolleyTickle.parseResponse(networkResponse);
                } else if (queue.getError() != null) {
                    apiResponse.errorMessage = queue.getError().getMessage();
                }
                apiResponse.error = queue.getError();
            }

            // Response headers are copied on both success and failure.
            apiResponse.headers = networkResponse.headers;
        }

        return apiResponse;
    }

    /**
     * Creates a map of default headers
     */
    public final androidx.collection.ArrayMap<String, String> newDefaultHeaders() {
        androidx.collection.ArrayMap<String, String> headers = new androidx.collection.ArrayMap<>();

        // Typed requests declare JSON, and flat ones declare form encoding.
        if (typed) {
            headers.put("CONTENT-TYPE", "application/json");
        } else {
            headers.put("CONTENT-TYPE", "APPLICATION/X-WWW-FORM-URLENCODED");
        }

        headers.put("Accept", "application/json");
        // Defaults are added after the two fixed headers, so a default with the exact same key
        // replaces them.
        headers.putAll(defaultHeaders);

        return headers;
    }

    public com.android.volley.Response.ErrorListener errorListener(final ResponseListener<T> responseListener) {
        return new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError volleyError) {
                // The core Volley error goes through VolleyError.from to get the type that
                // ApiResponse.error holds.
                VolleyError error = VolleyError.from(volleyError);
                if (responseListener != null) {
                    ApiResponse<T> response = new ApiResponse<>();

                    response.success = false;

                    // statusCode stays 0 when the error carries no network response.
                    if (error.networkResponse != null) {
                        response.statusCode = error.networkResponse.statusCode;
                    }

                    response.errorMessage = error.getMessage();
                    response.error = error;

                    responseListener.onComplete(response);
                }
            }
        };
    }

    /**
     * Raw types let this listener serve a ResponseListener<T> while handing it an
     * ApiResponse<String> with the body, the status and success set.
     */
    public com.android.volley.Response.Listener downloadListener(final ResponseListener responseListener) {
        return new com.android.volley.Response.Listener<com.android.volley.NetworkResponse>() {
            @Override
            public void onResponse(com.android.volley.NetworkResponse response) {
                if (responseListener != null) {
                    ApiResponse<String> apiResponse = new ApiResponse<>();

                    apiResponse.data = com.android.volley.toolbox.VolleyTickle.parseResponse(response);
                    apiResponse.success = true;
                    apiResponse.statusCode = response.statusCode;
                    responseListener.onComplete(apiResponse);
                }
            }
        };
    }

    public com.android.volley.Response.Listener<T> responseListener(final ResponseListener<T> responseListener) {
        return new com.android.volley.Response.Listener<T>() {
            @Override
            public void onResponse(T response) {
                if (responseListener != null) {
                    ApiResponse<T> apiResponse = new ApiResponse<>();
                    apiResponse.data = response;

                    // statusCode is never set on the success path, so it stays 0.
                    apiResponse.success = true;

                    // Gson returns null for an empty body, and that case is reported as a parse
                    // failure with status -2.
                    if (response == null) {
                        apiResponse.success = false;
                        apiResponse.statusCode = -2;
                        apiResponse.errorMessage = "Could not parse response";
                    }

                    responseListener.onComplete(apiResponse);
                }
            }
        };
    }

    /**
     * Dispatches the request matching the current response mode.
     */
    public ApiResponse<T> dispatch() {
        switch (responseMode) {
            case "gson":
                return execute(gsonRequest);
            case "json":
                return execute(objectRequest);
            case "upload":
                return execute(listRequest);
            case "download":
                return execute(stringRequest);
            case "flat":
                return execute(rawRequest);
        }
        // A mode that no case matches sends nothing and returns null.
        return null;
    }

    public com.android.volley.RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public com.android.volley.RequestTickle createQueue() {
        // Built from the builder's context, a fresh tickle for each synchronous call.
        return com.android.volley.toolbox.VolleyTickle.newRequestTickle(context);
    }

    /*
     * **************************************************************************************************
     * *************************** Request Creation Mgmt ***************************
     * *************************************************************************************************
     */

    public final void createFlatRequest(int method, String baseUrl, androidx.collection.ArrayMap<String, String> params,
            androidx.collection.ArrayMap<String, String> headers, ResponseListener<T> responseListener) {
        rawRequest = new RawRequest(method, baseUrl, params, headers, downloadListener(responseListener),
                errorListener(responseListener));
    }

    public final void createGsonRequest(int method, String baseUrl, androidx.collection.ArrayMap<String, String> params,
            androidx.collection.ArrayMap<String, String> headers, Class<T> clazz, ResponseListener<T> responseListener) {
        gsonRequest =
                new GsonRequest<T>(method, baseUrl, clazz, headers, params, responseListener(responseListener),
                        errorListener(responseListener));
    }

    public final void createGsonBodyRequest(int method, String url, String params,
            androidx.collection.ArrayMap<String, String> headers, Class<T> clazz, ResponseListener<T> responseListener) {
        gsonRequest =
                new GsonRequest<T>(method, url, clazz, headers, params, responseListener(responseListener),
                        errorListener(responseListener));
    }

    public final boolean isSuccess(com.android.volley.NetworkResponse response) {
        // Counts 200 to 298 as success: for example, 204 passes while 304 and 299 fail.
        return response.statusCode >= 200 && response.statusCode < 299;
    }

    public final void applyConfig(Request<?> request) {
        if (retryPolicy != null) {
            // retryOnTimeout also decides caching. The default RequestConfig (false, 10000, 0)
            // gives an uncached request with one 10-second attempt and a backoff multiplier of 0.
            request.setShouldCache(retryPolicy.retryOnTimeout);
            request.setRetryPolicy(
                    new com.android.volley.DefaultRetryPolicy(retryPolicy.timeoutMs, retryPolicy.maxRetries, 0.0F));
        }
    }

    /**
     * Merges custom headers into the default headers
     */
    public final androidx.collection.ArrayMap<String, String> buildHeaders(androidx.collection.ArrayMap<String, String> headers) {
        // When MemoryUtils.isEmptyMap reports the custom map empty, only the defaults are used.
        if (MemoryUtils.isEmptyMap(headers)) {
            return newDefaultHeaders();
        }

        androidx.collection.ArrayMap<String, String> newHeaders = newDefaultHeaders();
        // Custom entries go in last, so a caller header with the same key overrides a default; a
        // custom Accept, for example, replaces application/json.
        for (int i = 0; i < headers.size(); i++) {
            newHeaders.put(headers.keyAt(i), headers.valueAt(i));
        }

        return newHeaders;
    }
}

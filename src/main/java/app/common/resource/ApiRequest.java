package app.common.resource;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.plus.Request;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import e.f.a;

import g.a.a.n.c;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Builds one request and runs it either on the shared queue, where results reach the
 * ResponseListener and execute returns null, or on a new queue per call, where execute returns the
 * ApiResponse. init must run first, because building headers reads defaultHeaders.
 */
public class ApiRequest<T> {

    /**
     * Set by init and shared by reference, so addDefaultHeaders writes into the same map that was
     * passed in.
     */
    public static Map<String, String> defaultHeaders;

    /**
     * When set, execute returns a failed response without sending anything.
     */
    public static boolean offlineMode;

    public final boolean isGson;

    public final String requestType;
    public Gson gson = new Gson();
    public static g.a.a.n.j_2 requestQueue;
    public GsonRequest<T> gsonRequest;
    public RawResponseRequest flatRequest;
    public GsonTypedRequest<T> uploadRequest;
    public FileSaveRequest downloadRequest;
    public GsonListenerRequest<T> jsonRequest;
    public Type responseType;
    public Class<T> responseClass;
    public RetryPolicyConfig retryPolicy;

    public boolean useQueue;
    public Context context;
    public static g.a.a.n.l_2.a errorListener;


    public ApiRequest(int httpMethod,
                      String url,
                      a<String, String> params,
                      a<String, String> headers,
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
        // requestType picks which request field execute runs.
        this.requestType = responseClass != null ? "gson" : "flat";
        if (this.useQueue) {
            if (responseClass == null) {
                createFlatRequest(httpMethod, url, params, headers, responseListener);
            } else {
                createGsonRequest(httpMethod, url, params, headers, responseClass, responseListener);
            }
        } else {
            // Without the queue no result listeners are attached, and results come only from the
            // return value of execute.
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
                      a<String, String> headers,
                      Context context,
                      Class<T> responseClass,
                      boolean useQueue,
                      ResponseListener<T> responseListener) {
        // isGson must be set before mergeHeaders so that the JSON content type is chosen.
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

    public ApiRequest(int httpMethod,
                      String url,
                      String postBody,
                      a<String, String> headers,
                      Context context,
                      Type responseType,
                      boolean useQueue,
                      ResponseListener<T> responseListener) {
        // Same order as above: isGson first, for the JSON content type.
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
     * The order sets precedence: caller headers override defaultHeaders, which override the
     * built-in content type and Accept. A null or empty map yields only the defaults.
     */
    public final a<String, String> mergeHeaders(a<String, String> headers) {
        if (isEmpty(headers)) {
            return createHeaders();
        }

        a<String, String> allHeaders = createHeaders();
        for (int i = 0; i < headers.size(); i++) {
            allHeaders.put(headers.k(i), headers.o(i));
        }

        return allHeaders;
    }

    /**
     * Null and empty both count as empty.
     */
    public static boolean isEmpty(a<?, ?> map) {
        return !(map != null && map.size() > 0);
    }

    public ApiRequest(int httpMethod,
                      String url,
                      String[] values,
                      String nameForData,
                      a<String, String> postBody,
                      a<String, String> headers,
                      Context context,
                      String partName,
                      Class<T> responseClass,
                      boolean useQueue,
                      ResponseListener<T> responseListener) {
        // isGson false gives the form content type. This constructor always builds an upload
        // request, queued or not.
        isGson = false;
        this.useQueue = useQueue;
        this.context = context;
        headers = mergeHeaders(headers);
        if (this.useQueue) {
            createUploadRequest(httpMethod, url, responseClass, headers, postBody, responseListener);
        } else {
            uploadRequest = new GsonTypedRequest<>(httpMethod, url, responseClass, headers, postBody, null, null);
        }
        // A single file keeps nameForData as its part name, and several files get an index, so
        // "file" with two values gives "file0" and "file1". An empty array adds no file, and a
        // null array throws.
        if (values.length == 1) {
            uploadRequest.addFile(nameForData, values[0]);
        } else {
            for (int i = 0; i < values.length; i++) {
                uploadRequest.addFile(nameForData + i, values[i]);
            }
        }
        uploadRequest.setMultipartMode(true);
        // Extra parameters are added only when postBody has entries and partName is not empty.
        if (!isEmpty(postBody) && !TextUtils.isEmpty(partName)) {
            for (int i = 0; i < postBody.size(); i++) {
                uploadRequest.addMultipartParam(postBody.k(i), partName, postBody.o(i));
            }
        }
        this.responseClass = responseClass;
        requestType = "upload";
    }

    /**
     * init must run first, because with defaultHeaders still null this throws
     * NullPointerException.
     */
    public static void addDefaultHeaders(a<String, String> headers) {
        defaultHeaders.putAll(headers);
    }

    /**
     * Returns a copy, so changes to it leave defaultHeaders untouched. This also needs init to
     * have run.
     */
    public static Map<String, String> buildHeaders() {
        a<String, String> allHeaders = new a<>();
        allHeaders.putAll(defaultHeaders);
        return allHeaders;
    }

    /**
     * The queue is built only once. Later calls replace the headers, the error listener and the
     * offline flag but keep the first queue.
     */
    public static void init(Context context, Map<String, String> headers, g.a.a.n.l_2.a handleError, boolean offlineMode) {
        if (requestQueue == null) {
            requestQueue = g.a.a.n.o_2.a(context);
        }
        defaultHeaders = headers;
        errorListener = handleError;
        ApiRequest.offlineMode = offlineMode;
    }

    public ApiRequest<T> setRetryPolicy(RetryPolicyConfig retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    /**
     * Queued requests return null here and report through their listeners. Otherwise a new queue
     * is made for this one call, and its result is returned from this call.
     */
    public final ApiResponse<T> execute(Request executableRequest) {
        applyRetryPolicy(executableRequest);
        if (useQueue) {
            getRequestQueue().a(executableRequest);
            return null;
        }
        g.a.a.n.k_2 queue = newRequestQueue();
        queue.a(executableRequest);
        g.a.a.n.g_2 networkResponse = queue.d();
        ApiResponse<T> response = new ApiResponse<>();
        // The status code is copied first, so failures keep it too.
        response.statusCode = networkResponse.a;
        if (isSuccess(networkResponse)) {
            response.success = true;
            if ("download".equals(requestType)) {
                response.data = (T) g.a.a.n.t.j_2.c(networkResponse);

            } else {
                try {
                    if (responseClass != null) {
                        response.data = gson.fromJson(g.a.a.n.t.j_2.c(networkResponse), responseClass);
                    } else if (responseType != null) {
                        response.data = gson.fromJson(g.a.a.n.t.j_2.c(networkResponse), responseType);
                    }
                } catch (JsonSyntaxException e) {
                    response.success = false;
                    response.message = "Could not parse response";
                    response.statusCode = -2;
                }

            }
        } else {
            if (networkResponse.c != null && !networkResponse.c.isEmpty()) {
                response.message = g.a.a.n.t.j_2.c(networkResponse);
                response.error = queue.b();
            }
        }
        response.headers = networkResponse.c;
        return response;
    }

    /**
     * Codes 200 through 298 count as success.
     */
    public final boolean isSuccess(g.a.a.n.g_2 networkResponse) {
        final int code = networkResponse.a;
        return (code >= 200 && code < 299);
    }

    public ApiResponse<T> execute() {
        // Offline responses have success false, statusCode 0 and no message.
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
        // Reached only for a requestType outside the cases above.
        return null;
    }

    /**
     * The content type follows isGson at the time of the call. defaultHeaders are added after it,
     * so a default can replace the content type or Accept.
     */
    public final a<String, String> createHeaders() {
        a<String, String> headers = new a<>();
        // JSON content type for Gson requests, form encoded otherwise
        if (isGson) {
            headers.put("CONTENT-TYPE", "application/json");
        } else {
            headers.put("CONTENT-TYPE", "APPLICATION/X-WWW-FORM-URLENCODED");
        }
        headers.put("Accept", "application/json");
        headers.putAll(defaultHeaders);
        return headers;
    }

    /**
     * statusCode stays 0 when the error has no network response.
     */
    public g.a.a.n.l_2.a buildErrorListener(final ResponseListener<T> l) {
        return error -> {
            if (l != null) {
                ApiResponse<T> response = new ApiResponse<>();
                response.success = false;
                if (error.networkResponse != null) {
                    response.statusCode = error.networkResponse.a;
                }
                response.message = error.getMessage();
                response.error = error;
                l.onResponse(response);
            }
        };
    }

    /**
     * The body value is stored in data by an unchecked cast, so a T that does not match fails only
     * where data is used.
     */
    public g.a.a.n.l_2.b<g.a.a.n.g_2> buildRawResponseListener(final ResponseListener<T> l) {
        return response -> {
            if (l != null) {
                ApiResponse<T> apiResponse = new ApiResponse<>();
                apiResponse.data = (T) g.a.a.n.t.j_2.c(response);
                apiResponse.success = true;
                apiResponse.statusCode = response.a;
                apiResponse.headers = response.c;
                l.onResponse(apiResponse);
            }
        };
    }

    /**
     * A null parsed result is reported as a parse failure with statusCode -2, not as a success.
     */
    public g.a.a.n.l_2.b<T> buildParsedListener(final ResponseListener<T> l) {
        return response -> {
            if (l != null) {
                ApiResponse<T> apiResponse = new ApiResponse<>();
                apiResponse.data = response;
                apiResponse.success = true;
                if (response == null) {
                    apiResponse.success = false;
                    apiResponse.statusCode = -2;
                    apiResponse.message = "Could not parse response";
                }
                l.onResponse(apiResponse);
            }
        };
    }

    public g.a.a.n.j_2 getRequestQueue() {
        return requestQueue;
    }

    public g.a.a.n.k_2 newRequestQueue() {
        return g.a.a.n.t.j_2.a(context);
    }

    public final void createFlatRequest(final int httpMethod,
                                        final String url,
                                        final a<String, String> params,
                                        final a<String, String> headers,
                                        final ResponseListener<T> l) {
        flatRequest = new RawResponseRequest(httpMethod, url, params, headers,
                buildRawResponseListener(l), buildErrorListener(l));
        flatRequest.setResponseListener(errorListener);
    }

    public final void createGsonTypeRequest(final int httpMethod,
                                            final String url,
                                            final String postBody,
                                            final a<String, String> headers,
                                            final Type requestType2,
                                            final ResponseListener<T> l) {
        gsonRequest = new GsonRequest<>(httpMethod, url, requestType2,
                headers, postBody, buildParsedListener(l), buildErrorListener(l));
        gsonRequest.setResponseListener(errorListener);
    }

    public final void createGsonRequest(final int httpMethod,
                                        final String url,
                                        final a<String, String> params,
                                        final a<String, String> headers,
                                        Class<T> requestType2,
                                        final ResponseListener<T> l) {
        gsonRequest = new GsonRequest<>(httpMethod, url, requestType2,
                headers, params, buildParsedListener(l), buildErrorListener(l));
        gsonRequest.setResponseListener(errorListener);
    }

    public final void createGsonRequestWithBody(final int httpMethod,
                                                final String url,
                                                final String postBody,
                                                final a<String, String> headers,
                                                Class<T> requestType2,
                                                final ResponseListener<T> l) {
        gsonRequest = new GsonRequest<>(httpMethod, url, requestType2,
                headers, postBody, buildParsedListener(l), buildErrorListener(l));
        gsonRequest.setResponseListener(errorListener);
    }

    public final void createUploadRequest(final int httpMethod,
                                          final String url,
                                          final Class<T> classType,
                                          final a<String, String> headers,
                                          final a<String, String> postBody,
                                          final ResponseListener<T> l) {
        uploadRequest = new GsonTypedRequest<>(httpMethod, url, classType,
                headers, postBody, buildParsedListener(l), buildErrorListener(l));
        uploadRequest.setErrorListener(errorListener);
    }

    /**
     * Does nothing until setRetryPolicy is called, so set it before execute for it to take effect.
     */
    public final void applyRetryPolicy(Request<?> request) {
        if (retryPolicy == null) {
            return;
        }
        request.U(retryPolicy.shouldCache);
        request.S(new c(retryPolicy.timeoutMs, retryPolicy.maxRetries, 0.0F));
    }
}

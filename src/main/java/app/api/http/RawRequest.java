package app.api.http;

import com.android.volley.plus.error.AuthFailureError;

import com.android.volley.Response;

import java.util.Map;

/**
 * Returns the raw network response which we can cast at runtime. Also passes the headers to be sent
 * to the server
 */
public class RawRequest extends BaseRequest<com.android.volley.NetworkResponse> {

  public final Response.Listener<com.android.volley.NetworkResponse> listener;
  public final Map<String, String> params;
  public Map<String, String> headers;

  public RawRequest(int method, String url, androidx.collection.ArrayMap<String, String> params, androidx.collection.ArrayMap<String, String> headers,
                    Response.Listener<com.android.volley.NetworkResponse> listener, Response.ErrorListener errorListener) {

    super(method, url, errorListener);

    this.listener = listener;
    this.params = params;
    // Headers and params are stored as given, not copied.
    this.headers = headers;
  }

  @Override
  public Response<com.android.volley.NetworkResponse> parseNetworkResponse(com.android.volley.NetworkResponse response) {
    // The response is passed on unparsed, with a cache entry from HttpHeaderParser.parseCacheHeaders.
    return Response.success(response, com.android.volley.toolbox.HttpHeaderParser.parseCacheHeaders(response));
  }

  @Override
  public void deliverResponse(com.android.volley.NetworkResponse response) {
    // The listener is null for synchronous requests, so delivery is skipped.
    if (listener != null) {
      listener.onResponse(response);
    }
  }

  @Override
  public Map<String, String> getHeaders() throws AuthFailureError {
    return (headers == null) ? super.getHeaders() : headers;
  }

  @Override
  public Map<String, String> getParams() throws AuthFailureError {
    return (params == null) ? super.getParams() : params;
  }
}

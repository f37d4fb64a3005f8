package app.api.http;

import android.text.TextUtils;

import com.android.volley.plus.error.AuthFailureError;
import com.android.volley.plus.error.ParseError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.android.volley.Response;
import com.android.volley.VolleyLog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Class creating the Response<T> Response sent by GsonRequest to the RequestBuilder Creates the
 * Generic object <T> which is then parsed and sent back to caller
 * <p>
 * Note this class will be the standard data return class
 */
public class GsonRequest<T> extends BaseRequest<T> {

  /**
   * Evaluates to "application/json; charset=utf-8".
   */
  public final static String CONTENT_TYPE_JSON = String.format("application/json; charset=%s", "utf-8");
  public final Gson gson = new Gson();
  public final String requestBody;
  public final String token;
  public final Response.Listener<T> listener;
  public final androidx.collection.ArrayMap<String, String> extraHeaders;
  public final Map<String, String> params;
  public Type responseType;
  public Class<T> responseClass;
  public Map<String, String> headers;

  /**
   * Default constructor Use this for GET requests mostly
   */
  public GsonRequest(int method, String url, Class<T> clazz, androidx.collection.ArrayMap<String, String> headers,
                     Map<String, String> params, Response.Listener<T> listener, Response.ErrorListener errorListener) {

    super(method, url, errorListener);

    this.responseClass = clazz;
    this.params = params;
    this.listener = listener;
    // Both constructors leave token null, so initHeaders always copies extraHeaders.
    this.token = null;
    this.extraHeaders = headers;
    this.requestBody = null;

    initHeaders();
  }

  /**
   * constructor for jsonBody request
   */
  public GsonRequest(int method, String url, Class<T> clazz, androidx.collection.ArrayMap<String, String> headers, String params,
                     Response.Listener<T> listener, Response.ErrorListener errorListener) {

    super(method, url, errorListener);

    this.responseClass = clazz;
    // For a body request, params are null, so getParams() falls back to the superclass.
    this.params = null;
    this.requestBody = params;
    this.listener = listener;
    this.token = null;
    this.extraHeaders = headers;

    initHeaders();
  }

  /**
   * Parses the response body into the response class, or else the response type
   */
  @Override
  public Response<T> parseNetworkResponse(com.android.volley.NetworkResponse response) {
    String json;

    try {
      // The charset comes from HttpHeaderParser.parseCharset applied to the response headers.
      json = new String(response.data, com.android.volley.toolbox.HttpHeaderParser.parseCharset(response.headers));

      if (responseClass != null) {
        // Successful parses carry a cache entry from CacheEntryParser, with a 3-minute soft expiry
        // and a 30-minute expiry.
        return Response.success(gson.fromJson(json, responseClass), CacheEntryParser.buildCacheEntry(response));
      } else if (responseType != null) {
        return Response.success(gson.fromJson(json, responseType), CacheEntryParser.buildCacheEntry(response));
      }
    } catch (UnsupportedEncodingException e) {
      return Response.error(new ParseError(e));
    } catch (JsonSyntaxException e) {
      return Response.error(new ParseError(e));
    }

    // Reached when neither responseClass nor responseType is set.
    return Response.error(new ParseError(new ClassNotFoundException()));
  }

  /**
   * Initialises the headers
   */
  public final void initHeaders() {
    // initialising headers
    if (headers == null) {
      // headers is always null at this point because initHeaders runs from the constructors.
      // Entries are copied, so the caller's map is not shared.
      headers = new androidx.collection.ArrayMap<>();
    }

    // if token is passed as custom header
    if (!TextUtils.isEmpty(token)) {
      headers.put("oneness-token", token);
    } else {
      // if headers are extra headers are there, add to headers
      if (extraHeaders != null) {
        headers.putAll(extraHeaders);
      }
    }
  }

  @Override
  public void deliverResponse(T response) {
    // if deliveryCallback, fire it
    if (listener != null) {
      listener.onResponse(response);
    }
  }

  /**
   * propagate body to the super, unless it is null
   */
  @Override
  public byte[] getBody() {
    try {
      // An empty or null body falls back to the superclass body; otherwise the JSON string is sent
      // as UTF-8.
      return TextUtils.isEmpty(requestBody) ? super.getBody() : requestBody.getBytes("utf-8");
    } catch (UnsupportedEncodingException uee) {
      VolleyLog.wtf(
          "Unsupported Encoding while trying to get the bytes of %s using %s",
          requestBody,
          "utf-8"
      );

      return null;
    } catch (AuthFailureError authFailureError) {
      return null;
    }
  }

  @Override
  public String getBodyContentType() {
    // The JSON content type is declared only when a body is present.
    return TextUtils.isEmpty(requestBody) ? super.getBodyContentType() : CONTENT_TYPE_JSON;
  }

  /**
   * @return The headers
   */
  @Override
  public Map<String, String> getHeaders() throws AuthFailureError {
    return (headers == null) ? super.getHeaders() : headers;
  }

  /**
   * @return The params
   */
  @Override
  public Map<String, String> getParams() throws AuthFailureError {
    return (params == null) ? super.getParams() : params;
  }
}

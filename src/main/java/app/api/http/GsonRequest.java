package app.api.http;

import android.text.TextUtils;

import com.android.volley.plus.error.AuthFailureError;
import com.android.volley.plus.error.ParseError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import g.a.a.n.l_2;
import g.a.a.n.p_2;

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
  public final l_2.b<T> listener;
  public final e.f.a<String, String> extraHeaders;
  public final Map<String, String> params;
  public Type responseType;
  public Class<T> responseClass;
  public Map<String, String> headers;

  /**
   * Default constructor Use this for GET requests mostly
   */
  public GsonRequest(int method, String url, Class<T> clazz, e.f.a<String, String> headers,
                     Map<String, String> params, l_2.b<T> listener, l_2.a errorListener) {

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
  public GsonRequest(int method, String url, Class<T> clazz, e.f.a<String, String> headers, String params,
                     l_2.b<T> listener, l_2.a errorListener) {

    super(method, url, errorListener);

    this.responseClass = clazz;
    // For a body request, params are null, so y() falls back to the superclass.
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
  public l_2<T> O(g.a.a.n.g_2 response) {
    String json;

    try {
      // The charset comes from g.a.a.n.t.d.d applied to the response's c map.
      json = new String(response.b, g.a.a.n.t.d.d(response.c));

      if (responseClass != null) {
        // Successful parses carry a cache entry from CacheEntryParser, with a 3-minute soft expiry
        // and a 30-minute expiry.
        return l_2.c(gson.fromJson(json, responseClass), CacheEntryParser.buildCacheEntry(response));
      } else if (responseType != null) {
        return l_2.c(gson.fromJson(json, responseType), CacheEntryParser.buildCacheEntry(response));
      }
    } catch (UnsupportedEncodingException e) {
      return l_2.a(new ParseError(e));
    } catch (JsonSyntaxException e) {
      return l_2.a(new ParseError(e));
    }

    // Reached when neither responseClass nor responseType is set.
    return l_2.a(new ParseError(new ClassNotFoundException()));
  }

  /**
   * Initialises the headers
   */
  public final void initHeaders() {
    // initialising headers
    if (headers == null) {
      // headers is always null at this point because initHeaders runs from the constructors.
      // Entries are copied, so the caller's map is not shared.
      headers = new e.f.a<>();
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
  public void m(T response) {
    // if deliveryCallback, fire it
    if (listener != null) {
      listener.onResponse(response);
    }
  }

  /**
   * propagate body to the super, unless it is null
   */
  @Override
  public byte[] q() {
    try {
      // An empty or null body falls back to the superclass body; otherwise the JSON string is sent
      // as UTF-8.
      return TextUtils.isEmpty(requestBody) ? super.q() : requestBody.getBytes("utf-8");
    } catch (UnsupportedEncodingException uee) {
      p_2.f(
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
  public String r() {
    // The JSON content type is declared only when a body is present.
    return TextUtils.isEmpty(requestBody) ? super.r() : CONTENT_TYPE_JSON;
  }

  /**
   * @return The headers
   */
  @Override
  public Map<String, String> w() throws AuthFailureError {
    return (headers == null) ? super.w() : headers;
  }

  /**
   * @return The params
   */
  @Override
  public Map<String, String> y() throws AuthFailureError {
    return (params == null) ? super.y() : params;
  }
}

/*
 * Sends either form params or a raw JSON string, parses the reply with Gson into clazz and
 * delivers it to the listener. The constructor used decides the body: the params form leaves
 * requestBody null, so getBody and getBodyContentType defer to the superclass, while a non-empty
 * requestBody is sent as UTF-8 JSON. Headers are merged once at construction and then served as
 * stored.
 */
package app.common.resource;

import android.text.TextUtils;

import com.android.volley.plus.error.AuthFailureError;
import com.android.volley.plus.error.ParseError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import androidx.collection.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Map;

public class GsonRequest<T> extends BaseApiRequest<T> {
	/**
	 * One Gson instance is kept per request and reused by every parse of it.
	 */
	public final Gson gson = new Gson();
	public final Class<T> clazz;
	public final Response.Listener<T> listener;
	public Map<String, String> headers;
	public final Map<String, String> params;
	public final ArrayMap<String, String> extraHeaders;
	/**
	 * Evaluates to "application/json; charset=utf-8" and is declared only when requestBody is
	 * non-empty.
	 */
	public static final String JSON_CONTENT_TYPE = String.format(
			"application/json; charset=%s", "utf-8");
	public final String requestBody;

	public GsonRequest(int method, String url, Class<T> clazz,
			ArrayMap<String, String> extraHeaders, Map<String, String> params,
			Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.clazz = clazz;
		this.params = params;
		this.listener = listener;
		this.extraHeaders = extraHeaders;
		this.requestBody = null;
		initHeaders();
	}

	public GsonRequest(int method, String url, Type type,
			ArrayMap<String, String> extraHeaders, String requestBody,
			Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.clazz = null;
		this.params = null;
		this.requestBody = requestBody;
		this.listener = listener;
		this.extraHeaders = extraHeaders;
		initHeaders();
	}

	/**
	 * Body-string form: params is null, so getParams falls back to the superclass while getBody
	 * sends requestBody when it is non-empty.
	 */
	public GsonRequest(int method, String url, Class<T> clazz,
			ArrayMap<String, String> extraHeaders, String requestBody,
			Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.clazz = clazz;
		this.params = null;
		this.requestBody = requestBody;
		this.listener = listener;
		this.extraHeaders = extraHeaders;
		initHeaders();
	}

	@Override
	public Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			// The charset name comes from d.d. An unsupported name, like malformed JSON, becomes a
			// ParseError result instead of an exception. A request made with no class (a sync call
			// passing none, or one made with a Type) parses to null, as ApiRequest.execute does.
			String json = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			return Response.success(clazz == null ? null : gson.fromJson(json, clazz),
					CacheHeaderParser.parse(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			return Response.error(new ParseError(e));
		}
	}

	/**
	 * Extra headers are put after the defaults, so a key in both keeps the extra value; final
	 * because the constructors call it.
	 */
	public final void initHeaders() {
		if (headers == null) {
			headers = ApiRequest.buildHeaders();
		}
		if (extraHeaders != null) {
			headers.putAll(extraHeaders);
		}
	}

	@Override
	public void deliverResponse(T response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}

	@Override
	public byte[] getBody() {
		try {
			// Example: requestBody "{\"id\":5}" is sent as its UTF-8 bytes, while null or "" sends
			// whatever the superclass builds.
			return TextUtils.isEmpty(requestBody) ? super.getBody()
					: requestBody.getBytes("utf-8");
		} catch (UnsupportedEncodingException uee) {
			VolleyLog.wtf(
					"Unsupported Encoding while trying to get the bytes of %s using %s",
					requestBody, "utf-8");
			return null;
		} catch (AuthFailureError e) {
			return null;
		}
	}

	@Override
	public String getBodyContentType() {
		// Kept in step with getBody: the JSON type is declared exactly when requestBody supplies
		// the bytes.
		return TextUtils.isEmpty(requestBody) ? super.getBodyContentType()
				: JSON_CONTENT_TYPE;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		if (headers != null) {
			return headers;
		}
		return super.getHeaders();
	}

	@Override
	public Map<String, String> getParams() throws AuthFailureError {
		if (params != null) {
			return params;
		}
		return super.getParams();
	}

}

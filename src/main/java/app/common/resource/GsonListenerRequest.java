/*
 * Sends a request whose body string is handed to the JSON request base class and parses the reply
 * with Gson into clazz. An error goes through the superclass's handling first, then to
 * NetworkErrorReporter with the URL, method and params, and last to the errorListener field if it
 * has been set.
 */
package app.common.resource;

import com.android.volley.plus.error.AuthFailureError;
import com.android.volley.plus.error.ParseError;
import com.android.volley.plus.error.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import androidx.collection.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.request.JsonRequest;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class GsonListenerRequest<T> extends JsonRequest<T> {
	public final Class<T> clazz;
	public Map<String, String> headers;
	/**
	 * Not set by the constructor, whose error listener goes to the superclass, so this one is
	 * called only if assigned from outside.
	 */
	public Response.ErrorListener errorListener;
	public final ArrayMap<String, String> extraHeaders;

	public GsonListenerRequest(int method, String url, Class<T> clazz,
			ArrayMap<String, String> extraHeaders, String requestBody,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, requestBody, listener, errorListener);
		this.clazz = clazz;
		this.extraHeaders = extraHeaders;
		initHeaders();
	}

	@Override
	public Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			// The charset comes from the Content-Type header, e.g. "application/json;
			// charset=utf-8" decodes the bytes as UTF-8.
			String json = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			// A fresh Gson is built for each response; a body of JSON null parses to null and is
			// still delivered as a success.
			return Response.success(new Gson().fromJson(json, clazz),
							HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			return Response.error(new ParseError(e));
		}
	}

	/**
	 * Extra headers are put after the defaults, so a key in both keeps the extra value.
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
	public void deliverError(VolleyError error) {
		super.deliverError(error);
		try {
			// If getParams() throws AuthFailureError, the report still goes out, with null params.
			NetworkErrorReporter.reportError(error, getUrl(),
					getMethod(), getParams(), true);
		} catch (AuthFailureError e) {
			NetworkErrorReporter.reportError(error, getUrl(),
					getMethod(), null, true);
		}
		if (errorListener != null) {
			errorListener.onErrorResponse(error);
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Returns the map built in the constructor itself, so later edits to headers are sent with
		// the request.
		if (headers != null) {
			return headers;
		}
		return super.getHeaders();
	}
}

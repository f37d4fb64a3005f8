/*
 * Multipart request that parses the reply with Gson into clazz when one is given and delivers it
 * to the stored listener. The second constructor builds an uncached request with no class, so its
 * success result is null. An error passes through the superclass's handling, then
 * NetworkErrorReporter, then the errorListener set through setErrorListener.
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
import com.android.volley.request.MultiPartRequest;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class GsonTypedRequest<T> extends MultiPartRequest<T> {
	public final Gson gson = new Gson();
	public final Class<T> clazz;
	public final Response.Listener<T> listener;
	public Map<String, String> headers;
	public final Map<String, String> params;
	public final ArrayMap<String, String> extraHeaders;
	public Response.ErrorListener errorListener;

	public GsonTypedRequest(int method, String url, Class<T> clazz,
			ArrayMap<String, String> extraHeaders, Map<String, String> params,
			Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		// The listener goes to the superclass and is also kept here, where deliverResponse calls
		// it.
		super(method, url, listener, errorListener);
		this.clazz = clazz;
		this.params = params;
		this.listener = listener;
		this.extraHeaders = extraHeaders;
		initHeaders();
	}

	public GsonTypedRequest(String url,
			ArrayMap<String, String> extraHeaders,
			Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		// Fixes the method argument to 1 and leaves params null, so getParams() falls back to the
		// superclass.
		super(1, url, listener, errorListener);
		this.clazz = null;
		this.params = null;
		this.listener = listener;
		this.extraHeaders = extraHeaders;
		// Stops Volley from caching this request's response.
		this.setShouldCache(false);
		initHeaders();
	}

	@Override
	public Response<T> parseNetworkResponse(NetworkResponse response) {
		try {
			String json = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			// With clazz null the body is still decoded first, so an unsupported charset name
			// yields a ParseError even though nothing is parsed.
			return Response.success(clazz == null ? null : gson.fromJson(json, clazz),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		super.deliverError(error);
		try {
			// If getParams() throws AuthFailureError, the report is made with null params.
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
	public void deliverResponse(T response) {
		if (listener != null) {
			listener.onResponse(response);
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

	/**
	 * Must be called before an error arrives for this listener to receive it; it runs after, and
	 * in addition to, the superclass's error handling.
	 */
	public void setErrorListener(Response.ErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// Returns the stored map itself, so changes made to headers after construction are sent.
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

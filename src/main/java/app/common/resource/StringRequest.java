/*
 * Decodes the response body to a string with the charset named in the Content-Type header and
 * delivers it to the listener. Default and extra headers are merged at construction, and stored
 * params are served to the superclass when non-null.
 */
package app.common.resource;

import com.android.volley.plus.error.AuthFailureError;

import androidx.collection.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

public class StringRequest extends BaseApiRequest<String> {
	public final Response.Listener<String> listener;
	public Map<String, String> headers;
	public final Map<String, String> params;
	public final ArrayMap<String, String> extraHeaders;

	public StringRequest(int method, String url,
			ArrayMap<String, String> extraHeaders, Map<String, String> params,
			Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.params = params;
		this.listener = listener;
		this.extraHeaders = extraHeaders;
		initHeaders();
	}

	@Override
	public Response<String> parseNetworkResponse(NetworkResponse response) {
		// Overwritten on both paths below, so the parse step never returns an error result.
		String parsed = "";
		try {
			parsed = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name falls back to the platform default instead of failing the
			// request.
			parsed = new String(response.data, Charset.defaultCharset());
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public void deliverResponse(String response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}

	/**
	 * Extra headers are put after the defaults, so a key in both keeps the extra value; final
	 * because the constructor calls it.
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

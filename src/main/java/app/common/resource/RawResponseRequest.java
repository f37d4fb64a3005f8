/*
 * Hands the whole NetworkResponse, with status, headers and raw bytes, to the listener without
 * decoding, leaving parsing to the caller. Headers are merged by initHeaders at construction and
 * params are kept from the constructor.
 */
package app.common.resource;

import com.android.volley.plus.error.AuthFailureError;

import androidx.collection.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public class RawResponseRequest extends BaseApiRequest<NetworkResponse> {
	public final Response.Listener<NetworkResponse> listener;
	public Map<String, String> headers;
	public final Map<String, String> params;
	public final ArrayMap<String, String> extraHeaders;

	/**
	 * Unlike the other requests in this package, params comes before extraHeaders in the argument
	 * list.
	 */
	public RawResponseRequest(int method, String url,
			ArrayMap<String, String> params,
			ArrayMap<String, String> extraHeaders,
			Response.Listener<NetworkResponse> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
		// params arrives as ArrayMap<String, String> and is stored as a Map, so a must implement Map.
		this.params = params;
		this.extraHeaders = extraHeaders;
		initHeaders();
	}

	@Override
	public Response<NetworkResponse> parseNetworkResponse(
			NetworkResponse response) {
		// No parsing step can fail, so this never yields an error result; the cache entry is still
		// built from the response headers.
		return Response.success(response,
				HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public void deliverResponse(NetworkResponse response) {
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

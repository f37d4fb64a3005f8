package app.common.resource;

import com.android.volley.plus.error.AuthFailureError;

import e.f.a;

import g.a.a.n.g_2;
import g.a.a.n.l_2;
import g.a.a.n.t.d;

import java.util.Map;

/**
 * Hands the response object to the listener undecoded, leaving any decoding to the listener.
 */
public class RawResponseRequest extends BaseApiRequest<g_2> {
	public final l_2.b<g_2> listener;
	public Map<String, String> headers;
	public final Map<String, String> params;
	public final a<String, String> extraHeaders;

	public RawResponseRequest(int method, String url,
			a<String, String> params,
			a<String, String> extraHeaders,
			l_2.b<g_2> listener,
			l_2.a errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
		// params arrives as a<String, String> and is stored as a Map, so a must implement Map.
		this.params = params;
		this.extraHeaders = extraHeaders;
		initHeaders();
	}

	@Override
	public l_2<g_2> O(
			g_2 response) {
		return l_2.c(response,
				d.b(response));
	}

	@Override
	public void m(g_2 response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}

	/**
	 * Defaults first, then extraHeaders over them, so an extra header replaces a default with the
	 * same name.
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
	public Map<String, String> w() throws AuthFailureError {
		if (headers != null) {
			return headers;
		}
		return super.w();
	}

	@Override
	public Map<String, String> y() throws AuthFailureError {
		if (params != null) {
			return params;
		}
		return super.y();
	}
}

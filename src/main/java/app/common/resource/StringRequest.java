package app.common.resource;

import com.android.volley.plus.error.AuthFailureError;

import e.f.a;

import g.a.a.n.g_2;
import g.a.a.n.l_2;
import g.a.a.n.t.d;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * Decodes the body as text using the charset name from d.d.
 */
public class StringRequest extends BaseApiRequest<String> {
	public final l_2.b<String> listener;
	public Map<String, String> headers;
	public final Map<String, String> params;
	public final a<String, String> extraHeaders;

	public StringRequest(int method, String url,
			a<String, String> extraHeaders, Map<String, String> params,
			l_2.b<String> listener,
			l_2.a errorListener) {
		super(method, url, errorListener);
		this.params = params;
		this.listener = listener;
		this.extraHeaders = extraHeaders;
		initHeaders();
	}

	@Override
	public l_2<String> O(g_2 response) {
		String parsed = "";
		try {
			parsed = new String(response.b,
					d.d(response.c));
		} catch (UnsupportedEncodingException e) {
			// An unsupported charset name falls back to the platform default, so parsing never
			// yields an error result here.
			parsed = new String(response.b, Charset.defaultCharset());
		}
		return l_2.c(parsed, d.b(response));
	}

	@Override
	public void m(String response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}

	/**
	 * Defaults first, then extraHeaders over them. Must run after extraHeaders is assigned in the
	 * constructor.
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

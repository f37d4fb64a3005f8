package app.common.resource;

import com.android.volley.plus.error.AuthFailureError;
import com.android.volley.plus.error.ParseError;
import com.android.volley.plus.error.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import e.f.a;

import g.a.a.n.g_2;
import g.a.a.n.l_2;
import g.a.a.n.s.b;
import g.a.a.n.t.d;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * The superclass b receives the body and listener. This class adds Gson parsing into clazz, the
 * merged headers and error reporting.
 */
public class GsonListenerRequest<T> extends b<T> {
	public final Class<T> clazz;
	public Map<String, String> headers;
	/**
	 * Separate from the errorListener passed to the constructor, which goes to the superclass.
	 * This one is called only when assigned.
	 */
	public l_2.a errorListener;
	public final a<String, String> extraHeaders;

	public GsonListenerRequest(int method, String url, Class<T> clazz,
			a<String, String> extraHeaders, String requestBody,
			l_2.b<T> listener, l_2.a errorListener) {
		super(method, url, requestBody, listener, errorListener);
		this.clazz = clazz;
		this.extraHeaders = extraHeaders;
		initHeaders();
	}

	@Override
	public l_2<T> O(g_2 response) {
		try {
			String json = new String(response.b,
					d.d(response.c));
			return l_2
					.c(new Gson().fromJson(json, clazz),
							d.b(response));
		} catch (UnsupportedEncodingException e) {
			return l_2.a(new ParseError(e));
		} catch (JsonSyntaxException e) {
			return l_2.a(new ParseError(e));
		}
	}

	public final void initHeaders() {
		if (headers == null) {
			headers = ApiRequest.buildHeaders();
		}
		if (extraHeaders != null) {
			headers.putAll(extraHeaders);
		}
	}

	@Override
	public void l(VolleyError error) {
		// Superclass handling runs first, then the report, then the extra listener.
		super.l(error);
		try {
			// If y() throws AuthFailureError, the report still goes out, with null params.
			NetworkErrorReporter.reportError(error, J(),
					x(), y(), true);
		} catch (AuthFailureError e) {
			NetworkErrorReporter.reportError(error, J(),
					x(), null, true);
		}
		if (errorListener != null) {
			errorListener.d(error);
		}
	}

	@Override
	public Map<String, String> w() throws AuthFailureError {
		if (headers != null) {
			return headers;
		}
		return super.w();
	}
}

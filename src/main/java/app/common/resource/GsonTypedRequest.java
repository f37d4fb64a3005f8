package app.common.resource;

import com.android.volley.plus.error.AuthFailureError;
import com.android.volley.plus.error.ParseError;
import com.android.volley.plus.error.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import e.f.a;

import g.a.a.n.g_2;
import g.a.a.n.l_2;
import g.a.a.n.s.c;
import g.a.a.n.t.d;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Parses the response into clazz with Gson and reports failures. Params and extra headers come
 * from the caller.
 */
public class GsonTypedRequest<T> extends c<T> {
	public final Gson gson = new Gson();
	public final Class<T> clazz;
	public final l_2.b<T> listener;
	public Map<String, String> headers;
	public final Map<String, String> params;
	public final a<String, String> extraHeaders;
	public l_2.a errorListener;

	public GsonTypedRequest(int method, String url, Class<T> clazz,
			a<String, String> extraHeaders, Map<String, String> params,
			l_2.b<T> listener,
			l_2.a errorListener) {
		super(method, url, listener, errorListener);
		this.clazz = clazz;
		this.params = params;
		this.listener = listener;
		this.extraHeaders = extraHeaders;
		initHeaders();
	}

	public GsonTypedRequest(String url,
			a<String, String> extraHeaders,
			l_2.b<T> listener,
			l_2.a errorListener) {
		// Fixes the method argument to 1 and leaves params null, so y() falls back to the
		// superclass.
		super(1, url, listener, errorListener);
		this.clazz = null;
		this.params = null;
		this.listener = listener;
		this.extraHeaders = extraHeaders;
		this.U(false);
		initHeaders();
	}

	@Override
	public l_2<T> O(g_2 response) {
		try {
			String json = new String(response.b,
					d.d(response.c));
			return l_2.c(gson.fromJson(json, clazz),
					d.b(response));
		} catch (UnsupportedEncodingException e) {
			return l_2.a(new ParseError(e));
		} catch (JsonSyntaxException e) {
			return l_2.a(new ParseError(e));
		}
	}

	@Override
	public void l(VolleyError error) {
		// Superclass handling runs first, then the report, then the listener set through
		// setErrorListener.
		super.l(error);
		try {
			// If y() throws AuthFailureError, the report is made with null params.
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
	public void m(T response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}

	/**
	 * Defaults first, then extraHeaders over them, so same-named extras win. Must follow the
	 * extraHeaders assignment.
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
	 * Sets the listener called from l() after the report. The constructor's errorListener goes
	 * only to the superclass.
	 */
	public void setErrorListener(l_2.a errorListener) {
		this.errorListener = errorListener;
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

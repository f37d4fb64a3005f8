package app.api.http;

import com.android.volley.plus.error.AuthFailureError;

import g.a.a.n.l_2;

import java.util.Map;

/**
 * Returns the raw network response which we can cast at runtime. Also passes the headers to be sent
 * to the server
 */
public class RawRequest extends BaseRequest<g.a.a.n.g_2> {

  public final l_2.b<g.a.a.n.g_2> listener;
  public final Map<String, String> params;
  public Map<String, String> headers;

  public RawRequest(int method, String url, e.f.a<String, String> params, e.f.a<String, String> headers,
                    l_2.b<g.a.a.n.g_2> listener, l_2.a errorListener) {

    super(method, url, errorListener);

    this.listener = listener;
    this.params = params;
    // Headers and params are stored as given, not copied.
    this.headers = headers;
  }

  @Override
  public l_2<g.a.a.n.g_2> O(g.a.a.n.g_2 response) {
    // The response is passed on unparsed, with a cache entry from g.a.a.n.t.d.b.
    return l_2.c(response, g.a.a.n.t.d.b(response));
  }

  @Override
  public void m(g.a.a.n.g_2 response) {
    // The listener is null for synchronous requests, so delivery is skipped.
    if (listener != null) {
      listener.onResponse(response);
    }
  }

  @Override
  public Map<String, String> w() throws AuthFailureError {
    return (headers == null) ? super.w() : headers;
  }

  @Override
  public Map<String, String> y() throws AuthFailureError {
    return (params == null) ? super.y() : params;
  }
}

// Stand-in for VolleyPlus (fork) com.android.volley.plus.Request, which has no served package.
// It extends served Volley 1.2.1's Request, which does the real work (queueing, retry, parsing on the
// network thread, delivery on the main thread); this class narrows the checked AuthFailureError to the
// fork's type and delivers errors as the fork's VolleyError.
package com.android.volley.plus;

import com.android.volley.Response;
import com.android.volley.plus.error.AuthFailureError;
import com.android.volley.plus.error.VolleyError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

public abstract class Request<T> extends com.android.volley.Request<T> {

    private Map<String, String> mHeaders;

    public Request(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }

    public Request(String url, Response.ErrorListener listener) {
        super(url, listener);
    }

    /** Headers sent with this request (unless a subclass supplies its own). */
    public void setHeaders(Map<String, String> headers) {
        mHeaders = headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return mHeaders != null ? mHeaders : Collections.<String, String>emptyMap();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    /** A GET request has no body: its params go in the URL's query. */
    @Override
    public String getUrl() {
        String url = super.getUrl();
        Map<String, String> params;
        try {
            params = getMethod() == Method.GET ? getParams() : null;
        } catch (com.android.volley.AuthFailureError e) {
            return url;
        }
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder query = new StringBuilder(url);
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() == null) {
                    continue;
                }
                query.append(separator).append(URLEncoder.encode(param.getKey(), getParamsEncoding()))
                        .append('=').append(URLEncoder.encode(param.getValue(), getParamsEncoding()));
                separator = '&';
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            return super.getBody();
        } catch (AuthFailureError e) {
            throw e;
        } catch (com.android.volley.AuthFailureError e) {
            throw new AuthFailureError(e.getMessage(), e);
        }
    }

    /** Served Volley reports its own error types; they reach {@link #deliverError(VolleyError)}. */
    @Override
    public void deliverError(com.android.volley.VolleyError error) {
        deliverError(VolleyError.from(error));
    }

    /** Passes the error to the error listener given to the constructor. */
    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }
}

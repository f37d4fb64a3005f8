/*
 * Base for the app's Volley requests: caching is switched off at construction. On error it runs
 * the parent delivery, reports the URL, method and params, and then calls an extra error listener
 * that can be set after construction.
 */
package app.common.resource;

import com.android.volley.plus.Request;
import com.android.volley.plus.error.AuthFailureError;
import com.android.volley.plus.error.VolleyError;

public abstract class BaseApiRequest<T> extends Request<T> {
    
    public com.android.volley.Response.ErrorListener responseListener;

    public BaseApiRequest(int method, String url, com.android.volley.Response.ErrorListener listener) {
        super(method, url, listener);
        // ApiRequest.applyRetryPolicy can switch caching back on when a retry policy is set.
        setShouldCache(false);
    }
    
    public void setResponseListener(com.android.volley.Response.ErrorListener listener) {
        this.responseListener = listener;
    }

    // Reports the failed request, then passes the error on to the listener
    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);

        try {
            NetworkErrorReporter.reportError(error, getUrl(), getMethod(), getParams(), true);
        } catch (AuthFailureError e) {
            // getParams can throw AuthFailureError; the report then goes out without params.
            NetworkErrorReporter.reportError(error, getUrl(), getMethod(), null, true);
        }

        if (responseListener != null) {
            responseListener.onErrorResponse(error);
        }
    }
}

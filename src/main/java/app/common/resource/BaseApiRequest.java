package app.common.resource;

import com.android.volley.plus.Request;
import com.android.volley.plus.error.AuthFailureError;
import com.android.volley.plus.error.VolleyError;

public abstract class BaseApiRequest<T> extends Request<T> {
    
    public g.a.a.n.l_2.a responseListener;

    public BaseApiRequest(int method, String url, g.a.a.n.l_2.a listener) {
        super(method, url, listener);
        U(false);
    }
    
    public void setResponseListener(g.a.a.n.l_2.a listener) {
        this.responseListener = listener;
    }

    // Reports the failed request, then passes the error on to the listener
    @Override
    public void l(VolleyError error) {
        super.l(error);

        try {
            NetworkErrorReporter.reportError(error, J(), x(), y(), true);
        } catch (AuthFailureError e) {
            NetworkErrorReporter.reportError(error, J(), x(), null, true);
        }

        // The extra listener is optional, and the error is reported either way.
        if (responseListener != null) {
            responseListener.d(error);
        }
    }
}

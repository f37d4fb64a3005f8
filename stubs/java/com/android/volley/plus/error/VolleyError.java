// Stand-in for VolleyPlus (fork) com.android.volley.plus.error.VolleyError, which has no served package.
// A subclass of served Volley 1.2.1's VolleyError, so Response.error(...) and the listeners take it.
package com.android.volley.plus.error;

import com.android.volley.NetworkResponse;

public class VolleyError extends com.android.volley.VolleyError {

    public VolleyError() {
    }

    public VolleyError(NetworkResponse response) {
        super(response);
    }

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }

    /**
     * The error as this package's type: served Volley's network layer reports its own error
     * classes; a no-connection or parse failure keeps its kind, the others keep response and cause.
     */
    public static VolleyError from(com.android.volley.VolleyError error) {
        if (error == null || error instanceof VolleyError) {
            return (VolleyError) error;
        }
        if (error instanceof com.android.volley.NoConnectionError) {
            return new NoConnectionError(error.getCause());
        }
        if (error instanceof com.android.volley.ParseError) {
            return error.networkResponse != null ? new ParseError(error.networkResponse)
                    : new ParseError(error.getCause());
        }
        if (error.networkResponse != null) {
            VolleyError converted = new VolleyError(error.networkResponse);
            converted.initCause(error);
            return converted;
        }
        return new VolleyError(error.getMessage(), error.getCause() != null ? error.getCause() : error);
    }
}

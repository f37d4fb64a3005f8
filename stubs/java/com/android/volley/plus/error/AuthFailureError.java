// Stand-in for VolleyPlus (fork) com.android.volley.plus.error.AuthFailureError, which has no served package.
// A subclass of served Volley's AuthFailureError, so getHeaders()/getParams()/getBody() may declare it.
package com.android.volley.plus.error;

import com.android.volley.NetworkResponse;

public class AuthFailureError extends com.android.volley.AuthFailureError {

    public AuthFailureError() {
    }

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }

    public AuthFailureError(String message, Exception reason) {
        super(message, reason);
    }
}

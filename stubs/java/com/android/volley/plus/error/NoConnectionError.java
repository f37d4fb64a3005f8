// Stand-in for VolleyPlus (fork) com.android.volley.plus.error.NoConnectionError: no connection could be made.
package com.android.volley.plus.error;

public class NoConnectionError extends VolleyError {

    public NoConnectionError() {
    }

    public NoConnectionError(Throwable reason) {
        super(reason);
    }
}

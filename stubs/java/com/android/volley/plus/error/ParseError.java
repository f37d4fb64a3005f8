// Stand-in for VolleyPlus (fork) com.android.volley.plus.error.ParseError: the response could not be parsed.
package com.android.volley.plus.error;

import com.android.volley.NetworkResponse;

public class ParseError extends VolleyError {

    public ParseError(NetworkResponse response) {
        super(response);
    }

    public ParseError(Throwable cause) {
        super(cause);
    }
}

// Stand-in for VolleyPlus com.android.volley.toolbox.VolleyTickle (no served package): makes a
// RequestTickle over served Volley's HurlStack network and disk cache, and decodes a response body.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestTickle;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class VolleyTickle {

    private static final String DEFAULT_CACHE_DIR = "volley";

    public static RequestTickle newRequestTickle(Context context) {
        File cacheDir = new File(context.getCacheDir(), DEFAULT_CACHE_DIR);
        return new RequestTickle(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
    }

    /** The body as text in the charset of its Content-Type (ISO-8859-1 when none); null without a body. */
    public static String parseResponse(NetworkResponse response) {
        if (response == null || response.data == null) {
            return null;
        }
        try {
            return new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            return new String(response.data);
        }
    }
}

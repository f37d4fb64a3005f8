/*
 * Result of one request, filled by the direct execute path or by the queued listeners.
 */
package app.common.resource;

import com.android.volley.plus.error.VolleyError;

import java.util.Map;

public class ApiResponse<T> {

    public boolean success;
    public T data;
    public int statusCode;
    public String message;
    public VolleyError error;
    public Map<String, String> headers;
}

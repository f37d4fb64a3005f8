package app.api.http;

import com.android.volley.plus.error.VolleyError;

import java.util.Map;

/**
 * Result of a network request: the parsed data, the success flag, the error message, the status
 * code, the response headers and the Volley error, if any.
 */

public class ApiResponse<T> {
  public T data;
  /**
   * HTTP status, -2 for a parse failure, or 0 when no network response exists.
   */
  public int statusCode;
  public boolean success;
  public String errorMessage;
  public Map<String, String> headers;
  public VolleyError error;
}

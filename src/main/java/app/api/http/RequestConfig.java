package app.api.http;

/**
 * Defines the timeout and retry settings for a request.
 */
public class RequestConfig {

  public final int timeoutMs;
  public final boolean retryOnTimeout;
  public final int maxRetries;

  public RequestConfig() {
    // Timeout is 10000 ms; no retries, and retryOnTimeout is off.
    timeoutMs = 10000;
    retryOnTimeout = false;
    maxRetries = 0;
  }
}

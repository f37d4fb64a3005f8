/*
 * Fixed retry settings: ten-second timeout, no retries and no caching, read by
 * ApiRequest.applyRetryPolicy.
 */
package app.common.resource;

public class RetryPolicyConfig {
    public final int timeoutMs;
    public final boolean shouldCache;
    public final int maxRetries;

    public RetryPolicyConfig() {
        timeoutMs = 10000;
        shouldCache = false;
        maxRetries = 0;
    }
}

/*
 * Callback through which queued requests hand back their wrapped ApiResponse.
 */
package app.common.resource;

public interface ResponseListener<T> {
    void onResponse(ApiResponse<T> response);
}

// Stand-in for VolleyPlus com.android.volley.RequestTickle (no served package): runs one request
// synchronously on the calling thread over served Volley 1.2.1's Network and Cache, returns the
// NetworkResponse and still notifies the request's listeners through the delivery.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

public class RequestTickle {

    private final Cache mCache;
    private final Network mNetwork;
    private final ResponseDelivery mDelivery;
    private boolean mCacheInitialized;
    private Request<?> mRequest;
    private Response<?> mResponse;
    private com.android.volley.plus.error.VolleyError mError;

    public RequestTickle(Cache cache, Network network, ResponseDelivery delivery) {
        mCache = cache;
        mNetwork = network;
        mDelivery = delivery;
    }

    public RequestTickle(Cache cache, Network network) {
        this(cache, network, new ExecutorDelivery(new Handler(Looper.getMainLooper())));
    }

    /** The request that {@link #start()} will run. */
    public <T> Request<T> add(Request<T> request) {
        mRequest = request;
        return request;
    }

    public void cancel() {
        if (mRequest != null) {
            mRequest.cancel();
        }
    }

    public Cache getCache() {
        return mCache;
    }

    /**
     * Performs the request; returns its NetworkResponse (status 0 and no data when none came), or
     * null when nothing was added or the request was cancelled.
     */
    public NetworkResponse start() {
        if (mRequest == null) {
            return null;
        }
        mResponse = null;
        mError = null;
        NetworkResponse networkResponse = null;
        try {
            mRequest.addMarker("network-queue-take");
            if (mRequest.isCanceled()) {
                mRequest.finish("network-discard-cancelled");
                return null;
            }
            networkResponse = mNetwork.performRequest(mRequest);
            if (networkResponse.notModified && mRequest.hasHadResponseDelivered()) {
                mRequest.finish("not-modified");
                return networkResponse;
            }
            mResponse = mRequest.parseNetworkResponse(networkResponse);
            mRequest.addMarker("network-parse-complete");
            if (mCache != null && mRequest.shouldCache() && mResponse.cacheEntry != null) {
                if (!mCacheInitialized) {
                    mCache.initialize();
                    mCacheInitialized = true;
                }
                mCache.put(mRequest.getCacheKey(), mResponse.cacheEntry);
                mRequest.addMarker("network-cache-written");
            }
            mRequest.markDelivered();
            mDelivery.postResponse(mRequest, mResponse);
        } catch (VolleyError volleyError) {
            networkResponse = volleyError.networkResponse;
            mError = com.android.volley.plus.error.VolleyError.from(mRequest.parseNetworkError(volleyError));
            mDelivery.postError(mRequest, mError);
        } catch (Exception e) {
            VolleyLog.e(e, "Unhandled exception %s", e.toString());
            mError = new com.android.volley.plus.error.VolleyError(e);
            mDelivery.postError(mRequest, mError);
        }
        if (networkResponse == null) {
            networkResponse = new NetworkResponse(0, null, false, 0, null);
        }
        return networkResponse;
    }

    public Response<?> getResponse() {
        return mResponse;
    }

    /** The error of the last {@link #start()}, or null when it succeeded. */
    public com.android.volley.plus.error.VolleyError getError() {
        return mError;
    }
}

// Stand-in for VolleyPlus com.android.volley.cache.SimpleImageLoader (no served package): served Volley's
// ImageLoader over a queue of its own (disk cache from the ImageCacheParams, a memory cache of decoded
// bitmaps, content/file/resource URIs read locally), with headers for every image request, a
// maximum image size, a placeholder and an optional fade-in when loading into an ImageView.
package com.android.volley.cache;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.LruCache;
import android.widget.ImageView;

import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

public class SimpleImageLoader extends ImageLoader {

    private static final int FADE_IN_TIME_MS = 200;

    private final Resources mResources;
    private final ContentResolver mContentResolver;
    private final RequestQueue mQueue;
    private Map<String, String> mHeaders;
    private Drawable mPlaceHolder;
    private boolean mFadeInImage = true;
    private int mMaxImageWidth;
    private int mMaxImageHeight;

    public SimpleImageLoader(Context context, DiskLruBasedCache.ImageCacheParams imageCacheParams) {
        this(context, newRequestQueue(context, imageCacheParams), imageCacheParams);
    }

    private SimpleImageLoader(Context context, RequestQueue queue, DiskLruBasedCache.ImageCacheParams params) {
        super(queue, new MemoryCache(params.memoryCacheEnabled ? params.memCacheSize : 1));
        mResources = context.getResources();
        mContentResolver = context.getContentResolver();
        mQueue = queue;
        queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && mHeaders != null
                    && request instanceof com.android.volley.plus.Request) {
                ((com.android.volley.plus.Request<?>) request).setHeaders(mHeaders);
            }
        });
    }

    /** Holds back the queued image requests (e.g. while a list is dragged) until resume(). */
    public void pause() {
        mQueue.stop();
    }

    public void resume() {
        mQueue.start();
    }

    private static RequestQueue newRequestQueue(Context context, DiskLruBasedCache.ImageCacheParams params) {
        RequestQueue queue = new RequestQueue(new DiskLruBasedCache(params),
                new LocalUriNetwork(context.getApplicationContext(), new BasicNetwork(new HurlStack())));
        queue.start();
        return queue;
    }

    /** Bitmaps kept in memory, sized in kilobytes. */
    private static final class MemoryCache extends LruCache<String, Bitmap> implements ImageCache {
        MemoryCache(int sizeKb) {
            super(Math.max(1, sizeKb));
        }

        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return Math.max(1, bitmap.getByteCount() / 1024);
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }

    /** Reads content://, file:// and android.resource:// URIs on the device; the rest go to the network. */
    private static final class LocalUriNetwork implements Network {
        private final Context context;
        private final Network network;

        LocalUriNetwork(Context context, Network network) {
            this.context = context;
            this.network = network;
        }

        @Override
        public NetworkResponse performRequest(Request<?> request) throws VolleyError {
            Uri uri = Uri.parse(request.getUrl());
            String scheme = uri.getScheme();
            if (!"content".equals(scheme) && !"file".equals(scheme) && !"android.resource".equals(scheme)) {
                return network.performRequest(request);
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    throw new VolleyError("Could not open " + uri);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new NetworkResponse(200, out.toByteArray(), false, 0, Collections.emptyList());
            } catch (IOException e) {
                throw new VolleyError(e);
            }
        }
    }

    public Resources getResources() {
        return mResources;
    }

    public ContentResolver getContentResolver() {
        return mContentResolver;
    }

    /** Headers sent with every image request of this loader. */
    public void setHeaders(Map<String, String> headers) {
        mHeaders = headers;
    }

    public SimpleImageLoader setFadeInImage(boolean fadeInImage) {
        mFadeInImage = fadeInImage;
        return this;
    }

    public SimpleImageLoader setMaxImageSize(int maxImageWidth, int maxImageHeight) {
        mMaxImageWidth = maxImageWidth;
        mMaxImageHeight = maxImageHeight;
        return this;
    }

    public SimpleImageLoader setMaxImageSize(int maxImageSize) {
        return setMaxImageSize(maxImageSize, maxImageSize);
    }

    /** The placeholder shown while an image loads (-1 for none). */
    public SimpleImageLoader setDefaultDrawable(int defaultPlaceHolderResId) {
        mPlaceHolder = defaultPlaceHolderResId == -1 ? null : mResources.getDrawable(defaultPlaceHolderResId, null);
        return this;
    }

    public int getMaxImageWidth() {
        return mMaxImageWidth;
    }

    public int getMaxImageHeight() {
        return mMaxImageHeight;
    }

    /**
     * Loads the URL into the view: the placeholder first, then the image (faded in when it came from
     * the network). A request still pending for the view's earlier URL is cancelled.
     */
    public ImageContainer get(String requestUrl, final ImageView imageView) {
        Object tag = imageView.getTag();
        ImageContainer previous = tag instanceof ImageContainer ? (ImageContainer) tag : null;
        if (previous != null && requestUrl != null && requestUrl.equals(previous.getRequestUrl())) {
            return previous;
        }
        if (previous != null) {
            previous.cancelRequest();
            imageView.setTag(null);
        }
        if (requestUrl == null) {
            imageView.setImageDrawable(mPlaceHolder);
            return null;
        }
        ImageContainer container = get(requestUrl, new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    imageView.setTag(null);
                    imageView.setImageBitmap(response.getBitmap());
                    if (mFadeInImage && !isImmediate) {
                        imageView.setAlpha(0f);
                        imageView.animate().alpha(1f).setDuration(FADE_IN_TIME_MS);
                    }
                } else {
                    imageView.setImageDrawable(mPlaceHolder);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                imageView.setTag(null);
            }
        }, mMaxImageWidth, mMaxImageHeight, imageView.getScaleType());
        if (container.getBitmap() == null) {
            imageView.setTag(container);
        }
        return container;
    }

    @Override
    protected Request<Bitmap> makeImageRequest(String requestUrl, int maxWidth, int maxHeight,
                                               ImageView.ScaleType scaleType, final String cacheKey) {
        return new com.android.volley.request.ImageRequest(requestUrl, mResources, mContentResolver,
                bitmap -> onGetImageSuccess(cacheKey, bitmap), maxWidth, maxHeight, scaleType,
                Bitmap.Config.RGB_565, error -> onGetImageError(cacheKey, error));
    }
}

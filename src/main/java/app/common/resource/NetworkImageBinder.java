/*
 * Binds a remote image to a NetworkImageView through one process-wide BitmapImageLoader, created
 * lazily with a disk cache and a memory-cache share sized from the heap limit. Each binder holds
 * its url, view, default image and headers. loadImage sets the default image, configures the
 * shared loader from this view and hands both the url and the loader to the view.
 */
package app.common.resource;

import android.content.Context;

import com.priridex.droid.common.network.NetworkImageView;

import androidx.collection.ArrayMap;

import com.android.volley.cache.DiskLruBasedCache;
import com.android.volley.cache.SimpleImageLoader;

public class NetworkImageBinder {

    /**
     * Shared by all binders and public to other classes; initLoader creates it on first need.
     */
    public static BitmapImageLoader sImageLoader;

    public final Context context;
    public final String url;
    public final NetworkImageView imageView;
    public final int defaultImageRes;
    public final ArrayMap<String, String> headers;

    public  NetworkImageBinder(Context context,
                         String url,
                         NetworkImageView imageView,
                         int defaultImageRes,
                         ArrayMap<String, String> headers) {
        this.context = context;
        this.url = url;
        this.imageView = imageView;
        this.defaultImageRes = defaultImageRes;
        this.headers = headers;
        if (sImageLoader == null) {
            initLoader(context);
        }
    }


    public static boolean hasEnoughMemory() {
        return Runtime.getRuntime().maxMemory() > 20971520;
    }

    public static void initLoader(Context context) {
        DiskLruBasedCache.ImageCacheParams imageCache = new DiskLruBasedCache.ImageCacheParams(context, "image_cache_dir");
        // Check if device has enough memory
        // if the app's max memory is over 20MB consider it a good
        imageCache.setMemCacheSizePercent(hasEnoughMemory() ? 0.5f : 0.1f);
        sImageLoader = new BitmapImageLoader(context, imageCache);
    }

    /**
     * The loader is shared, so the max size, fade-in and headers set here apply to every later
     * load until another binder calls this again. Max size is the larger measured side: 300 × 200
     * gives 300, and an unmeasured view gives 0.
     */
    public final BitmapImageLoader createLoader() {
        if (sImageLoader == null) {
            initLoader(context);
        }
        SimpleImageLoader imageLoader = sImageLoader;
        int width = imageView.getMeasuredWidth();
        int height = imageView.getMeasuredHeight();
        imageLoader.setMaxImageSize(largerDimension(width, height));
        imageLoader.setFadeInImage(true);
        imageLoader.setHeaders(headers);
        return sImageLoader;
    }

    public final int largerDimension(int w, int h) {
        return w > h ? w : h;
    }


    /**
     * The default image id is given to the view before the url and loader.
     */
    public void loadImage() {
        imageView.setDefaultImageResId(defaultImageRes);
        imageView.setResetImageUrl(url, createLoader());
    }
}

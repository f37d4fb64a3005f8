package app.common.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.plus.Request;
import com.android.volley.plus.error.VolleyError;

import com.android.volley.cache.DiskLruBasedCache;
import com.android.volley.cache.SimpleImageLoader;

public class BitmapImageLoader extends SimpleImageLoader {


    public BitmapImageLoader(Context context, DiskLruBasedCache.ImageCacheParams imageCache) {
        super(context, imageCache);
    }

    @Override
    public Request<Bitmap> makeImageRequest(String requestUrl, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, final String cacheKey) {
        // Bitmaps are decoded as RGB_565, two bytes per pixel with no alpha channel, which is half
        // the memory of ARGB_8888. Both callbacks carry cacheKey so each result is tied to its
        // request.
        return new ImageRequest2(requestUrl, getResources(), getContentResolver(), bitmap -> cacheBitmap(cacheKey, bitmap),
                maxWidth, maxHeight, scaleType, Bitmap.Config.RGB_565, error -> reportError(cacheKey, error));
    }

    private void cacheBitmap(String cacheKey, Bitmap bitmap) {
        onGetImageSuccess(cacheKey, bitmap);
    }

    private void reportError(String cacheKey, com.android.volley.VolleyError error) {
        onGetImageError(cacheKey, error);
    }
}

package app.common.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.android.volley.plus.Request;
import com.android.volley.plus.error.VolleyError;

import com.android.volley.cache.DiskLruBasedCache;
import com.android.volley.cache.SimpleImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BitmapImageLoader extends SimpleImageLoader {


    public BitmapImageLoader(Context context, DiskLruBasedCache.ImageCacheParams imageCache) {
        super(context, imageCache);
    }

    /** Placeholders by kind (the callers' order), for views that pick one by index. */
    private List<Drawable> placeholders = new ArrayList<>();

    /** When true, every image is decoded center-cropped to the requested size. */
    private boolean cropEnabled;

    public void setPlaceholders(List<Drawable> placeholders) {
        this.placeholders = placeholders;
    }

    public Drawable getPlaceholder(int index) {
        return index >= 0 && index < placeholders.size() ? placeholders.get(index) : null;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    @Override
    public Request<Bitmap> makeImageRequest(String requestUrl, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, final String cacheKey) {
        // Bitmaps are decoded as RGB_565, two bytes per pixel with no alpha channel, which is half
        // the memory of ARGB_8888. Both callbacks carry cacheKey so each result is tied to its
        // request.
        return new ReportingImageRequest(requestUrl, getResources(), getContentResolver(), bitmap -> cacheBitmap(cacheKey, bitmap),
                maxWidth, maxHeight, cropEnabled ? ImageView.ScaleType.CENTER_CROP : scaleType, Bitmap.Config.RGB_565, error -> reportError(cacheKey, error));
    }

    private void cacheBitmap(String cacheKey, Bitmap bitmap) {
        onGetImageSuccess(cacheKey, bitmap);
    }

    private void reportError(String cacheKey, com.android.volley.VolleyError error) {
        onGetImageError(cacheKey, error);
    }

    /**
     * Shows a bitmap the app already holds (e.g. a file it has just stored) in the view, before
     * the image at url can be loaded.
     */
    public void displayBitmap(String url, com.priridex.droid.common.network.NetworkImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}

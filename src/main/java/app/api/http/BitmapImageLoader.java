/*
 * Image loader whose requests decode responses into bitmaps and report each result back to the
 * loader under the request's key. makeImageRequest wires a BitmapRequest to two listeners: one
 * passes the decoded bitmap to onGetImageSuccess, the other passes the error to onGetImageError,
 * both through the static deliver helpers.
 */
package app.api.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.plus.Request;
import com.android.volley.plus.error.VolleyError;

import com.android.volley.Response;
import com.android.volley.cache.DiskLruBasedCache.ImageCacheParams;
import com.android.volley.cache.SimpleImageLoader;

public class BitmapImageLoader extends SimpleImageLoader {

    public BitmapImageLoader(final Context context, final ImageCacheParams imageCache) {
        super(context, imageCache);
    }

    public static void deliverBitmap(final BitmapImageLoader loader, final String key, final Bitmap bitmap) {
        loader.onGetImageSuccess(key, bitmap);
    }

    public static void deliverError(final BitmapImageLoader loader, final String key, final VolleyError error) {
        loader.onGetImageError(key, error);
    }

    @Override
    public Request<Bitmap> makeImageRequest(
            final String imageUrl,
            final int maxWidth,
            final int maxHeight,
            final ImageView.ScaleType scaleType,
            final String key) {
        // RGB_565 stores two bytes per pixel with no alpha channel, half the memory of ARGB_8888
        // but with no transparency.
        return new BitmapRequest(
                imageUrl,
                getResources(),
                getContentResolver(),
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(final Bitmap response) {
                        deliverBitmap(BitmapImageLoader.this, key, response);
                    }
                },
                maxWidth,
                maxHeight,
                scaleType,
                Bitmap.Config.RGB_565,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                        // The base Volley error is converted with VolleyError.from into the
                        // com.android.volley.plus.error type that onGetImageError takes.
                        deliverError(BitmapImageLoader.this, key, VolleyError.from(error));
                    }
                }
        );
    }
}

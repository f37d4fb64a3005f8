package app.common.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.plus.Request;
import com.android.volley.plus.error.VolleyError;

import g.a.a.n.q.b;
import g.a.a.n.q.c;

public class BitmapImageLoader extends c {


    public BitmapImageLoader(Context context, b.a imageCache) {
        super(context, imageCache);
    }

    @Override
    public Request<Bitmap> n(String requestUrl, int maxWidth, int maxHeight, ImageView.ScaleType scaleType, final String cacheKey) {
        // Bitmaps are decoded as RGB_565, two bytes per pixel with no alpha channel, which is half
        // the memory of ARGB_8888. Both callbacks carry cacheKey so each result is tied to its
        // request.
        return new ImageRequest2(requestUrl, m(), j(), bitmap -> cacheBitmap(cacheKey, bitmap),
                maxWidth, maxHeight, scaleType, Bitmap.Config.RGB_565, error -> reportError(cacheKey, error));
    }

    private void cacheBitmap(String cacheKey, Bitmap bitmap) {
        p(cacheKey, bitmap);
    }

    private void reportError(String cacheKey, VolleyError error) {
        o(cacheKey, error);
    }
}

// Stand-in for VolleyPlus com.android.volley.request.ImageRequest (no served package): fetches an image
// (over the network, or from a content://, file:// or android.resource:// URI through the
// SimpleImageLoader's queue) and decodes it no larger than the given size.
package com.android.volley.request;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView.ScaleType;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.plus.Request;
import com.android.volley.plus.error.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;

public class ImageRequest extends Request<Bitmap> {

    private static final int IMAGE_TIMEOUT_MS = 1000;
    private static final int IMAGE_MAX_RETRIES = 2;
    private static final float IMAGE_BACKOFF_MULT = 2f;
    private static final Object DECODE_LOCK = new Object();

    private final Response.Listener<Bitmap> mListener;
    private final Resources mResources;
    private final ContentResolver mContentResolver;
    private final Bitmap.Config mDecodeConfig;
    private final int mMaxWidth;
    private final int mMaxHeight;
    private final ScaleType mScaleType;

    public ImageRequest(String url, Resources resources, ContentResolver contentResolver,
                        Response.Listener<Bitmap> listener, int maxWidth, int maxHeight, ScaleType scaleType,
                        Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        setRetryPolicy(new DefaultRetryPolicy(IMAGE_TIMEOUT_MS, IMAGE_MAX_RETRIES, IMAGE_BACKOFF_MULT));
        mListener = listener;
        mResources = resources;
        mContentResolver = contentResolver;
        mDecodeConfig = decodeConfig;
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        mScaleType = scaleType;
    }

    public Resources getResources() {
        return mResources;
    }

    public ContentResolver getContentResolver() {
        return mContentResolver;
    }

    @Override
    public Priority getPriority() {
        return Priority.LOW;
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        synchronized (DECODE_LOCK) {
            try {
                Bitmap bitmap = decode(response.data);
                if (bitmap == null) {
                    return Response.error(new ParseError(response));
                }
                return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
            } catch (OutOfMemoryError e) {
                return Response.error(new ParseError(e));
            }
        }
    }

    private Bitmap decode(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = mDecodeConfig;
        if (mMaxWidth == 0 && mMaxHeight == 0) {
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int actualWidth = options.outWidth;
        int actualHeight = options.outHeight;
        int desiredWidth = resized(mMaxWidth, mMaxHeight, actualWidth, actualHeight, mScaleType);
        int desiredHeight = resized(mMaxHeight, mMaxWidth, actualHeight, actualWidth, mScaleType);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
        Bitmap temp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (temp != null && (temp.getWidth() > desiredWidth || temp.getHeight() > desiredHeight)) {
            Bitmap scaled = Bitmap.createScaledBitmap(temp, desiredWidth, desiredHeight, true);
            temp.recycle();
            return scaled;
        }
        return temp;
    }

    private static int resized(int maxPrimary, int maxSecondary, int actualPrimary, int actualSecondary, ScaleType scaleType) {
        if (maxPrimary == 0 && maxSecondary == 0) {
            return actualPrimary;
        }
        if (scaleType == ScaleType.FIT_XY) {
            return maxPrimary == 0 ? actualPrimary : maxPrimary;
        }
        if (maxPrimary == 0) {
            double ratio = (double) maxSecondary / (double) actualSecondary;
            return (int) (actualPrimary * ratio);
        }
        if (maxSecondary == 0) {
            return maxPrimary;
        }
        double ratio = (double) actualSecondary / (double) actualPrimary;
        int resized = maxPrimary;
        if (scaleType == ScaleType.CENTER_CROP) {
            if ((resized * ratio) < maxSecondary) {
                resized = (int) (maxSecondary / ratio);
            }
            return resized;
        }
        if ((resized * ratio) > maxSecondary) {
            resized = (int) (maxSecondary / ratio);
        }
        return resized;
    }

    private static int sampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        double ratio = Math.min((double) actualWidth / desiredWidth, (double) actualHeight / desiredHeight);
        float n = 1.0f;
        while ((n * 2) <= ratio) {
            n *= 2;
        }
        return (int) n;
    }

    @Override
    protected void deliverResponse(Bitmap response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}

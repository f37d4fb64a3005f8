// Stand-in for VolleyPlus (fork) com.android.volley.plus.ui.NetworkImageView (no served package):
// served Volley's NetworkImageView (loads the URL through an ImageLoader, default and error images)
// plus a forced reload and a listener told of each bitmap shown.
package com.android.volley.plus.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;

public class NetworkImageView extends com.android.volley.toolbox.NetworkImageView {

    private Response.Listener<Bitmap> mImageListener;

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Drops the current image and request, then loads the URL again even if it is unchanged. */
    public void setResetImageUrl(String url, ImageLoader imageLoader) {
        super.setImageUrl(null, imageLoader);
        super.setImageUrl(url, imageLoader);
    }

    /** Told of every bitmap the view shows. */
    public void setImageListener(Response.Listener<Bitmap> listener) {
        mImageListener = listener;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        if (bitmap != null && mImageListener != null) {
            mImageListener.onResponse(bitmap);
        }
    }
}

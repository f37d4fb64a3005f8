package com.priridex.droid.common.network;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's network image view: an image loaded from a URL through an image loader, with default
 * and error images (VolleyPlus's NetworkImageView).
 */
public class NetworkImageView extends com.android.volley.plus.ui.NetworkImageView {

    public NetworkImageView(Context context) {
        super(context);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

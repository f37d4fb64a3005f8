package com.priridex.droid.common.network.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.priridex.droid.common.network.NetworkImageView;

/**
 * A plain (rectangular) network image view, e.g. for images attached to chat messages.
 */
public class ImageView extends NetworkImageView {

    public ImageView(Context context) {
        super(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

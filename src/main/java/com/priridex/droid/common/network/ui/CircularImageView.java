package com.priridex.droid.common.network.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A network image view shown as a circle, e.g. for patient photos and practice logos.
 */
public class CircularImageView extends BezelImageView {

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

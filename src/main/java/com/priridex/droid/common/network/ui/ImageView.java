package com.priridex.droid.common.network.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A plain (rectangular) image view for images attached to chat messages, which the rows load with
 * Glide. No URL of its own: a network image view would clear Glide's image on its next layout.
 */
public class ImageView extends AppCompatImageView {

    public ImageView(Context context) {
        super(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the image until the row's own load replaces it. */
    public void setDefaultImageResId(int defaultImage) {
        setImageResource(defaultImage);
    }
}

/*
 * A ProgressBar that is always indeterminate. Every constructor chains to the three-argument one,
 * which uses the theme's progressBarStyle unless a style is given.
 */
package com.priridex.droid.common.ui.materialdesign;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The app's circular, indeterminate progress indicator.
 */
public class MaterialProgressBar extends ProgressBar {

    public MaterialProgressBar(Context context) {
        this(context, null);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the XML attributes are applied in super, so layout attributes can't make the
        // bar determinate.
        setIndeterminate(true);
    }
}

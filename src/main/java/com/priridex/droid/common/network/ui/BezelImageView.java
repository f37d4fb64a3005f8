/*
 * Clips a network image to an oval that fills the view inside its padding. onSizeChanged rebuilds
 * the oval path whenever the size changes, and onDraw clips the canvas to that path before letting
 * the parent class draw the image. Before the first size change the path is empty, so the image is
 * drawn unclipped.
 */
package com.priridex.droid.common.network.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.priridex.droid.common.network.NetworkImageView;

/**
 * A network image view whose image shows inside an oval bezel (a circle for a square view), as
 * used for doctor and practice photos.
 */
public class BezelImageView extends NetworkImageView {

    /**
     * Reused across size changes rather than being reallocated on each one.
     */
    private final Path bezelPath = new Path();

    public BezelImageView(Context context) {
        super(context);
    }

    public BezelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BezelImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reset first; otherwise the new oval would be added to the previous one.
        bezelPath.reset();
        // The oval's bounds are the view's bounds minus padding, so a 100 × 100 view with 10 of
        // padding on every side gives a circle of diameter 80.
        bezelPath.addOval(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(),
                h - getPaddingBottom(), Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An empty path would clip everything away, so the image is drawn unclipped instead.
        if (bezelPath.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        // Saving the canvas lets the clip be undone afterward.
        int saveCount = canvas.save();
        canvas.clipPath(bezelPath);
        super.onDraw(canvas);
        // Restores the canvas, so that any drawing after this view is not clipped.
        canvas.restoreToCount(saveCount);
    }
}

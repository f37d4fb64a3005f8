// Stand-in for VolleyPlus (fork) com.android.volley.plus.ui.PhotoView (no served package): a
// NetworkImageView for full-screen photos; with transforms enabled, pinch zooms and dragging pans.
package com.android.volley.plus.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class PhotoView extends NetworkImageView {

    private static final float MAX_SCALE = 8f;

    private final Matrix mMatrix = new Matrix();
    private boolean mFullScreen;
    private boolean mTransformsEnabled;
    private float mScale = 1f;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        super(context);
        initialize(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        mScaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float target = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                        float factor = target / mScale;
                        mScale = target;
                        mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        applyMatrix();
                        return true;
                    }
                });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mScale > 1f) {
                    mMatrix.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /** Whether the photo fills the screen; {@code animate} is accepted for the real signature. */
    public void setFullScreen(boolean fullScreen, boolean animate) {
        mFullScreen = fullScreen;
        setScaleType(fullScreen ? ScaleType.FIT_CENTER : ScaleType.CENTER_CROP);
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    /** Lets pinch and drag zoom and pan the photo; off resets it. */
    public void enableImageTransforms(boolean enable) {
        mTransformsEnabled = enable;
        if (!enable) {
            resetTransformations();
        }
    }

    public void resetTransformations() {
        mScale = 1f;
        mMatrix.reset();
        setImageMatrix(null);
        setScaleType(mFullScreen ? ScaleType.FIT_CENTER : ScaleType.CENTER_CROP);
    }

    private void applyMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            Matrix base = new Matrix(getImageMatrix());
            base.postConcat(mMatrix);
            mMatrix.set(base);
            setScaleType(ScaleType.MATRIX);
        }
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTransformsEnabled) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }
}

/*
 * Draws a dim overlay once into an offscreen bitmap with a transparent circle cut out, paints that
 * bitmap behind its children, and catches taps inside the circle. setHole stores the circle and
 * its click action. setBitmap then paints the current circle into the bitmap, so setHole must come
 * first. onDraw only copies the bitmap, while onTouchEvent reads the same hole fields live.
 */
package com.priridex.droid.common.tooltip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The tooltip's dimmed background with a round hole over the anchor view. A tap inside the hole
 * runs the hole's click action when the hole is clickable.
 */
public class RelativeLayoutWithHole extends RelativeLayout {

    /**
     * Black with alpha 0xB3 (179 of 255), so content under the overlay still shows through,
     * dimmed.
     */
    private static final int DIM_COLOR = 0xB3000000;

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private float holeX;
    private float holeY;
    private float holeRadius;
    private boolean holeClickable;
    private Runnable onHoleClick;

    public RelativeLayoutWithHole(Context context) {
        this(context, null);
    }

    public RelativeLayoutWithHole(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearPaint.setColor(Color.TRANSPARENT);
        // CLEAR sets the covered pixels to fully transparent instead of painting over them, which
        // is what cuts the hole through the dim fill.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // ViewGroups skip onDraw by default; without this the bitmap would never be drawn.
        setWillNotDraw(false);
    }

    /**
     * A radius of 0 draws no hole.
     */
    public void setHole(float x, float y, float radius, boolean clickable, Runnable onHoleClick) {
        this.holeX = x;
        this.holeY = y;
        this.holeRadius = radius;
        this.holeClickable = clickable;
        this.onHoleClick = onHoleClick;
        invalidate();
    }

    /**
     * Draws the dimmed background, width by height pixels, with the hole cut out.
     */
    public void setBitmap(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(DIM_COLOR);
        if (holeRadius > 0) {
            canvas.drawCircle(holeX, holeY, holeRadius, clearPaint);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (holeClickable && onHoleClick != null && holeRadius > 0) {
            float dx = event.getX() - holeX;
            float dy = event.getY() - holeY;
            // Comparing squared distances avoids a square root. For example, with the hole at
            // (100, 100) and radius 50, a touch at (130, 140) gives 900 + 1600 = 2500 ≤ 2500, so a
            // touch on the edge counts as inside.
            if (dx * dx + dy * dy <= holeRadius * holeRadius) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onHoleClick.run();
                }
                // Every event inside the hole is consumed, ACTION_DOWN included, so the gesture's
                // ACTION_UP also reaches this view; only ACTION_UP runs the action.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}

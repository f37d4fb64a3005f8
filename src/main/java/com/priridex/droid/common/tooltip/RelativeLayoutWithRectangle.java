/*
 * Keeps two rectangles, each with an optional click action, paints them into an offscreen dim
 * bitmap in setBitmap, and draws that bitmap under its children. Both rectangles must be set
 * before setBitmap, because onDraw only copies the bitmap. Later changes move the touch areas but
 * not the drawing until setBitmap runs again. onTouchEvent tests the same rectangles to pick an
 * action.
 */
package com.priridex.droid.common.tooltip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The onboarding tooltip's dimmed background: an outline around the anchor and a clear, tappable
 * rectangle over the onboarding target. Each rectangle may have a click action.
 */
public class RelativeLayoutWithRectangle extends RelativeLayout {

    private static final int DIM_COLOR = 0xB3000000;

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF anchorRect = new RectF();
    private final RectF targetRect = new RectF();
    private Runnable onAnchorClick;
    private Runnable onTargetClick;
    private Bitmap bitmap;

    public RelativeLayoutWithRectangle(Context context) {
        this(context, null);
    }

    public RelativeLayoutWithRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // Sets a 2dp stroke in pixels. The stroke is centred on the rectangle's edge, so half of
        // it falls outside the anchor.
        outlinePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    /**
     * Note that height comes before width. For example, x 10, y 20, height 30 and width 40 give
     * the rectangle from (10, 20) to (50, 50).
     */
    public void setAnchorRectangle(int x, int y, int height, int width, Runnable onClick) {
        anchorRect.set(x, y, x + width, y + height);
        onAnchorClick = onClick;
        invalidate();
    }

    public void setTargetRectangle(int x, int y, int height, int width, Runnable onClick) {
        targetRect.set(x, y, x + width, y + height);
        onTargetClick = onClick;
        invalidate();
    }

    /**
     * Draws the dimmed background, width by height pixels, with the target cut out and the
     * anchor outlined.
     */
    public void setBitmap(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(DIM_COLOR);
        canvas.drawRect(targetRect, clearPaint);
        // The outline is drawn after the clear, so where the anchor overlaps the target the
        // outline stays visible over the cleared area.
        canvas.drawRect(anchorRect, outlinePaint);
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
        Runnable action = null;
        // The target is tested first, so a touch where both rectangles overlap runs only the
        // target action. RectF.contains is false for an empty rectangle, so a rectangle that was
        // never set (all zeros) never matches.
        if (onTargetClick != null && targetRect.contains(event.getX(), event.getY())) {
            action = onTargetClick;
        } else if (onAnchorClick != null && anchorRect.contains(event.getX(), event.getY())) {
            action = onAnchorClick;
        }
        if (action != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                action.run();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}

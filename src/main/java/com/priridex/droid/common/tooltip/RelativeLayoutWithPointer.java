package com.priridex.droid.common.tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The tooltip's bubble: a small triangle on its top or bottom edge points at the anchor.
 */
public class RelativeLayoutWithPointer extends RelativeLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float pointerSize;
    private float pointerX;
    private boolean pointerOnTop;

    public RelativeLayoutWithPointer(Context context) {
        this(context, null);
    }

    public RelativeLayoutWithPointer(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointerSize = 10 * context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        setClipChildren(false);
    }

    /**
     * x is relative to this view's left edge; onTop puts the pointer on the top edge, else the
     * bottom.
     */
    public void setPointer(float x, boolean onTop) {
        this.pointerX = x;
        this.pointerOnTop = onTop;
        invalidate();
    }

    /**
     * The pointer is drawn in color; width and height are the display size the bubble lives in.
     */
    public void setBitmap(int width, int height, int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        if (pointerOnTop) {
            path.moveTo(pointerX - pointerSize, 0);
            path.lineTo(pointerX, -pointerSize);
            path.lineTo(pointerX + pointerSize, 0);
        } else {
            float bottom = getHeight();
            path.moveTo(pointerX - pointerSize, bottom);
            path.lineTo(pointerX, bottom + pointerSize);
            path.lineTo(pointerX + pointerSize, bottom);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}

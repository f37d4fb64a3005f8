/*
 * Draws a circular progress indicator: a full background ring with an arc on top whose sweep
 * follows the drawable's level. Both shapes share one stroked Paint. onLevelChange stores the
 * level and asks for a redraw, and draw then paints the ring and the arc, setting the Paint colour
 * before each.
 */
package app.data.source;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;
import com.facebook.drawee.drawable.DrawableUtils;
import com.facebook.drawee.drawable.ProgressBarDrawable;

public class CircularProgressDrawable extends ProgressBarDrawable {

  /**
   * Shared by both draw helpers, and each helper sets its colour before drawing, so after a full
   * draw it holds progressColor.
   */
  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Applied to the Paint only in the constructor, so changing this field later leaves the stroke
   * width as it was.
   */
  public int strokeWidth = 2;

  /**
   * Radius in pixels of both the ring and the arc; it does not depend on the size of the bounds.
   */
  public int radius = 50;

  public int backgroundColor;

  public int progressColor;

  /**
   * Drawable level, normally 0 to 10000, stored by onLevelChange; 10000 draws a full circle.
   */
  public int level;

  public boolean hideWhenEmpty;

  public CircularProgressDrawable(final Context context) {
    this.backgroundColor = ContextCompat.getColor(context, ColorRes.grey_cal);
    this.progressColor = ContextCompat.getColor(context, ColorRes.colorAccent);

    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(Long.valueOf(strokeWidth));
  }

  public final void drawProgressArc(final Canvas canvas, final int angle,
      final int color) {
    this.paint.setColor(color);

    final Rect bounds = getBounds();
    final int centerX = bounds.left + bounds.width() / 2;
    // Centre of the bounds, with integer halving rounding down: a width of 101 from left 0 gives
    // centerX 50.
    final int centerY = bounds.bottom - bounds.height() / 2;

    // The sweep starts at 270°, which is the top, and runs clockwise by level/10000 of a turn, so
    // level 2500 gives 90°, a quarter arc.
    RectF oval =
        new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    // draw oval or arc
    canvas.drawArc(oval, 270, ((float) angle / 10000) * 360, false, paint);
  }

  public final void drawBackgroundCircle(final Canvas canvas, final int color) {
    this.paint.setColor(color);

    final Rect bounds = getBounds();
    final int centerX = bounds.left + bounds.width() / 2;
    final int centerY = bounds.bottom - bounds.height() / 2;
    canvas.drawCircle(centerX, centerY, radius, this.paint);
  }

  @Override public void draw(final Canvas canvas) {
    // With hideWhenEmpty set, level 0 draws nothing at all, not even the background ring.
    if (hideWhenEmpty && level == 0) {
      return;
    }
    // The ring is drawn first so the arc is painted over it.
    drawBackgroundCircle(canvas, backgroundColor);
    drawProgressArc(canvas, level, progressColor);
  }

  @Override public int getOpacity() {
    // Uses whatever colour the shared Paint last held.
    return DrawableUtils.getOpacityFromColor(this.paint.getColor());
  }

  @Override public void setAlpha(final int alpha) {
    this.paint.setAlpha(alpha);
  }

  @Override public void setColorFilter(ColorFilter colorFilter) {
    this.paint.setColorFilter(colorFilter);
  }

  @Override public boolean onLevelChange(final int level) {
    this.level = level;
    invalidateSelf();
    // Returning true tells the Drawable framework that the level change altered how it looks.
    return true;
  }
}

/*
 * Draws a drawable divider after each item of a RecyclerView driven by a LinearLayoutManager.
 * getItemOffsets reserves room after every item: the divider's intrinsic height when vertical, or
 * its width when horizontal. onDraw paints the divider into that gap for each attached child,
 * asking getOrientation for the direction on every call. The four public inset fields trim or
 * shift the painted bounds but never change the reserved space.
 */
package app.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

/**
 * {@link RecyclerView.ItemDecoration} that can be used in
 * a RecyclerView in the orientation of your choice that uses a given drawable as a divider between items.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
  public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

  public Drawable divider;
  public int leftInset, topInset, rightInset, bottomInset;

  /**
   * Default divider will be used
   */
  public DividerItemDecoration(Context context) {
    // ATTRS has one entry, so index 0 reads the theme's listDivider. The array is recycled only
    // after the drawable has been taken from it.
    final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
    divider = styledAttributes.getDrawable(0);
    styledAttributes.recycle();
  }

  /**
   * Custom divider will be used
   */
  public DividerItemDecoration(Context context, int dividerResId) {
    divider = ContextCompat.getDrawable(context, dividerResId);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int orientation = getOrientation(parent);
    if (orientation == LinearLayoutManager.VERTICAL) {
      // The divider is dereferenced without a null check, so it must resolve to a drawable.
      // Example: a 2 px tall divider in a vertical list adds 2 px below every item, the last one
      // included.
      outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    } else {
      outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(c, parent, state);

    int orientation = getOrientation(parent);
    if (orientation == LinearLayoutManager.VERTICAL) {
      drawVerticalDivider(c, parent);
    } else {
      drawHorizontalDivider(c, parent);
    }
  }

  public final void drawHorizontalDivider(Canvas canvas, RecyclerView parent) {
    // Here the top and bottom insets trim the divider's vertical extent inside the parent padding,
    // while left and right act only as clamping limits.
    int top = parent.getPaddingTop() + topInset;
    int bottom = parent.getHeight() - parent.getPaddingBottom() - bottomInset;

    final int left = parent.getPaddingLeft();
    final int right = parent.getWidth() - parent.getPaddingRight();
    final int childCount = parent.getChildCount();

    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // The start is the child's right edge plus its margin, clamped to the left padding, then
      // shifted by leftInset. The end is capped at right and pulled in by rightInset.
      final int bottomX = Math.max(left, child.getRight() + params.rightMargin) + leftInset;
      final int topX = Math.min(right, bottomX + divider.getIntrinsicWidth()) - rightInset;
      divider.setBounds(bottomX, top, topX, bottom);
      divider.draw(canvas);
    }
  }

  public void drawVerticalDivider(Canvas canvas, RecyclerView parent) {
    int left = parent.getPaddingLeft() + leftInset;
    int right = parent.getWidth() - parent.getPaddingRight() - rightInset;

    final int top = parent.getPaddingTop();
    final int bottom = parent.getHeight() - parent.getPaddingBottom();
    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // Example: child bottom 100, bottomMargin 4, topInset 3 gives bottomY 107. With a divider
      // height of 2 and bottomInset 1, topY is min(bottom, 109) - 1 = 108.
      final int bottomY = Math.max(top, child.getBottom() + params.bottomMargin) + topInset;
      final int topY = Math.min(bottom, bottomY + divider.getIntrinsicHeight()) - bottomInset;
      divider.setBounds(left, bottomY, right, topY);
      divider.draw(canvas);
    }
  }

  /**
   * Any LinearLayoutManager subclass passes the cast, and any other manager type becomes
   * IllegalStateException. A null manager passes the cast and fails with NullPointerException
   * instead.
   */
  public int getOrientation(RecyclerView parent) {
    try {
      return ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
    } catch (ClassCastException e) {
      throw new IllegalStateException("DividerDecoration can only be used with a LinearLayoutManager.", e);
    }
  }

  /**
   * Only leftInset has a setter; the other insets are set through their public fields.
   */
  public void setLeftInset(int leftInset) {
    this.leftInset = leftInset;
  }
}

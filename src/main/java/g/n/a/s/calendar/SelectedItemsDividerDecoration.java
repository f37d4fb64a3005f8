/*
 * RecyclerView decoration that adds space and a divider only after items whose adapter positions
 * are listed in positions. getItemOffsets reserves the divider's intrinsic height below an item in
 * vertical layouts, or its intrinsic width to the right otherwise. drawVerticalDivider paints the
 * divider into that gap for each visible child whose adapter position matches. Drawing for the
 * other orientation stays with DividerItemDecoration, as do the drawable and the insets.
 */
package g.n.a.s.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ui.DividerItemDecoration;
import app.res3.AppDrawables;

import java.util.List;

/**
 * Draws a horizontal divider below each of the selected items
 */
public class SelectedItemsDividerDecoration extends DividerItemDecoration {

    /**
     * Stores the caller's list itself, so changes made to it later are seen on the next layout and
     * draw.
     */
    public List<Integer> positions;

    public SelectedItemsDividerDecoration(Context context, List<Integer> positions) {
        super(context, AppDrawables.divider_horizontal_thick);
        this.positions = positions;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // A view without an adapter position gets the value -1. It then matches only if -1 is in
        // the list. For items that do not match, outRect is left as passed in.
        int position = parent.getChildAdapterPosition(view);

        if (positions.contains(position)) {
            if (getOrientation(parent) == LinearLayoutManager.VERTICAL)
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            else
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void drawVerticalDivider(Canvas canvas, RecyclerView parent) {
        // The divider spans the padded width, narrowed by the left and right insets.
        int left = parent.getPaddingLeft() + leftInset;
        int right = parent.getWidth() - parent.getPaddingRight() - rightInset;
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            // Match by position as in getItemOffsets, not by child index
            if (positions.contains(parent.getChildAdapterPosition(child))) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                        child.getLayoutParams();

                // Worked example: child bottom 200, bottomMargin 4, top padding 0 and topInset 2
                // give dividerTop 206. A divider height of 3, bottom limit 1000 and bottomInset 1
                // then give dividerBottom min(1000, 209) - 1 = 208.
                int dividerTop = Math.max(top, child.getBottom() + params.bottomMargin) + topInset;
                int dividerBottom = Math.min(bottom, dividerTop + divider.getIntrinsicHeight()) - bottomInset;
                divider.setBounds(left, dividerTop, right, dividerBottom);
                divider.draw(canvas);
            }
        }
    }
}

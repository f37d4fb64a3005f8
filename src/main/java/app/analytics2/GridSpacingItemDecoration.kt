/*
 * Sets item offsets for a two-column RecyclerView grid. Outer edges get the activity horizontal
 * margin, and left-column items get a gap on their right. The first row gets the outer vertical
 * margin on top and the last row gets it at the bottom. Every other item gets the item margin
 * below it, and getAdapterItemCount tells which row is last.
 */
package app.analytics2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources3.Dimen

internal class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // Two columns: even positions are on the left, odd positions on the right.
        if (position % 2 == 0) {
            outRect.left = view.context.resources.getDimensionPixelSize(Dimen.activity_horizontal_margin)
            outRect.right =
                    view.context.resources.getDimensionPixelSize(Dimen.recycler_view_grid_item_margin_vertical)
        } else {
            outRect.right = view.context.resources.getDimensionPixelSize(Dimen.activity_horizontal_margin)
        }

        // Positions 0 and 1 make up the first row.
        if (position == 0 || position == 1) {
            outRect.top = view.context.resources.getDimensionPixelSize(Dimen.activity_vertical_margin)
        }

        // This is 0 when no adapter is attached.
        val totalCount = parent.getAdapterItemCount()
        val lastIndex = totalCount - 1
        val secondLastIndex = totalCount - 2

        // The bottom of all items should have margin.
        outRect.bottom =
                view.context.resources.getDimensionPixelSize(Dimen.recycler_view_grid_item_margin_vertical)

        // Items in the last row get the outer vertical margin at the bottom.
        if (totalCount % 2 == 0) {
            // With 6 items, indices 4 and 5 form the full last row, so both get the outer bottom
            // margin.
            if (position == lastIndex || position == secondLastIndex) {
                outRect.bottom =
                        view.context.resources.getDimensionPixelSize(Dimen.activity_vertical_margin)
            }
        } else {
            // With 5 items, index 4 sits alone in the last row, so only it gets the outer bottom
            // margin and index 3 keeps the item margin.
            if (position == lastIndex) {
                outRect.bottom =
                        view.context.resources.getDimensionPixelSize(Dimen.activity_vertical_margin)
            }
        }
    }
}

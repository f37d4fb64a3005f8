/*
 * Replaces the layout manager's smooth scroll with one driven by a private scroller whose speed
 * per pixel is set by screen density, so the same physical distance takes about the same time on
 * any screen. smoothScrollToPosition builds a new scroller on each call, gives it the target
 * position and hands it to startSmoothScroll.
 */
package com.priridex.feature.chats.sendbird.utils

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SmoothScrollingLinearLayoutManager : LinearLayoutManager {

    constructor(
        context: Context?,
        orientation: Int,
        reverseLayout: Boolean,
    ) : super(
        context,
        orientation,
        reverseLayout,
    )

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Customised Smooth Scroller
     */
    private class TopSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return super.computeScrollVectorForPosition(targetPosition)
        }

        // The result is milliseconds per pixel, divided by density so it scales with the screen:
        // at 480 dpi, 100 / 480 ≈ 0.21 ms per pixel, so 1000 px take about 208 ms.
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // The smaller the value, the faster the scrolling speed
            return SLOW_DOWN / displayMetrics.densityDpi
        }

        companion object {
            private const val SLOW_DOWN = 100f
        }
    }

    /**
     * Only the target position is set on the new scroller, and the state argument is not used.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val linearSmoothScroller = TopSmoothScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}

package com.priridex.droid.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that can block horizontal drags in one or both directions. A listener decides this
 * from the raw screen point of the touch that began the gesture.
 */
public class PhotoViewPager extends ViewPager {
    public float lastTouchX;
    public float rawDownX;
    public float rawDownY;
    /**
     * -1 means no pointer is tracked. Before the first ACTION_DOWN it holds 0, not -1.
     */
    public int activePointerId;
    public InterceptListener interceptListener;

    public PhotoViewPager(Context context) {
        super(context);
        init();
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean disableLeftScroll = false;
        boolean disableRightScroll = false;
        if (interceptListener != null) {
            // check what kind of scrolls are disabled
            InterceptType interceptType = interceptListener.resolveInterceptType(rawDownX, rawDownY);
            disableLeftScroll = interceptType == InterceptType.BOTH || interceptType == InterceptType.LEFT;
            disableRightScroll = interceptType == InterceptType.BOTH || interceptType == InterceptType.RIGHT;
        }

        final int action = MotionEventCompat.getActionMasked(ev);

        // Reset before the switch, so a later MOVE without a new DOWN skips the blocking checks.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            // Release the drag.
            activePointerId = -1;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Nothing disabled. return super.onInterceptTouchEvent(ev)
                if (!disableLeftScroll && !disableRightScroll) {
                    break;
                }
                // No active pointer to track
                if (activePointerId == -1) {
                    break;
                }
                // Find the index of the active pointer and fetch its position
                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
                final float x = MotionEventCompat.getX(ev, pointerIndex);
                // Returning false keeps the event from being intercepted, so the pager never
                // starts dragging. lastTouchX still advances, so each check compares against the
                // last event only.
                if (disableLeftScroll && disableRightScroll) {
                    // disable both scroll, that is, no move
                    lastTouchX = x;
                    return false;
                }
                // x rising means the finger moves right, which is the direction treated as a left
                // scroll here.
                if (disableLeftScroll && x > lastTouchX) {
                    // disable left scroll and move dir is left, that is, no move
                    lastTouchX = x;
                    return false;
                }
                if (disableRightScroll && x < lastTouchX) {
                    // disable right scroll and move dir is right, that is, no move
                    lastTouchX = x;
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                rawDownX = ev.getRawX();
                rawDownY = ev.getRawY();
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerUpIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev, pointerUpIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerUpIndex == 0 ? 1 : 0;
                    lastTouchX = MotionEventCompat.getX(ev, newPointerIndex);
                    activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                }
                break;
        }
        // Every other case gets the normal ViewPager interception.
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnInterceptTouchListener(InterceptListener interceptListener) {
        this.interceptListener = interceptListener;
    }

    public enum InterceptType {
        NONE, LEFT, RIGHT, BOTH
    }

    public interface InterceptListener {

        InterceptType resolveInterceptType(float x, float y);
    }
}

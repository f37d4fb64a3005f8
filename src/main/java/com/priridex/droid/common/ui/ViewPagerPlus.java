/*
 * ViewPager that reports a leftward swipe past its last page to a listener. The down position is
 * recorded in onInterceptTouchEvent, and the up position in onTouchEvent. If the finger moved left
 * by more than a third of the display width while the last page is current, onSwipeOut is called.
 * Both overrides still pass every event on to ViewPager.
 */
package com.priridex.droid.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerPlus extends ViewPager {

  public float touchDownX;
  public float touchUpX;
  /**
   * The value 200 is replaced in both constructors by a third of the display width.
   */
  public int swipeThreshold = 200;
  public OnSwipeOutListener swipeOutListener;

  public interface OnSwipeOutListener {

    void onSwipeOut();
  }

  public ViewPagerPlus(Context context) {
    super(context);
    setDistance(context);
  }

  public ViewPagerPlus(Context context, AttributeSet attrs) {
    super(context, attrs);
    setDistance(context);
  }

  private void setDistance(Context context) {
    DisplayMetrics displayMetrics = new DisplayMetrics();

    WindowManager windowManager =
        (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

    windowManager.getDefaultDisplay().getMetrics(displayMetrics);

    int width = displayMetrics.widthPixels;
    // Integer division drops the remainder. For example, a width of 1080 gives 360, and 1000 gives
    // 333.
    swipeThreshold = Math.round(width / 3);
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    final float x = ev.getX();
    switch (ev.getAction()) {
    case MotionEvent.ACTION_DOWN:
      // The down position is recorded here, because ViewPager sees the down event in this method
      // before its children do.
      touchDownX = x;
      break;
    }
    return super.onInterceptTouchEvent(ev);
  }

  public void setOnSwipeOutListener(OnSwipeOutListener swipeOutListener) {
    this.swipeOutListener = swipeOutListener;
  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    final float x = ev.getX();
    switch (ev.getAction()) {

    case MotionEvent.ACTION_UP:
      touchUpX = x;
      // For example, down at 900 and up at 400 is a 500 px leftward move, which is more than a 360
      // px threshold.
      if (touchDownX > touchUpX) {
        if (Math.abs(touchUpX - touchDownX) > swipeThreshold) {
          // The listener fires only on the last page, when the swipe would go past the end.
          if (getCurrentItem() == getAdapter().getCount() - 1) {
            if (swipeOutListener != null) {
              swipeOutListener.onSwipeOut();
            }
          }
        }
      }
      break;
    }
    return super.onTouchEvent(ev);
  }
}

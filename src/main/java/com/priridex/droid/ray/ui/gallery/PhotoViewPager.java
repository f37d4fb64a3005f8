/*
 * A ViewPager that installs, from both constructors, a transformer that fades and shrinks the
 * outgoing right-hand page in place, and that reports no interception when the base class throws
 * IllegalArgumentException.
 */
package com.priridex.droid.ray.ui.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.viewpager.widget.ViewPager;

public class PhotoViewPager extends ViewPager {


    public PhotoViewPager(Context context) {
        super(context);
        initPageTransformer();
    }

    public final void initPageTransformer() {

        final float MIN_SCALE = 0.7f;
        // Passing true draws pages last to first, which puts the left page over the one fading
        // beneath it.
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {

                // Only pages in [0, 1) are animated; all others are reset so that a reused page
                // keeps no earlier fade or scale.
                if (position < 0 || position >= 1) {

                    page.setTranslationX(0);
                    page.setAlpha(1);
                    page.setScaleX(1);
                    page.setScaleY(1);

                } else {

                    // Pages leaving to the right stay in place while fading out and shrinking.
                    float scaleFactor = Math.max(0, 1 - (position) * (1 - MIN_SCALE));

                    // Offsetting by -position times the width cancels the slide; at position 0.5,
                    // a 1000-pixel page gets -500, alpha 0.5 and scale 1 - 0.5 * 0.3 = 0.85.
                    page.setTranslationX(-position * page.getWidth());
                    page.setAlpha(Math.max(0, 1 - position));
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);
                }


            }
        });
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPageTransformer();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }
}

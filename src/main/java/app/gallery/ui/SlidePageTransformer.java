package app.gallery.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import e.i.o.v;

public class SlidePageTransformer implements ViewPager.j_2 {

    @Override
    public void a(final View page, float position) {
        final int width = page.getWidth();
        // Pages off screen on either side get 0.
        if (position < -1f) {
            v.s0(page, 0f);
        } else if (position <= 0f) {
            v.s0(page, 1f);
            v.L0(page, 0f);
            v.H0(page, 1f);
            v.I0(page, 1f);
        } else if (position <= 1f) {
            v.s0(page, 1f - position);
            v.L0(page, width * -position);
            // The scale falls linearly from 1 at position 0 to 0.75 at position 1; at 0.5 it is
            // 0.875.
            final float scaleValue = 0.75f + (1 - Math.abs(position)) * 0.25f;
            v.H0(page, scaleValue);
            v.I0(page, scaleValue);
        } else {
            v.s0(page, 0f);
        }
    }
}

/*
 * ViewPager page transformer: pages at or left of centre are shown normally. The page to the right
 * stays in place while it fades and scales between full size and 75%, and pages more than one
 * width away are hidden.
 */
package app.gallery.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.ViewCompat;

public class SlidePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(final View page, float position) {
        final int width = page.getWidth();
        if (position < -1f) {
            ViewCompat.setAlpha(page, 0f);
        } else if (position <= 0f) {
            ViewCompat.setAlpha(page, 1f);
            ViewCompat.setTranslationX(page, 0f);
            ViewCompat.setScaleX(page, 1f);
            ViewCompat.setScaleY(page, 1f);
        } else if (position <= 1f) {
            ViewCompat.setAlpha(page, 1f - position);
            // A translation of minus position times width cancels the normal slide, so the page
            // stays put; position 0.5 gives alpha 0.5, scale 0.875 and a shift of half the width.
            ViewCompat.setTranslationX(page, width * -position);
            final float scaleValue = 0.75f + (1 - Math.abs(position)) * 0.25f;
            ViewCompat.setScaleX(page, scaleValue);
            ViewCompat.setScaleY(page, scaleValue);
        } else {
            ViewCompat.setAlpha(page, 0f);
        }
    }
}

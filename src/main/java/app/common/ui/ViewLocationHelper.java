package app.common.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Helper to track the size of a view to locate its original location
 */

public class ViewLocationHelper extends AnimationUtils {

    /**
     * offsetY stays 0 until the first global layout callback fires after trackViewHeight.
     */
    public static final Interpolator interpolator = new FastOutSlowInInterpolator();
    public int offsetY;

    /**
     * The activity argument is ignored.
     */
    public ViewLocationHelper(Activity activity) {
    }

    public static ViewLocationHelper create(Activity activity){
        return new ViewLocationHelper(activity);
    }


    /**
     * Return if the animation utils helper is supported or not
     */
    public static boolean isSupported(){
        return isJellyBeanOrLater();
    }

    public static boolean isJellyBeanOrLater(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }


    /**
     * Track the view height and assign it, to show our reveal animation
     * starting from the correct center
     */
    public void trackViewHeight(final View view) {
        // Only a live observer accepts listeners, so nothing is registered on a dead one.
        final ViewTreeObserver treeObserver = view.getViewTreeObserver();
        if (treeObserver.isAlive()) {
            treeObserver
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself after the first layout, so later size
                            // changes do not update offsetY.
                            offsetY = view.getHeight();
                            if (isSupported()) {
                                // removeOnGlobalLayoutListener exists from JELLY_BEAN on. Earlier
                                // releases only offer the deprecated removeGlobalOnLayoutListener.
                                view.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            } else {
                                view.getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            }

                        }
                    });
        }
    }


    /**
     * Builds a bundle with the center of the view, shifted down by the tracked height.
     */
    public Bundle buildLocationBundle(View v) {
        Bundle bundle = new Bundle();
        int[] extraBundleXY = new int[2];
        // Example: x 100, width 50 gives 125. y 200, height 40, offsetY 60 gives 200 + 20 + 60 =
        // 280. getX and getY include any translation.
        extraBundleXY[0] = (int) v.getX() + v.getWidth() / 2;
        extraBundleXY[1] = (int) v.getY() + v.getHeight()/2  + offsetY;
        bundle.putIntArray("extra_bundle_xy", extraBundleXY);
        return bundle;
    }

}

/*
 * Slides two views vertically in opposite directions and back again, flipping shared state on each
 * call. animateTranslation toggles shown. It then either moves from up by its own height and to
 * down by its own height, or returns both views to translation 0. Both animations run together
 * over the platform's short animation duration.
 */
package app.common.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Transition animation between two views
 */

public class SlideTransitionHelper {
    /**
     * Starts false, so the first successful call slides the views out. It flips only when the
     * activity check passes.
     */
    public boolean shown = false;
    public Context context;

    public SlideTransitionHelper(Context context) {
        this.context = context;
    }

    /**
     * Toggles both views between being slid out vertically and their original position.
     * @param act Activity
     * @param from View slid up by its own height
     * @param to View slid down by its own height
     */
    public void animateTranslation(final Activity act, final View from, final View to) {
        if(act!=null && !act.isFinishing()){
            shown = !shown;
            ObjectAnimator fromAnimator = null, toAnimator = null;
            AnimatorSet animatorSet = new AnimatorSet();

            // Heights are read when the call runs, so a view not yet laid out has height 0 and
            // does not move. Example: a 200 px tall from ends at -200, and an 80 px tall to ends
            // at +80.
            if (shown) {
                toAnimator = ObjectAnimator.ofFloat(to,
                        "translationY", to.getHeight()).setDuration(
                        context.getResources().getInteger(
                                android.R.integer.config_shortAnimTime));
                fromAnimator = ObjectAnimator.ofFloat(from,
                        "translationY", -from.getHeight()).setDuration(
                        context.getResources().getInteger(
                                android.R.integer.config_shortAnimTime));
            } else {
                // The targets are absolute, so both views return to their layout position from
                // whatever offset they had reached.
                toAnimator = ObjectAnimator.ofFloat(to,
                        "translationY", 0).setDuration(context.getResources().
                        getInteger(android.R.integer.config_shortAnimTime));
                fromAnimator = ObjectAnimator.ofFloat(from,
                        "translationY", 0).setDuration(context.getResources().
                        getInteger(android.R.integer.config_shortAnimTime));
            }

            // Every callback here is empty, so the listener has no effect on the animation.
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animatorSet.playTogether(toAnimator, fromAnimator);
            animatorSet.start();
        }
    }
}

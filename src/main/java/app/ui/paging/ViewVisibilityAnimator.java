/*
 * Slides registered views out of sight over their top or bottom edge and back in by animating
 * translationY. Each view carries its own visible flag and mode in view tags, set by addView and
 * read by animateViews, so hide and show only animate views whose flag differs. A view not yet
 * laid out is animated after the next pre-draw pass, when its height is known.
 */
package app.ui.paging;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewCompat;

import app.res3.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class ViewVisibilityAnimator {

    // Modes passed to addView: slide out over the top or the bottom edge.
    private static final int MODE_COLLAPSE_TOP = 0;
    private static final int MODE_COLLAPSE_BOTTOM = 1;
    private static final long ANIMATION_DURATION = 200L;

    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Created on the first addView call. While it is null, show and hide do nothing.
     */
    private List<View> views;

    /**
     * mode should be MODE_COLLAPSE_TOP or MODE_COLLAPSE_BOTTOM. The view is recorded as visible
     * without being moved.
     */
    public void addView(View view, int mode) {
        if (views == null) {
            views = new ArrayList<>(2);
        }
        view.setTag(ResourceIds.TAG_VIEW_VISIBILITY, true);
        view.setTag(ResourceIds.TAG_VIEW_MODE, mode);
        views.add(view);
    }

    public void hide() {
        animateViews(false, false);
    }

    public void show() {
        animateViews(true, false);
    }

    /**
     * force animates regardless of the stored flag and skips waiting for a height, which the
     * deferred pre-draw path relies on.
     */
    public final void animateViews(final boolean visible, boolean force) {
        if (views != null) {
            for (final View view : views) {
                boolean isVisible = (boolean) view.getTag(ResourceIds.TAG_VIEW_VISIBILITY);
                if (isVisible != visible || force) {
                    view.setTag(ResourceIds.TAG_VIEW_VISIBILITY, visible);
                    final int height = view.getHeight();
                    // The flag is updated before deferring, and the return leaves the loop, so
                    // views after this one wait for the forced pass, which then animates every
                    // view. If the observer is not alive, the view is animated at once with height
                    // 0, so only its margin counts.
                    if (height == 0 && !force) {

                        // if the height is not yet set, wait for the next draw pass to get the height so we can
                        // perform the animation
                        final ViewTreeObserver vto = view.getViewTreeObserver();
                        if (vto.isAlive()) {
                            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    // The observer fetched earlier may have been replaced since,
                                    // so the current one is looked up before removing the
                                    // listener.
                                    ViewTreeObserver currentVto = view.getViewTreeObserver();
                                    if (currentVto.isAlive()) {
                                        currentVto.removeOnPreDrawListener(this);
                                    }
                                    animateViews(visible, true);
                                    // Returning true lets the pending draw go ahead.
                                    return true;
                                }
                            });
                            return;
                        }
                    }

                    int translation = 0;

                    // In bottom mode, a 48px view with an 8px bottom margin moves down 56 to hide
                    // and back to 0 to show. Top mode moves up by height plus top margin to hide.
                    // Showing in top mode leaves translation at 0, as does any other mode.
                    if ((int) view.getTag(ResourceIds.TAG_VIEW_MODE) == MODE_COLLAPSE_BOTTOM) {
                        translation = visible ? 0 : height + getBottomMargin(view);
                    } else if ((int) view.getTag(ResourceIds.TAG_VIEW_MODE) == MODE_COLLAPSE_TOP && !visible) {
                        translation = -height - getTopMargin(view);
                    }
                    // The animation runs from the view's current translation to the target.
                    ViewPropertyAnimatorCompat translateAnimator = ViewCompat.animate(view);
                    translateAnimator.setInterpolator(interpolator);
                    translateAnimator.setDuration(ANIMATION_DURATION);
                    translateAnimator.translationY(translation);
                }
            }
        }
    }

    /**
     * Views whose layout params carry no margins count as margin 0. getTopMargin does the same for
     * the top edge.
     */
    public final int getBottomMargin(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) params).bottomMargin;
        }
        return 0;
    }

    public final int getTopMargin(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) params).topMargin;
        }
        return 0;
    }
}

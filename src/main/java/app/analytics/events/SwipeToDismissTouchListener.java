/*
 * A touch listener that lets the user drag a view sideways. A drag past half the view's width, or
 * a fast enough fling, slides the view off, shrinks its height and reports it through
 * DismissCallback. setCallback and setView must be called before touches arrive, because
 * ACTION_DOWN calls canDismiss and every branch uses the view and the cached system constants. A
 * VelocityTracker exists only from a down on a dismissable token to the matching up or cancel;
 * move, up and cancel do nothing while it is null. Drag state is reset after each gesture.
 */
package app.analytics.events;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToDismissTouchListener implements View.OnTouchListener {

    public interface DismissCallback {
        /**
         * Called to determine whether the given token can be dismissed.
         */
        boolean canDismiss(Object token);

        /**
         * Called when a view has been dismissed by swiping.
         */
        void onDismiss(View view, Object token);
    }

    // Cached ViewConfiguration and system-wide constant values
    public int slop;
    /**
     * setView sets this to the system minimum times 16, so slow flicks do not count as flings.
     */
    public int minFlingVelocity;
    public int maxFlingVelocity;
    public long animationDuration;

    // Fixed properties
    public Context context;
    public View view;
    public Object token;
    public DismissCallback callback;
    public int viewWidth = 1; // 1 and not 0 to prevent dividing by zero

    // Transient properties
    public float downX;
    public float downY;
    public boolean swiping;
    /**
     * Set to plus or minus slop and subtracted from the drag, so the view does not jump by the
     * slop distance when swiping starts.
     */
    public int swipeOffset;
    public VelocityTracker velocityTracker;
    /**
     * Holds the last horizontal drag distance. It is added to each event's x before handling and
     * reset to 0 at the end of a gesture.
     */
    public float translationX;

    /**
     * Constructs a new swipe-to-dismiss touch listener.
     */
    public SwipeToDismissTouchListener(Context context) {
        this.context = context;

    }

    public SwipeToDismissTouchListener setCallback(DismissCallback callback) {
        this.callback = callback;
        return this;
    }

    public SwipeToDismissTouchListener setToken(Object token) {
        this.token = token;
        return this;
    }


    public SwipeToDismissTouchListener setView(View view) {
        ViewConfiguration vc = ViewConfiguration.get(this.context);
        slop = vc.getScaledTouchSlop();
        // Shifting left by 4 multiplies by 16, so a system minimum of 50 becomes 800 pixels per
        // second.
        minFlingVelocity = vc.getScaledMinimumFlingVelocity() << 4;
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        animationDuration = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.view = view;
        return this;
    }

    /**
     * Called on each frame of the height animation to apply the current int value as the view's
     * layout height.
     */
    private void updateHeight(ViewGroup.LayoutParams lp, ValueAnimator va) {
        lp.height = (int) va.getAnimatedValue();
        view.setLayoutParams(lp);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled = false;
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP && !this.swiping
                && !view.isClickable()) {
            view.performClick();
        }
        motionEvent.offsetLocation(translationX, 0);

        // viewWidth starts at 1, so the real width is read on the first touch and read again while
        // the view still reports less than 2.
        if (viewWidth < 2) {
            viewWidth = this.view.getWidth();
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = motionEvent.getRawX();
                downY = motionEvent.getRawY();
                if (this.callback.canDismiss(this.token)) {
                    this.velocityTracker = VelocityTracker.obtain();
                    this.velocityTracker.addMovement(motionEvent);
                }
                // Returning false lets the view keep its own handling of the down event until a
                // swipe starts.
                handled = false;
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }

                float deltaX = motionEvent.getRawX() - downX;
                velocityTracker.addMovement(motionEvent);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // Halving uses integer division. With viewWidth 400, a 250-pixel drag to the right
                // dismisses to the right, while a 150-pixel drag falls through to the fling test.
                if (Math.abs(deltaX) > viewWidth / 2 && this.swiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX && this.swiping) {
                    // dismiss only if flinging in the same direction as dragging
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    // The direction comes from the velocity's sign, which the check above has
                    // already made agree with the drag direction.
                    dismissRight = velocityTracker.getXVelocity() > 0;
                }
                if (dismiss) {
                    // dismiss
                    this.view.animate()
                            .translationX(dismissRight ? viewWidth : -viewWidth)
                            .alpha(0)
                            .setDuration(this.animationDuration)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    finishDismiss();
                                }
                            });
                } else if (this.swiping) {
                    // cancel
                    this.view.animate()
                            .translationX(0)
                            .alpha(1)
                            .setDuration(this.animationDuration)
                            .setListener(null);
                }
                // Clearing the tracker and the drag state ends the gesture, so later moves are
                // ignored until the next dismissable down.
                velocityTracker.recycle();
                velocityTracker = null;
                translationX = 0;
                downX = 0;
                downY = 0;
                this.swiping = false;

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null) {
                    break;
                }

                velocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - downX;
                float deltaY = motionEvent.getRawY() - downY;
                // A move starts swiping only when it passes the slop and is at least twice as
                // horizontal as vertical. With slop 16 and dx 40, a dy of 15 qualifies and a dy of
                // 25 does not.
                if (Math.abs(deltaX) > slop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    this.swiping = true;
                    swipeOffset = (deltaX > 0) ? slop : -slop;
                    // Cancel the view's own touch handling
                    this.view.getParent().requestDisallowInterceptTouchEvent(true);
                    // A cancel copy of the event makes the view drop its own press or click
                    // handling, and it keeps the pointer index bits of the original action.
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            (motionEvent.getActionIndex()
                                    << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    this.view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (this.swiping) {
                    translationX = deltaX;
                    this.view.setTranslationX(deltaX - swipeOffset);
                    // Alpha fades linearly with the drag distance and is clamped to the range 0 to
                    // 1. A 100-pixel drag on a 400-pixel view gives 0.75.
                    this.view.setAlpha(Math.max(0f, Math.min(1f,
                            1f - Math.abs(deltaX) / viewWidth)));
                    handled = true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }

                // A cancelled gesture always animates back to rest, even if no swipe had started.
                this.view.animate()
                        .translationX(0)
                        .alpha(1)
                        .setDuration(this.animationDuration)
                        .setListener(null);
                velocityTracker.recycle();
                velocityTracker = null;
                translationX = 0;
                downX = 0;
                downY = 0;
                this.swiping = false;
                break;
            }
        }

        return handled;
    }

    public final void finishDismiss() {
        ViewGroup.LayoutParams lp = this.view.getLayoutParams();
        final int originalHeight = this.view.getHeight();

        // The height shrinks from its current value to 1 over the short animation time before the
        // callback runs.
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(this.animationDuration);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the dismissal is reported, alpha, translation and height return to their
                // values from before the swipe, so the view displays normally if it stays in the
                // layout.
                callback.onDismiss(view, token);
                view.setAlpha(1f);
                view.setTranslationX(0);
                lp.height = originalHeight;
                view.setLayoutParams(lp);
            }
        });

        animator.addUpdateListener(animation -> updateHeight(lp, animation));
        animator.start();
    }

}

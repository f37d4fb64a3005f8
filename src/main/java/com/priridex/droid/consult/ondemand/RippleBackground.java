/*
 * Draws expanding, fading circles behind its children as a pulsing ripple. init reads the styled
 * attributes and adds the configured number of centred circle views. It then builds one
 * AnimatorSet in which every circle scales from 1 to the scale factor and fades from opaque to
 * clear, each starting a fixed delay after the one before. startRipple shows the circles and
 * starts the set, and stopRipple cancels it; the shared animating flag makes repeated starts do
 * nothing. Each circle draws with the paint and strokeWidth fields set in init.
 */
package com.priridex.droid.consult.ondemand;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

import app.chat.ColorRes;
import app.chat.Dimen;
import app.core.main.chat.StyleableIds;

import java.util.ArrayList;

@SuppressWarnings({"ConstantConditions", "WeakerAccess", "MagicNumber"})
public class RippleBackground extends RelativeLayout {
    public ArrayList<RippleCircle> rippleViews = new ArrayList<>();
    public boolean animating;
    public AnimatorSet animatorSet;
    public float strokeWidth;
    public Paint paint;

    // This constructor skips init, so there are no circles and animatorSet stays null; startRipple
    // then does nothing.
    public RippleBackground(Context context) {
        super(context);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // The layout preview also skips setup and keeps animatorSet null.
        if (isInEditMode()) return;

        if (attrs == null) {
            throw new IllegalArgumentException("Attributes should be provided to this view,");
        }
        Resources resources = getResources();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.RippleBackground);

        // Defaults for missing attributes: white color, the default stroke width, the dialog
        // button minimum width as radius, 3000 ms, 4 circles, scale 2 and type 0, which is filled.
        int rippleColor = typedArray.getColor(StyleableIds.RippleBackground_rb_color,
                ResourcesCompat.getColor(resources, ColorRes.white, null));
        strokeWidth = typedArray.getDimension(StyleableIds.RippleBackground_rb_strokeWidth,
                resources.getDimension(Dimen.default_stroke_width));
        float rippleRadius = typedArray.getDimension(StyleableIds.RippleBackground_rb_radius,
                resources.getDimension(Dimen.button_dialog_minimum_width));
        int rippleDurationTime = typedArray.getInt(StyleableIds.RippleBackground_rb_duration, 3000);
        int rippleAmount = typedArray.getInt(StyleableIds.RippleBackground_rb_rippleAmount, 4);
        float rippleScale = typedArray.getFloat(StyleableIds.RippleBackground_rb_scale, 2f);
        int rippleType = typedArray.getInt(StyleableIds.RippleBackground_rb_type, 0);
        typedArray.recycle();

        // Spacing between circle start times. With the defaults, 3000 / 4 = 750 ms, so circles
        // start at 0, 750, 1500 and 2250 ms and stay evenly spread as they repeat.
        int rippleDelay = rippleDurationTime / rippleAmount;

        paint = new Paint();
        paint.setAntiAlias(true);
        // The paint's stroke width comes from its own dimension; the strokeWidth field only sets
        // the view size and the drawn radius.
        paint.setStrokeWidth(resources.getDimension(Dimen.consult_ondemand_ripple_stroke_width));

        if (rippleType == 0) {
            // The filled type zeroes strokeWidth, so the view size and circle radius come from the
            // radius alone.
            strokeWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }

        paint.setColor(rippleColor);

        // Each circle view is a square of 2 × (radius + strokeWidth) per side, centred in the
        // layout; for example, radius 100 px and stroke 4 px give 208 px.
        LayoutParams params = new LayoutParams((int) (2 * (rippleRadius + strokeWidth)),
                (int) (2 * (rippleRadius + strokeWidth)));
        params.addRule(CENTER_IN_PARENT, TRUE);

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        ArrayList<Animator> animatorList = new ArrayList<>();
        for (int i = 0; i < rippleAmount; i++) {
            RippleCircle rippleCircle = new RippleCircle(getContext());
            addView(rippleCircle, params);
            rippleViews.add(rippleCircle);
            // ObjectAnimator turns ScaleX, ScaleY and Alpha into the matching View setters. All
            // three share one delay and duration, so a circle grows and fades in step.
            final ObjectAnimator scaleXAnimator = ObjectAnimator
                    .ofFloat(rippleCircle, "ScaleX", 1.0f, rippleScale);
            scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleXAnimator.setStartDelay(i * rippleDelay);
            scaleXAnimator.setDuration(rippleDurationTime);
            animatorList.add(scaleXAnimator);
            final ObjectAnimator scaleYAnimator = ObjectAnimator
                    .ofFloat(rippleCircle, "ScaleY", 1.0f, rippleScale);
            scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
            scaleYAnimator.setStartDelay(i * rippleDelay);
            scaleYAnimator.setDuration(rippleDurationTime);
            animatorList.add(scaleYAnimator);
            final ObjectAnimator alphaAnimator = ObjectAnimator
                    .ofFloat(rippleCircle, "Alpha", 1.0f, 0.0f);
            alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimator.setStartDelay(i * rippleDelay);
            alphaAnimator.setDuration(rippleDurationTime);
            animatorList.add(alphaAnimator);
        }

        // The set starts all animators together, and each one's own start delay staggers the
        // circles.
        animatorSet.playTogether(animatorList);
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startRipple() {
        // This check blocks a second start while running, and any start when init never built the
        // set.
        if (!isAnimating() && animatorSet != null) {
            for (RippleCircle rippleCircle : rippleViews) {
                rippleCircle.setVisibility(VISIBLE);
            }
            animatorSet.start();
            animating = true;
        }
    }

    public void stopRipple() {
        if (animatorSet != null) {
            // Cancelling leaves the circles visible at their current scale and alpha.
            animatorSet.cancel();
        }
        animating = false;
    }

    public class RippleCircle extends View {
        public RippleCircle(Context context) {
            super(context);
            // Circles start invisible so nothing shows before startRipple.
            this.setVisibility(INVISIBLE);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The smaller side keeps the circle inside a non-square view, and the radius is
            // reduced by strokeWidth, which is 0 for the filled type.
            int radius = Math.min(getWidth(), getHeight()) / 2;
            canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
        }
    }
}

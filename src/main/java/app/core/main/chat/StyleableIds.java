/*
 * Exposes the RippleBackground styleable: the int array of attribute ids passed to
 * obtainStyledAttributes, and the indexes used to read each rb_ attribute from the TypedArray that
 * call returns.
 */
package app.core.main.chat;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StyleableIds {
    /**
     * The field refers to the same array object as R.styleable.RippleBackground, not a copy.
     */
    public static final int[] RippleBackground = R.styleable.RippleBackground;
    /**
     * For example, typedArray.getColor(RippleBackground_rb_color, fallback) reads rb_color at this
     * index.
     */
    public static final int RippleBackground_rb_color = R.styleable.RippleBackground_rb_color;
    public static final int RippleBackground_rb_duration = R.styleable.RippleBackground_rb_duration;
    public static final int RippleBackground_rb_radius = R.styleable.RippleBackground_rb_radius;
    public static final int RippleBackground_rb_rippleAmount = R.styleable.RippleBackground_rb_rippleAmount;
    public static final int RippleBackground_rb_scale = R.styleable.RippleBackground_rb_scale;
    public static final int RippleBackground_rb_strokeWidth = R.styleable.RippleBackground_rb_strokeWidth;
    public static final int RippleBackground_rb_type = R.styleable.RippleBackground_rb_type;

    private StyleableIds() {
    }
}

/*
 * Copies thirteen color resource ids from R.color under their own names. These are ids, not color
 * values, so callers still have to resolve them through the resources before drawing.
 */
package app.chat;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ColorRes {
    public static final int black = R.color.black;
    public static final int colorAccent = R.color.colorAccent;
    public static final int colorAccentLight = R.color.colorAccentLight;
    public static final int colorButtonNormalDisabled = R.color.colorButtonNormalDisabled;
    public static final int colorNegative = R.color.colorNegative;
    public static final int colorPositive = R.color.colorPositive;
    /**
     * colorTextDisabled and colorButtonNormalDisabled are distinct entries, and each field maps to
     * exactly one R.color name.
     */
    public static final int colorTextDisabled = R.color.colorTextDisabled;
    public static final int colorTextPrimary = R.color.colorTextPrimary;
    public static final int colorTextPrimaryInverse = R.color.colorTextPrimaryInverse;
    public static final int colorTextSecondary = R.color.colorTextSecondary;
    public static final int cool_grey = R.color.cool_grey;
    public static final int orange_yellow = R.color.orange_yellow;
    public static final int white = R.color.white;

    /**
     * The private constructor keeps this class a holder of constants only.
     */
    private ColorRes() {
    }
}

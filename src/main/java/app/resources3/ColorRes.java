package app.resources3;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ColorRes {
    public static final int colorTextNegative = R.color.colorTextNegative;
    public static final int colorTextPositive = R.color.colorTextPositive;
    public static final int colorTextSecondary = R.color.colorTextSecondary;
    public static final int steel = R.color.steel;
    public static final int white = R.color.white;

    private ColorRes() {
    }
}

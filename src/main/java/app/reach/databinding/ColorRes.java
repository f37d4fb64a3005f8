package app.reach.databinding;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ColorRes {
    public static final int colorTextNegative = R.color.colorTextNegative;
    public static final int colorTextPositive = R.color.colorTextPositive;

    private ColorRes() {
    }
}

package app.data.source;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ColorRes {
    public static final int colorAccent = R.color.colorAccent;
    public static final int grey_cal = R.color.grey_cal;

    private ColorRes() {
    }
}

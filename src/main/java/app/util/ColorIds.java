package app.util;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ColorIds {
    public static final int colorAccent = R.color.colorAccent;

    private ColorIds() {
    }
}

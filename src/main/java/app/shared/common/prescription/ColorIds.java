package app.shared.common.prescription;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ColorIds {
    public static final int red_cancel = R.color.red_cancel;

    private ColorIds() {
    }
}

package app.res2;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class TooltipColors {
    public static final int colorTextDisabled = R.color.colorTextDisabled;

    private TooltipColors() {
    }
}

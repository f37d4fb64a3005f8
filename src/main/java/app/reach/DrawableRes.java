package app.reach;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class DrawableRes {
    public static final int vc_cross_color_negative = R.drawable.vc_cross_color_negative;
    public static final int vc_done_open_system_color_positive = R.drawable.vc_done_open_system_color_positive;

    private DrawableRes() {
    }
}

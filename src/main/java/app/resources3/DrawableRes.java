package app.resources3;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class DrawableRes {
    public static final int bg_border_color_pale_grey = R.drawable.bg_border_color_pale_grey;
    public static final int bg_border_color_purple = R.drawable.bg_border_color_purple;
    public static final int bg_border_color_solid_green = R.drawable.bg_border_color_solid_green;
    public static final int ic_home_transactions = R.drawable.ic_home_transactions;

    private DrawableRes() {
    }
}

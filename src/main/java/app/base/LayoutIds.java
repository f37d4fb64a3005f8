package app.base;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    public static final int ic_status_bar_icon = R.drawable.ic_status_bar_icon;

    private LayoutIds() {
    }
}

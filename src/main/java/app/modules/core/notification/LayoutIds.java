package app.modules.core.notification;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    public static final int dialog_banner = R.layout.dialog_banner;

    private LayoutIds() {
    }
}

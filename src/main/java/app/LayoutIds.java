package app;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    public static final int layout_congratulate = R.layout.layout_congratulate;

    private LayoutIds() {
    }
}

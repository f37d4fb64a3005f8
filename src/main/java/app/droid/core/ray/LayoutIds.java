package app.droid.core.ray;

import com.priridex.droid.R;

/** Layout ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    public static final int activity_near_expiry = R.layout.activity_near_expiry;

    private LayoutIds() {
    }
}

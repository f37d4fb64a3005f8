package app.modules.core.medicine;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    public static final int container = R.id.container;

    private ViewIds() {
    }
}

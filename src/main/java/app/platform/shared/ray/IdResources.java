package app.platform.shared.ray;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class IdResources {
    public static final int toolbar_button = R.id.toolbar_button;

    private IdResources() {
    }
}

package app;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringResources {
    public static final int ray_practice_setup_done = R.string.ray_practice_setup_done;

    private StringResources() {
    }
}

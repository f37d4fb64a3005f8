package app.library.core.file.cache;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    public static final int getCacheDir = R.id.getCacheDir;

    private ViewIds() {
    }
}

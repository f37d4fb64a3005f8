package app.lib.data.file.storage;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    public static final int getStorageDir = R.id.getStorageDir;

    private ViewIds() {
    }
}

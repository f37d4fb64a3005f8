package app.main.base.clinic;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringResources {
    public static final int adding_picture = R.string.adding_picture;
    public static final int downloading = R.string.downloading;
    public static final int no_network_connection = R.string.no_network_connection;
    public static final int ok = R.string.ok;
    public static final int storage_permission_revoked = R.string.storage_permission_revoked;

    private StringResources() {
    }
}

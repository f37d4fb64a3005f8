package app.reach;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringResources {
    public static final int request_fail = R.string.request_fail;
    public static final int request_sent = R.string.request_sent;

    private StringResources() {
    }
}

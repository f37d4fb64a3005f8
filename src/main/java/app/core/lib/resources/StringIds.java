package app.core.lib.resources;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringIds {
    public static final int label_more = R.string.label_more;

    private StringIds() {
    }
}

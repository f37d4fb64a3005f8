package app.base.core.clinic;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringIds {
    public static final int test = R.plurals.test;

    private StringIds() {
    }
}

package app.core.common.module;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringIds {
    public static final int ordered_lab_test = R.plurals.ordered_lab_test;
    public static final int test = R.plurals.test;

    private StringIds() {
    }
}

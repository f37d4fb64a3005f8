package app.droid.core.ray;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringIds {
    public static final int no_of_days = R.plurals.no_of_days;

    private StringIds() {
    }
}

package app.base.core.ray;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringResources {
    public static final int block_calendar = R.string.block_calendar;
    public static final int set_reminder = R.string.set_reminder;

    private StringResources() {
    }
}

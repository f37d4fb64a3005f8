package app.main.core.medicine;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringResources {
    public static final int loading = R.string.loading;
    public static final int medicine_dashboard_title = R.string.medicine_dashboard_title;
    public static final int medicine_no_data = R.string.medicine_no_data;
    public static final int no_internet = R.string.no_internet;
    public static final int retry = R.string.retry;

    private StringResources() {
    }
}

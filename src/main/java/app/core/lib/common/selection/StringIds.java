package app.core.lib.common.selection;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringIds {
    public static final int choose_country = R.string.choose_country;
    public static final int choose_practice_facility = R.string.choose_practice_facility;
    public static final int selected_facilities = R.string.selected_facilities;
    public static final int selected_facility = R.string.selected_facility;

    private StringIds() {
    }
}

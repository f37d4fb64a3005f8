package app.core.lib.common.selection;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    public static final int apps_header = R.id.apps_header;
    public static final int country_selection_isd = R.id.country_selection_isd;
    public static final int country_selection_name = R.id.country_selection_name;
    public static final int disable_overlay = R.id.disable_overlay;
    public static final int plus_button = R.id.plus_button;
    public static final int tag_count = R.id.tag_count;
    public static final int tag_title = R.id.tag_title;

    private ViewIds() {
    }
}

package app.shared.core.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    public static final int consult_dashboard_ll = R.id.consult_dashboard_ll;
    public static final int consult_dashboard_tabs_tl = R.id.consult_dashboard_tabs_tl;
    public static final int consult_dashboard_viewpager = R.id.consult_dashboard_viewpager;
    public static final int toolbar_message_action = R.id.toolbar_message_action;
    public static final int toolbar_search = R.id.toolbar_search;

    private ViewIds() {
    }
}

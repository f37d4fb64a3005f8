/*
 * Ten layout ids for the reach dashboard, detail and subscription lists, each equal to the
 * R.layout field of the same name; the private constructor keeps the class from being
 * instantiated.
 */
package app.reach.databinding;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ReachLayoutIds {
    public static final int activity_reach_dashboard = R.layout.activity_reach_dashboard;
    public static final int activity_reach_detail = R.layout.activity_reach_detail;
    public static final int layout_reach_detail_selector = R.layout.layout_reach_detail_selector;
    public static final int layout_reach_detail_stats = R.layout.layout_reach_detail_stats;
    public static final int layout_reach_graph = R.layout.layout_reach_graph;
    public static final int layout_widget_reach = R.layout.layout_widget_reach;
    public static final int layout_widget_reach_stats = R.layout.layout_widget_reach_stats;
    /**
     * The three subscription layouts sit beside the reach ones here; because they are plain R ids,
     * any package that imports this holder can inflate them.
     */
    public static final int list_item_bottom_sheet_subscription = R.layout.list_item_bottom_sheet_subscription;
    public static final int list_item_subscription_header = R.layout.list_item_subscription_header;
    public static final int list_item_subscription_item = R.layout.list_item_subscription_item;

    private ReachLayoutIds() {
    }
}

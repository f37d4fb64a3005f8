/*
 * Nineteen view ids for the reach screens, each equal to the R.id of the same name, so
 * findViewById through this class and through R finds the same view. The private constructor keeps
 * the class a holder of constants only.
 */
package app.reach.databinding;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ReachViewIds {
    public static final int btn_get_reach = R.id.btn_get_reach;
    public static final int button_connection_retry = R.id.button_connection_retry;
    public static final int container_promo_reach = R.id.container_promo_reach;
    public static final int container_widget = R.id.container_widget;
    public static final int image_view_clinic_down_arrow = R.id.image_view_clinic_down_arrow;
    public static final int reach_dashboard_practice_switcher = R.id.reach_dashboard_practice_switcher;
    public static final int reach_dashboard_recycler_view = R.id.reach_dashboard_recycler_view;
    public static final int reach_detail_subscription_switcher = R.id.reach_detail_subscription_switcher;
    public static final int reach_widget_container = R.id.reach_widget_container;
    public static final int subscriptions_list_item_layout = R.id.subscriptions_list_item_layout;
    public static final int text_view_practice_label = R.id.text_view_practice_label;
    public static final int text_view_zone_keyword = R.id.text_view_zone_keyword;
    /**
     * findViewById with one of the toolbar ids returns the first matching view in the hierarchy it
     * is called on, since an R.id may appear in more than one layout.
     */
    public static final int toolbar = R.id.toolbar;
    /**
     * This is the same R.id.toolbar_button as app.platform.shared.ray.IdResources.toolbar_button.
     */
    public static final int toolbar_button = R.id.toolbar_button;
    public static final int toolbar_subtitle = R.id.toolbar_subtitle;
    public static final int toolbar_title = R.id.toolbar_title;
    public static final int tv_label_get_reach_request_sent = R.id.tv_label_get_reach_request_sent;
    public static final int tv_label_reach_requested = R.id.tv_label_reach_requested;
    public static final int view_all_subscription_button = R.id.view_all_subscription_button;

    /**
     * Private, so no instance exists; every member is a static constant.
     */
    private ReachViewIds() {
    }
}

/*
 * Gives layout ids for the cashless settings and transaction dashboard screens and their parts
 * under fixed names, each copying the R.layout entry with the same name.
 */
package app.resources3;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    public static final int activity_cashless_settings = R.layout.activity_cashless_settings;
    public static final int fragment_transaction_dashboard = R.layout.fragment_transaction_dashboard;
    public static final int layout_add_note = R.layout.layout_add_note;
    /**
     * The four layout_bottom_sticky* ids share a prefix but are separate layouts: the plain one,
     * the container, and the prime_state and steps variants each map to their own R.layout entry.
     */
    public static final int layout_bottom_sticky = R.layout.layout_bottom_sticky;
    public static final int layout_bottom_sticky_container = R.layout.layout_bottom_sticky_container;
    public static final int layout_bottom_sticky_prime_state = R.layout.layout_bottom_sticky_prime_state;
    public static final int layout_bottom_sticky_steps = R.layout.layout_bottom_sticky_steps;
    public static final int layout_offer_view_with_add_budget = R.layout.layout_offer_view_with_add_budget;
    public static final int layout_transaction_dashboard_stats = R.layout.layout_transaction_dashboard_stats;
    public static final int list_item_progress_footer_data_binding = R.layout.list_item_progress_footer_data_binding;
    public static final int list_item_transaction_lead = R.layout.list_item_transaction_lead;
    public static final int list_item_transaction_stat = R.layout.list_item_transaction_stat;

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private LayoutIds() {
    }
}

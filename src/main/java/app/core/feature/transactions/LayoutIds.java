/*
 * Gives layout resource ids fixed names in this package. Each field holds the int of the
 * same-named R.layout entry, which inflation and setContentView take. The fields are independent,
 * sorted alphabetically, and copied straight from R. The class is final with only a private
 * constructor, so it is never instantiated and holds nothing but these static constants.
 */
package app.core.feature.transactions;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    /**
     * Field names match the R.layout names exactly. Renaming or removing a layout file makes its
     * line fail to compile here, which flags every name that must change with it.
     */
    public static final int activity_appointment_detail = R.layout.activity_appointment_detail;
    public static final int activity_call_detail = R.layout.activity_call_detail;
    public static final int activity_cashless_settings = R.layout.activity_cashless_settings;
    public static final int activity_filter = R.layout.activity_filter;
    public static final int activity_prime_purchase_flow = R.layout.activity_prime_purchase_flow;
    public static final int activity_raise_dispute = R.layout.activity_raise_dispute;
    public static final int activity_transaction_dashboard = R.layout.activity_transaction_dashboard;
    public static final int activity_transaction_onboarding = R.layout.activity_transaction_onboarding;
    public static final int bottom_sheet_call_support = R.layout.bottom_sheet_call_support;
    public static final int fragment_filter_detail = R.layout.fragment_filter_detail;
    public static final int fragment_filter_list = R.layout.fragment_filter_list;
    public static final int fragment_io_approval = R.layout.fragment_io_approval;
    public static final int fragment_report_export = R.layout.fragment_report_export;
    public static final int fragment_transaction_dashboard = R.layout.fragment_transaction_dashboard;
    public static final int item_select_disputor_reason = R.layout.item_select_disputor_reason;
    public static final int layout_add_note = R.layout.layout_add_note;
    /**
     * The layout_bottom_sticky entries are five separate layouts, each with its own id. Choosing
     * the right one for a given state happens outside this class, which only supplies the numbers.
     */
    public static final int layout_bottom_sticky = R.layout.layout_bottom_sticky;
    public static final int layout_bottom_sticky_container = R.layout.layout_bottom_sticky_container;
    public static final int layout_bottom_sticky_prime_state = R.layout.layout_bottom_sticky_prime_state;
    public static final int layout_bottom_sticky_steps = R.layout.layout_bottom_sticky_steps;
    public static final int layout_offer_view_with_add_budget = R.layout.layout_offer_view_with_add_budget;
    public static final int layout_transaction_dashboard_stats = R.layout.layout_transaction_dashboard_stats;
    public static final int list_item_transaction_lead = R.layout.list_item_transaction_lead;
    public static final int list_item_transaction_stat = R.layout.list_item_transaction_stat;

    /**
     * Only this private constructor exists, so the class has no instances. Code reaches the ids
     * only through the static fields above.
     */
    private LayoutIds() {
    }
}

package app.res3;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds2 {
    public static final int activity_congratulations = R.layout.activity_congratulations;
    public static final int activity_selection = R.layout.activity_selection;
    public static final int fragment_invoice_item_select_discount = R.layout.fragment_invoice_item_select_discount;
    public static final int treatment_custom_discount_grid_item = R.layout.treatment_custom_discount_grid_item;
    public static final int treatment_tax_discount_grid_item = R.layout.treatment_tax_discount_grid_item;
    public static final int bottom_sheet_event = R.layout.bottom_sheet_event;
    public static final int event_item = R.layout.event_item;
    public static final int fragment_practice_details = R.layout.fragment_practice_details;
    public static final int layout_benefits = R.layout.layout_benefits;
    public static final int list_item_single_choice_selection = R.layout.list_item_single_choice_selection;
    public static final int doctor_item_bottomsheet = R.layout.doctor_item_bottomsheet;
    public static final int item_select_generic = R.layout.item_select_generic;
    public static final int layout_bottom_sheet_title = R.layout.layout_bottom_sheet_title;
    public static final int list_item_multi_choice_selection = R.layout.list_item_multi_choice_selection;
    public static final int disable_permission_dialog_view = R.layout.disable_permission_dialog_view;
    public static final int activity_add_edit = R.layout.activity_add_edit;
    public static final int activity_promo = R.layout.activity_promo;
    public static final int fragment_promo = R.layout.fragment_promo;
    public static final int activity_subscription_renew = R.layout.activity_subscription_renew;
    public static final int fragment_selection = R.layout.fragment_selection;
    public static final int item_filter_doctor = R.layout.item_filter_doctor;

    private LayoutIds2() {
    }
}

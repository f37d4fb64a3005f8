/*
 * Gives the app's code fixed names for layout resource ids. Each field copies the id of the
 * R.layout entry with the same name, so inflating by a name from here gives the same layout as
 * inflating by R. The names span appointments, invoices and payments, prescriptions, patients,
 * practices and subscriptions, along with their list items, headers and footers. Fields sit on
 * both sides of the private constructor, and that placement has no effect, because no initializer
 * reads another field of this class.
 */
package app.res3;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds2 {
    /**
     * The activity, fragment and item layouts of one area sit next to each other, as
     * activity_instant and list_item_instant_appointment do, and reordering the fields changes no
     * value.
     */
    public static final int activity_instant = R.layout.activity_instant;
    public static final int layout_caller_id = R.layout.layout_caller_id;
    public static final int list_item_instant_appointment = R.layout.list_item_instant_appointment;
    public static final int activity_congratulations = R.layout.activity_congratulations;
    public static final int activity_selection = R.layout.activity_selection;
    public static final int activity_cancel_payments = R.layout.activity_cancel_payments;
    public static final int item_payment = R.layout.item_payment;
    public static final int fragment_invoice_item_select_discount = R.layout.fragment_invoice_item_select_discount;
    public static final int treatment_custom_discount_grid_item = R.layout.treatment_custom_discount_grid_item;
    public static final int treatment_tax_discount_grid_item = R.layout.treatment_tax_discount_grid_item;
    public static final int bottom_sheet_event = R.layout.bottom_sheet_event;
    public static final int event_item = R.layout.event_item;
    public static final int fragment_practice_details = R.layout.fragment_practice_details;
    public static final int layout_benefits = R.layout.layout_benefits;
    /**
     * list_item_single_choice_selection here and list_item_multi_choice_selection further down map
     * to two separate R.layout entries, so switching between them swaps the whole layout.
     */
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
    /**
     * fragment_selection here, and fragment_selection_list and fragment_practice_selection further
     * down, are three separate ids: names that share a word do not share a value.
     */
    public static final int fragment_selection = R.layout.fragment_selection;
    public static final int item_filter_doctor = R.layout.item_filter_doctor;
    public static final int activity_treatment_plan_procedure_detail = R.layout.activity_treatment_plan_procedure_detail;
    public static final int item_plan_procedures = R.layout.item_plan_procedures;
    public static final int item_treatment_planned_completed_footer = R.layout.item_treatment_planned_completed_footer;
    public static final int bottom_sheet_select_practice = R.layout.bottom_sheet_select_practice;
    public static final int item_practice = R.layout.item_practice;
    public static final int activity_fragment = R.layout.activity_fragment;
    public static final int fragment_selection_list = R.layout.fragment_selection_list;
    public static final int item_appointment_categories_list = R.layout.item_appointment_categories_list;
    public static final int item_doctors_list = R.layout.item_doctors_list;
    public static final int fragment_subscription_expired = R.layout.fragment_subscription_expired;
    public static final int item_patients_list = R.layout.item_patients_list;
    public static final int list_item_search_contact = R.layout.list_item_search_contact;
    /**
     * patient_details and the section_patient and section_appointments layouts near it are each a
     * distinct R.layout entry, though their names follow the same area.
     */
    public static final int patient_details = R.layout.patient_details;
    public static final int section_patient = R.layout.section_patient;
    public static final int item_scheduled_appointment = R.layout.item_scheduled_appointment;
    public static final int section_appointments = R.layout.section_appointments;
    public static final int fragment_appointment_cancel_by_reason = R.layout.fragment_appointment_cancel_by_reason;
    public static final int dialog_no_show_fabric_appointment = R.layout.dialog_no_show_fabric_appointment;
    public static final int fragment_appointment_cancel = R.layout.fragment_appointment_cancel;
    public static final int activity_new_invoice = R.layout.activity_new_invoice;
    /**
     * The invoice and payment-summary areas each pair a screen layout with an item layout, and the
     * payment summary also has a footer. Every one of these parts has its own id.
     */
    public static final int item_newinvoice_list = R.layout.item_newinvoice_list;
    public static final int activity_payment_summary = R.layout.activity_payment_summary;
    public static final int payment_summary_item = R.layout.payment_summary_item;
    public static final int payment_summary_footer = R.layout.payment_summary_footer;
    public static final int fragment_prescription_list = R.layout.fragment_prescription_list;
    public static final int dialog_invoice_share = R.layout.dialog_invoice_share;
    public static final int fragment_prescription_search_list = R.layout.fragment_prescription_search_list;
    public static final int section_header = R.layout.section_header;
    public static final int item_global_drug = R.layout.item_global_drug;
    public static final int activity_prescription_search = R.layout.activity_prescription_search;
    public static final int activity_prescription_summary = R.layout.activity_prescription_summary;
    /**
     * The prescription detail comes as header, drug item, lab panel test item and footer layouts,
     * four ids that are kept apart from one another.
     */
    public static final int header_prescription_view = R.layout.header_prescription_view;
    public static final int item_prescription_drug_detail = R.layout.item_prescription_drug_detail;
    public static final int item_prescription_lab_panel_test_detail = R.layout.item_prescription_lab_panel_test_detail;
    public static final int footer_prescription_detail = R.layout.footer_prescription_detail;
    public static final int fragment_patient = R.layout.fragment_patient;
    public static final int activity_patient_profile = R.layout.activity_patient_profile;
    public static final int item_reminder = R.layout.item_reminder;
    public static final int item_appointment_online = R.layout.item_appointment_online;
    public static final int activity_select_patient = R.layout.activity_select_patient;
    public static final int activity_patient_search = R.layout.activity_patient_search;

    /**
     * The private constructor keeps the class from being instantiated. The four fields below it
     * are static like the rest, are read the same way, and get their values no differently for
     * standing after the constructor.
     */
    private LayoutIds2() {
    }
    public static final int fragment_practice_selection = R.layout.fragment_practice_selection;
    public static final int list_item_practice_selection = R.layout.list_item_practice_selection;
    public static final int layout_add_practice = R.layout.layout_add_practice;
    public static final int activity_select_procedures = R.layout.activity_select_procedures;
}

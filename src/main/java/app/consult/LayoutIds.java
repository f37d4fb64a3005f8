/*
 * Maps each layout name used by the consult screens to the app's R.layout value of the same name.
 * Code can then inflate layouts through this class rather than through R directly. Every member is
 * a static final int read once from R.layout when the class loads. Nothing here holds other state
 * or has behaviour, and the private constructor keeps the class from being instantiated.
 */
package app.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    /**
     * Screen layouts. Each value is the same int as its R.layout field, so code may use either
     * name and inflate the same file.
     */
    public static final int activity_consult_dashboard = R.layout.activity_consult_dashboard;
    public static final int activity_consult_settings = R.layout.activity_consult_settings;
    public static final int activity_filter_chat = R.layout.activity_filter_chat;
    public static final int activity_prime_onboarding_web_view = R.layout.activity_prime_onboarding_web_view;
    public static final int activity_prime_online_settings = R.layout.activity_prime_online_settings;
    public static final int activity_scheduled_chat_detail = R.layout.activity_scheduled_chat_detail;
    public static final int activity_scheduled_chat_list = R.layout.activity_scheduled_chat_list;
    public static final int activity_selfie_video_call = R.layout.activity_selfie_video_call;
    public static final int activity_split_card = R.layout.activity_split_card;
    /**
     * A shared loading and retry view. The chat list binding includes it as its header, and the
     * chat empty-list layout is included the same way.
     */
    public static final int chat_loading_and_reload_view = R.layout.chat_loading_and_reload_view;
    public static final int consult_bottomsheet_dialog = R.layout.consult_bottomsheet_dialog;
    public static final int dialog_end_consult = R.layout.dialog_end_consult;
    /**
     * Fragment layouts, named after the fragments that inflate them.
     */
    public static final int fragment_add_quick_question = R.layout.fragment_add_quick_question;
    public static final int fragment_chat_list = R.layout.fragment_chat_list;
    public static final int fragment_follow_up = R.layout.fragment_follow_up;
    public static final int fragment_chat_list_filter = R.layout.fragment_chat_list_filter;
    public static final int fragment_delete_quick_question = R.layout.fragment_delete_quick_question;
    public static final int fragment_paid_home = R.layout.fragment_paid_home;
    public static final int fragment_prime_online_setting_update = R.layout.fragment_prime_online_setting_update;
    public static final int fragment_select_speciality = R.layout.fragment_select_speciality;
    /**
     * Row and card layouts for lists and for the home screen. Names are kept exactly as in R,
     * since a renamed field here would no longer match its resource.
     */
    public static final int item_enable_prime_online = R.layout.item_enable_prime_online;
    public static final int item_finish_setting_up = R.layout.item_finish_setting_up;
    public static final int item_prime_go_to_settings = R.layout.item_prime_go_to_settings;
    public static final int item_view_chat_filter = R.layout.item_view_chat_filter;
    public static final int item_view_chat_list = R.layout.item_view_chat_list;
    public static final int item_view_inactive_chat_list_followup = R.layout.item_view_inactive_chat_list_followup;
    public static final int item_view_shimmer_chat_list = R.layout.item_view_shimmer_chat_list;
    public static final int layout_card_home_prime_online = R.layout.layout_card_home_prime_online;
    public static final int layout_chat_empty_list_view = R.layout.layout_chat_empty_list_view;
    public static final int layout_consult_paid_home_content = R.layout.layout_consult_paid_home_content;
    public static final int layout_item_prime_online_practice = R.layout.layout_item_prime_online_practice;
    public static final int layout_metric_card = R.layout.layout_metric_card;
    public static final int layout_metric_points = R.layout.layout_metric_points;
    /**
     * List row layouts for dialogs, points, transactions and selections.
     */
    public static final int list_item_dialog_info = R.layout.list_item_dialog_info;
    public static final int list_item_points = R.layout.list_item_points;
    public static final int list_item_scheduled_chat_transaction = R.layout.list_item_scheduled_chat_transaction;
    public static final int list_item_single_choice_selection = R.layout.list_item_single_choice_selection;
    public static final int list_item_speciality_selection = R.layout.list_item_speciality_selection;
    // part consult-practice
    public static final int list_item_attachment_pic = R.layout.list_item_attachment_pic;
    /**
     * Attachment and clinic rows. Each field takes the R name character for character, spelling
     * included, because the right-hand side must name an existing R.layout field.
     */
    public static final int list_item_attachment_pic_extra_count = R.layout.list_item_attachment_pic_extra_count;
    public static final int list_item_clinic_with_appoinment_share = R.layout.list_item_clinic_with_appoinment_share;
    public static final int list_item_consult_fee = R.layout.list_item_consult_fee;

    /**
     * Private, so the class is never instantiated.
     */
    private LayoutIds() {
    }
    /**
     * Static fields are initialized in textual order, but these read only R and not each other.
     * Declaring them after the constructor therefore changes nothing.
     */
    public static final int activity_answered = R.layout.activity_answered;
    public static final int list_item_speciality_consult_setting = R.layout.list_item_speciality_consult_setting;
}

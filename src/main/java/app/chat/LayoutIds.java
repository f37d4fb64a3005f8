/*
 * Gives the chat and consult screens one class through which to reach their layout resources. Each
 * field copies the matching R.layout value of the app, under the same name, when the class is
 * first initialised. Callers pass these ints to whatever inflates a layout or sets a screen's
 * content. A layout that is renamed or removed from the resources therefore breaks the build here
 * rather than in the calling code. The class holds no state beyond these constants and is never
 * instantiated.
 */
package app.chat;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    /**
     * Each value is an Android resource id, not a layout. It only has meaning to a Resources or
     * LayoutInflater of this app, and it should not be stored across builds, because the resource
     * compiler can assign different numbers.
     */
    public static final int activity_chat_detail = R.layout.activity_chat_detail;
    public static final int activity_chat_detail_launcher = R.layout.activity_chat_detail_launcher;
    public static final int activity_consult_dashboard = R.layout.activity_consult_dashboard;
    public static final int activity_consult_settings = R.layout.activity_consult_settings;
    public static final int activity_prime_online_settings = R.layout.activity_prime_online_settings;
    public static final int activity_selfie_video_call = R.layout.activity_selfie_video_call;
    public static final int list_item_direct = R.layout.list_item_direct;
    public static final int activity_sendbird_chat_details = R.layout.activity_sendbird_chat_details;
    public static final int chat_loading_and_reload_view = R.layout.chat_loading_and_reload_view;
    public static final int consult_bottomsheet_dialog = R.layout.consult_bottomsheet_dialog;
    public static final int fragment_prime_online_setting_update = R.layout.fragment_prime_online_setting_update;
    public static final int item_enable_prime_online = R.layout.item_enable_prime_online;
    public static final int item_finish_setting_up = R.layout.item_finish_setting_up;
    public static final int item_prime_go_to_settings = R.layout.item_prime_go_to_settings;
    public static final int item_view_inactive_chat_list_followup = R.layout.item_view_inactive_chat_list_followup;
    public static final int item_view_shimmer_chat_list = R.layout.item_view_shimmer_chat_list;
    public static final int layout_card_home_prime_online = R.layout.layout_card_home_prime_online;
    public static final int layout_chat_empty_list_view = R.layout.layout_chat_empty_list_view;
    public static final int layout_consult_paid_home_content = R.layout.layout_consult_paid_home_content;
    public static final int layout_item_prime_online_practice = R.layout.layout_item_prime_online_practice;
    public static final int layout_metric_card = R.layout.layout_metric_card;
    public static final int layout_metric_points = R.layout.layout_metric_points;
    public static final int layout_playback_controls_chat = R.layout.layout_playback_controls_chat;
    public static final int list_item_dialog_info = R.layout.list_item_dialog_info;
    public static final int list_item_points = R.layout.list_item_points;
    public static final int list_item_single_choice_selection = R.layout.list_item_single_choice_selection;
    public static final int list_item_single_line = R.layout.list_item_single_line;

    // part consult-practice
    public static final int activity_followup_terms_conditions = R.layout.activity_followup_terms_conditions;
    /**
     * These fields behave no differently from those above. The grouping, and the constructor's
     * place among them, have no effect, because each static field is set on its own from its own R
     * entry.
     */
    public static final int activity_best_practice = R.layout.activity_best_practice;
    public static final int layout_best_practice = R.layout.layout_best_practice;
    public static final int fragment_bottomsheet_picker = R.layout.fragment_bottomsheet_picker;
    public static final int dialog_insights_info = R.layout.dialog_insights_info;
    public static final int layout_item_respond = R.layout.layout_item_respond;

    /**
     * Private and empty, so the class serves only as a namespace of constants and nothing outside
     * it can create an instance.
     */
    private LayoutIds() {
    }
    /**
     * Field order in the file does not matter for these reads because none depends on another.
     * Moving, adding or removing a line changes only which names exist.
     */
    public static final int activity_blocked = R.layout.activity_blocked;
    public static final int activity_direct_consult_settings = R.layout.activity_direct_consult_settings;
    public static final int activity_followup_init = R.layout.activity_followup_init;
    public static final int activity_followup_know_more = R.layout.activity_followup_know_more;
    public static final int activity_followup_settings = R.layout.activity_followup_settings;
    public static final int activity_onboarding = R.layout.activity_onboarding;
    public static final int activity_onboarding_followup = R.layout.activity_onboarding_followup;
    public static final int activity_ondemand_notification = R.layout.activity_ondemand_notification;
    public static final int dialog_answer_flag = R.layout.dialog_answer_flag;
    public static final int fragment_doctor_replies = R.layout.fragment_doctor_replies;
    public static final int fragment_earnings = R.layout.fragment_earnings;
    public static final int fragment_patient_details = R.layout.fragment_patient_details;
    public static final int fragment_question_list = R.layout.fragment_question_list;
    public static final int fragment_respond = R.layout.fragment_respond;
    public static final int fragment_write_answer = R.layout.fragment_write_answer;
    public static final int layout_consult_bottomsheet = R.layout.layout_consult_bottomsheet;
    public static final int list_item_consult_questions_header = R.layout.list_item_consult_questions_header;
    public static final int list_item_question = R.layout.list_item_question;
    public static final int list_item_question_answered = R.layout.list_item_question_answered;
    public static final int list_item_question_detail_answer_base = R.layout.list_item_question_detail_answer_base;
    public static final int list_settlement_item = R.layout.list_settlement_item;
    /**
     * A name here must match an R.layout entry exactly. A constant for a layout that is not in the
     * resources fails compilation.
     */
    public static final int dialog_paid_cancel = R.layout.dialog_paid_cancel;
}

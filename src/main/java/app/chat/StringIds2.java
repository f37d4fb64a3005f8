/*
 * Holds a flat table of named int constants in one final class, with no methods, no instance state
 * and no required order of calls: code elsewhere reads a field by name and gets back a fixed
 * number. All 1142 fields are public static final int and are set from an int literal, so each is
 * a compile-time constant that javac copies into every class that uses it. A changed value
 * therefore reaches a caller only after that caller is recompiled. Read top to bottom, the values
 * climb strictly from 2131886082 to 2131888855, so no two fields share a number, though many
 * numbers in that span belong to no field.
 */
package app.chat;

/**
 * Being final, the class cannot be extended, and because every field is static, reading one needs
 * no instance. No constructor is written, so Java supplies the default no-argument one, which
 * nothing in the class uses. The largest value, 2131888855, is below Integer.MAX_VALUE of
 * 2147483647, so every field is a positive int and none needs a long.
 */
public final class StringIds2 {

    /**
     * The ascending sequence starts here at 2131886082, the smallest value in the class, and each
     * field below is at least one greater than the field above it. Java names are case-sensitive,
     * so this field and the later rs_with_number and rs_with_text are three distinct fields with
     * three distinct values.
     */
    public static final int Rs = 2131886082;

    /**
     * The 27 fields from abc_action_bar_home_description to abc_toolbar_collapse_description form
     * one unbroken run: 2131886083 plus 26 gives 2131886109, one value per field with none
     * skipped. A shared prefix does not group them in code, so anything that needs all of them
     * must name each field.
     */
    public static final int abc_action_bar_home_description = 2131886083;

    public static final int abc_action_bar_up_description = 2131886084;

    public static final int abc_action_menu_overflow_description = 2131886085;

    public static final int abc_action_mode_done = 2131886086;

    public static final int abc_activity_chooser_view_see_all = 2131886087;

    public static final int abc_activitychooserview_choose_application = 2131886088;

    /**
     * abc_capital_off and abc_capital_on differ by exactly one, 2131886089 and 2131886090. Because
     * both are plain ints, code that swaps one for the other still compiles, and the mix-up only
     * shows when the number is used.
     */
    public static final int abc_capital_off = 2131886089;

    public static final int abc_capital_on = 2131886090;

    /**
     * The nine abc_menu_*_shortcut_label fields that start here take 2131886091 through 2131886099
     * in declaration order, and abc_prepend_shortcut_label follows at 2131886100, so the run
     * carries straight on into it with no number left out.
     */
    public static final int abc_menu_alt_shortcut_label = 2131886091;

    public static final int abc_menu_ctrl_shortcut_label = 2131886092;

    public static final int abc_menu_delete_shortcut_label = 2131886093;

    public static final int abc_menu_enter_shortcut_label = 2131886094;

    public static final int abc_menu_function_shortcut_label = 2131886095;

    public static final int abc_menu_meta_shortcut_label = 2131886096;

    public static final int abc_menu_shift_shortcut_label = 2131886097;

    public static final int abc_menu_space_shortcut_label = 2131886098;

    public static final int abc_menu_sym_shortcut_label = 2131886099;

    public static final int abc_prepend_shortcut_label = 2131886100;

    /**
     * The five abc_searchview_description_* fields below take 2131886102 to 2131886106 in order,
     * directly after abc_search_hint at 2131886101. Their values follow declaration order, not any
     * meaning in the suffix, so clear, query, search, submit and voice cannot be computed from one
     * another.
     */
    public static final int abc_search_hint = 2131886101;

    public static final int abc_searchview_description_clear = 2131886102;

    public static final int abc_searchview_description_query = 2131886103;

    public static final int abc_searchview_description_search = 2131886104;

    public static final int abc_searchview_description_submit = 2131886105;

    public static final int abc_searchview_description_voice = 2131886106;

    public static final int abc_shareactionprovider_share_with = 2131886107;

    public static final int abc_shareactionprovider_share_with_application = 2131886108;

    public static final int abc_toolbar_collapse_description = 2131886109;

    /**
     * accept and accept_call are separate fields, 2131886110 and 2131886111, just as the later
     * consult_accept and button_label_agree are. Choosing by a similar-sounding name gives a
     * different number, so a caller has to use the exact field it means.
     */
    public static final int accept = 2131886110;

    public static final int accept_call = 2131886111;

    public static final int access_type = 2131886112;

    /**
     * No field holds 2131886113: the value steps from access_type at 2131886112 straight to
     * account_button_logout at 2131886114. From here the 60 account_* fields run without a break
     * to account_title_sign_up, since 2131886114 plus 59 is 2131886173.
     */
    public static final int account_button_logout = 2131886114;

    public static final int account_cd_done = 2131886115;

    public static final int account_cd_edit_mobile_number = 2131886116;

    public static final int account_cd_logo = 2131886117;

    public static final int account_change_password_progress = 2131886118;

    public static final int account_detail_mobile_number = 2131886119;

    public static final int account_email_registration_dialog_title = 2131886120;

    public static final int account_email_verification_dialog_title = 2131886121;

    public static final int account_email_verification_message = 2131886122;

    /**
     * The twenty account_error_* fields run from 2131886123 to 2131886142, one value per name.
     * None is derived from another, so each error case a caller handles must pick its own constant
     * rather than offset from a base.
     */
    public static final int account_error_app_initialisation_failure = 2131886123;

    public static final int account_error_email_empty = 2131886124;

    public static final int account_error_email_exists = 2131886125;

    public static final int account_error_email_invalid = 2131886126;

    public static final int account_error_email_unregistered = 2131886127;

    public static final int account_error_email_unverified = 2131886128;

    public static final int account_error_invalid_credentials = 2131886129;

    public static final int account_error_mobile_email_empty = 2131886130;

    public static final int account_error_mobile_email_invalid = 2131886131;

    public static final int account_error_mobile_empty = 2131886132;

    public static final int account_error_mobile_exists = 2131886133;

    public static final int account_error_mobile_invalid = 2131886134;

    public static final int account_error_mobile_unregistered = 2131886135;

    public static final int account_error_mobile_unverified = 2131886136;

    public static final int account_error_mobile_verification_failure = 2131886137;

    public static final int account_error_password_length = 2131886138;

    public static final int account_error_sign_in = 2131886139;

    public static final int account_error_sign_in_cancelled = 2131886140;

    public static final int account_error_sign_up = 2131886141;

    public static final int account_error_two_factor_authentication = 2131886142;

    public static final int account_forgot_password = 2131886143;

    public static final int account_hint_password = 2131886144;

    public static final int account_label_email_id = 2131886145;

    public static final int account_message_blocked = 2131886146;

    public static final int account_message_change_mobile_success = 2131886147;

    public static final int account_message_email_verification_failure = 2131886148;

    public static final int account_message_email_verification_failure_existing = 2131886149;

    public static final int account_message_email_verification_sent_success = 2131886150;

    public static final int account_message_email_verification_success = 2131886151;

    public static final int account_message_logout = 2131886152;

    public static final int account_message_unknown_role = 2131886153;

    /**
     * The eleven account_progress_* fields take 2131886154 to 2131886164 in a row;
     * account_progress_message_signin_ray_complete sits among them at 2131886157 and is distinct
     * from account_progress_message_signin_complete at 2131886155.
     */
    public static final int account_progress_message_email_verification = 2131886154;

    public static final int account_progress_message_signin_complete = 2131886155;

    public static final int account_progress_message_signin_notification_settings = 2131886156;

    public static final int account_progress_message_signin_ray_complete = 2131886157;

    public static final int account_progress_message_signup = 2131886158;

    public static final int account_progress_message_signup_complete = 2131886159;

    public static final int account_progress_message_signup_notification_settings = 2131886160;

    public static final int account_progress_message_upgrading = 2131886161;

    public static final int account_progress_message_verify_account = 2131886162;

    public static final int account_progress_message_verify_password = 2131886163;

    public static final int account_progress_verification_email = 2131886164;

    public static final int account_resend_otp_timer = 2131886165;

    public static final int account_skip_app_message = 2131886166;

    public static final int account_title_change_mobile = 2131886167;

    public static final int account_title_change_password = 2131886168;

    public static final int account_title_create_account = 2131886169;

    public static final int account_title_create_password = 2131886170;

    public static final int account_title_logout = 2131886171;

    public static final int account_title_sign_in = 2131886172;

    public static final int account_title_sign_up = 2131886173;

    /**
     * accounts_url, with its extra s, is a different field from every account_* one and follows
     * the run directly at 2131886174. Its name does not change its type: like every field here it
     * is an int.
     */
    public static final int accounts_url = 2131886174;

    /**
     * The action_* fields are not one run: action_add through action_delete take 2131886175 to
     * 2131886180, then action_save jumps to 2131886183, so 2131886181 and 2131886182 belong to no
     * field in this class. action_save is also distinct from btn_save and button_label_save
     * further down.
     */
    public static final int action_add = 2131886175;

    public static final int action_add_diagnostic_test = 2131886176;

    public static final int action_add_medicines = 2131886177;

    public static final int action_add_more = 2131886178;

    public static final int action_add_notes = 2131886179;

    public static final int action_delete = 2131886180;

    public static final int action_save = 2131886183;

    /**
     * add_allergies at 2131886185 leaves 2131886184 without a field, and add_anyway at 2131886187
     * skips 2131886186. Both differ from label_add_allergies at 2131887341 and search_allergies at
     * 2131888378, which share words but not values.
     */
    public static final int add_allergies = 2131886185;

    public static final int add_anyway = 2131886187;

    /**
     * add_bank_deatils and add_bank_details are two fields with neighbouring values, 2131886192
     * and 2131886193. Each name stands as written; using one where the other is meant compiles but
     * yields the adjacent number.
     */
    public static final int add_bank_deatils = 2131886192;

    public static final int add_bank_details = 2131886193;

    /**
     * add_speciality at 2131886208 follows 2131886193, so the fourteen values from 2131886194 to
     * 2131886207 have no field here. It is separate from choose_speciality, select_speciality and
     * select_a_speciality below.
     */
    public static final int add_speciality = 2131886208;

    public static final int add_your_opinion = 2131886212;

    /**
     * adding_dx_message, adding_medicine_message and adding_pd_message take 2131886213, 2131886215
     * and 2131886216; the skipped 2131886214 means the three are not evenly spaced, so their
     * values cannot be reached by adding a fixed step.
     */
    public static final int adding_dx_message = 2131886213;

    public static final int adding_medicine_message = 2131886215;

    public static final int adding_pd_message = 2131886216;

    /**
     * after_food at 2131886220 and before_food at 2131886301 are far apart despite being a pair by
     * name; any code that treats them together must reference both fields rather than rely on
     * adjacency.
     */
    public static final int after_food = 2131886220;

    public static final int allergies = 2131886226;

    public static final int allergies_parch_error = 2131886227;

    public static final int allergy_search_hint = 2131886228;

    public static final int already_added = 2131886230;

    public static final int amount_patient_would_pay = 2131886235;

    public static final int amount_you_will_receive = 2131886239;

    public static final int and_label = 2131886241;

    public static final int answer_flag_dialog_message = 2131886243;

    public static final int answer_flag_dialog_title = 2131886244;

    /**
     * app_link_host, app_link_host_external and app_link_scheme hold 2131886247, 2131886248 and
     * 2131886249, directly followed by app_name at 2131886250. As compile-time constants with
     * distinct values, these and any other fields here can serve together as case labels in one
     * switch without a duplicate-label error.
     */
    public static final int app_link_host = 2131886247;

    public static final int app_link_host_external = 2131886248;

    public static final int app_link_scheme = 2131886249;

    public static final int app_name = 2131886250;

    /**
     * The four app_rating_* fields take 2131886254 to 2131886257 in a row, after app_name at
     * 2131886250, leaving 2131886251 to 2131886253 without a field.
     */
    public static final int app_rating_dialog_message = 2131886254;

    public static final int app_rating_give_feedback = 2131886255;

    public static final int app_rating_hello_doctor = 2131886256;

    public static final int app_rating_rate_now = 2131886257;

    /**
     * appbar_scrolling_view_behavior reads like a type name but holds an int, 2131886262, like
     * every other field; the same holds for bottom_sheet_behavior and the other *_behavior fields
     * further down.
     */
    public static final int appbar_scrolling_view_behavior = 2131886262;

    public static final int are_you_sure = 2131886269;

    public static final int auth_failed = 2131886272;

    public static final int available = 2131886274;

    public static final int available_now_message_consult_home = 2131886275;

    public static final int available_now_message_consult_setting = 2131886276;

    public static final int available_substitutes = 2131886277;

    /**
     * The nineteen bank_* fields from bank_account_holder_name to bank_payment_info run unbroken
     * from 2131886279 to 2131886297. Within them, error fields sit next to the field they pair
     * with by name, such as bank_ifsc_code at 2131886292 and bank_ifsc_code_error at 2131886293.
     */
    public static final int bank_account_holder_name = 2131886279;

    public static final int bank_account_number = 2131886280;

    public static final int bank_account_number_match = 2131886281;

    public static final int bank_account_type = 2131886282;

    public static final int bank_branch_city = 2131886283;

    public static final int bank_call_support = 2131886284;

    public static final int bank_consultation_fee = 2131886285;

    public static final int bank_details = 2131886286;

    public static final int bank_details_awaiting_verification = 2131886287;

    public static final int bank_details_error = 2131886288;

    public static final int bank_details_footer = 2131886289;

    public static final int bank_details_label = 2131886290;

    public static final int bank_details_verified = 2131886291;

    public static final int bank_ifsc_code = 2131886292;

    public static final int bank_ifsc_code_error = 2131886293;

    public static final int bank_name = 2131886294;

    public static final int bank_pan_card_error = 2131886295;

    public static final int bank_pan_card_number = 2131886296;

    public static final int bank_payment_info = 2131886297;

    /**
     * The three battery_optimization_banner_* fields hold 2131886298, 2131886299 and 2131886300,
     * continuing directly from the bank_* run, with before_food next at 2131886301.
     */
    public static final int battery_optimization_banner_action = 2131886298;

    public static final int battery_optimization_banner_message = 2131886299;

    public static final int battery_optimization_banner_title = 2131886300;

    public static final int before_food = 2131886301;

    /**
     * bottom_sheet_behavior at 2131886313 follows before_food at 2131886301, so the eleven values
     * 2131886302 to 2131886312 belong to no field. bottomsheet_action_expand_halfway, spelled
     * without the underscore, is a separate field at 2131886316.
     */
    public static final int bottom_sheet_behavior = 2131886313;

    public static final int bottomsheet_action_expand_halfway = 2131886316;

    /**
     * The five btn_* fields take 2131886317 to 2131886321. btn_label_edit and btn_save are
     * distinct from button_label_edit at 2131886335 and button_label_save at 2131886342, so the
     * two prefixes are not interchangeable.
     */
    public static final int btn_add_more = 2131886317;

    public static final int btn_label_edit = 2131886318;

    public static final int btn_quick_question_add = 2131886319;

    public static final int btn_respond_label = 2131886320;

    public static final int btn_save = 2131886321;

    /**
     * The 27 button_* fields span 2131886323 to 2131886351, a span of 29 values, because two
     * numbers are skipped: 2131886325 between button_complete_profile and button_exit, and
     * 2131886340 between button_label_no and button_label_retry. Before the run, 2131886322
     * separates it from btn_save.
     */
    public static final int button_change = 2131886323;

    public static final int button_complete_profile = 2131886324;

    public static final int button_exit = 2131886326;

    /**
     * The twenty button_label_* fields cover 2131886327 to 2131886347, a span of 21 values; the
     * count is one short because 2131886340 has no field, so button_label_retry is 2131886341, not
     * 2131886340.
     */
    public static final int button_label_agree = 2131886327;

    public static final int button_label_allow = 2131886328;

    public static final int button_label_cancel = 2131886329;

    public static final int button_label_change = 2131886330;

    public static final int button_label_clear = 2131886331;

    public static final int button_label_complete = 2131886332;

    public static final int button_label_dismiss = 2131886333;

    public static final int button_label_done = 2131886334;

    public static final int button_label_edit = 2131886335;

    public static final int button_label_got_it = 2131886336;

    public static final int button_label_hide = 2131886337;

    public static final int button_label_next = 2131886338;

    public static final int button_label_no = 2131886339;

    public static final int button_label_retry = 2131886341;

    public static final int button_label_save = 2131886342;

    public static final int button_label_send = 2131886343;

    public static final int button_label_show = 2131886344;

    public static final int button_label_skip = 2131886345;

    public static final int button_label_verify = 2131886346;

    public static final int button_label_yes = 2131886347;

    public static final int button_settings = 2131886348;

    public static final int button_submit = 2131886349;

    public static final int button_text_add = 2131886350;

    public static final int button_update = 2131886351;

    public static final int by_manufacturer = 2131886352;

    /**
     * call_disconnected, call_low_volume and call_playback_failed hold 2131886356, 2131886358 and
     * 2131886362, with callee_name at 2131886366 and caller_name at 2131886371; the uneven spacing
     * rules out computing one from another.
     */
    public static final int call_disconnected = 2131886356;

    public static final int call_low_volume = 2131886358;

    public static final int call_playback_failed = 2131886362;

    public static final int callee_name = 2131886366;

    public static final int caller_name = 2131886371;

    public static final int camera_access_not_allowed_message = 2131886373;

    public static final int can_not_capture_photo = 2131886374;

    /**
     * cancel at 2131886377 and cancelled at 2131886382 are different fields, as are
     * button_label_cancel, cd_cancel, consult_cancelled, consultation_cancelled and
     * chat_filter_cancelled; each holds its own number.
     */
    public static final int cancel = 2131886377;

    public static final int cancelled = 2131886382;

    /**
     * cd_bank_deatils at 2131886429 comes after cancelled at 2131886382, so the 46 values from
     * 2131886383 to 2131886428 have no field in this class. The twelve cd_* fields that follow are
     * spaced irregularly up to cd_unread at 2131886452.
     */
    public static final int cd_bank_deatils = 2131886429;

    public static final int cd_cancel = 2131886431;

    public static final int cd_dropdown = 2131886433;

    public static final int cd_failure = 2131886434;

    public static final int cd_help = 2131886437;

    public static final int cd_logo = 2131886438;

    public static final int cd_next = 2131886440;

    public static final int cd_notifications = 2131886441;

    public static final int cd_progress = 2131886444;

    public static final int cd_roles = 2131886447;

    public static final int cd_success = 2131886450;

    public static final int cd_unread = 2131886452;

    /**
     * change_password_button_submit at 2131886455 is one of several *_submit fields, alongside
     * create_password_button_submit, forgot_password_button_submit, reset_password_button_submit
     * and button_submit; each has a separate value.
     */
    public static final int change_password_button_submit = 2131886455;

    /**
     * The three character_counter_* fields hold 2131886456, 2131886457 and 2131886458, directly
     * after change_password_button_submit, with no value skipped.
     */
    public static final int character_counter_content_description = 2131886456;

    public static final int character_counter_overflowed_content_description = 2131886457;

    public static final int character_counter_pattern = 2131886458;

    /**
     * chat at 2131886459 and chats at 2131886464 bracket the four chat_filter_* fields at
     * 2131886460 to 2131886463, so values here follow declaration order rather than singular and
     * plural pairing.
     */
    public static final int chat = 2131886459;

    public static final int chat_filter_cancelled = 2131886460;

    public static final int chat_filter_completed = 2131886461;

    public static final int chat_filter_follow_ups = 2131886462;

    public static final int chat_filter_upcoming = 2131886463;

    public static final int chats = 2131886464;

    public static final int check_in = 2131886465;

    public static final int check_out = 2131886467;

    public static final int chip_text = 2131886473;

    /**
     * choose_application_to_open_file through choose_speciality take 2131886474 to 2131886481,
     * except 2131886478, which no field holds, between choose_gallery and
     * choose_practice_facility.
     */
    public static final int choose_application_to_open_file = 2131886474;

    public static final int choose_consult_fee = 2131886475;

    public static final int choose_country = 2131886476;

    public static final int choose_gallery = 2131886477;

    public static final int choose_practice_facility = 2131886479;

    public static final int choose_practice_specialty = 2131886480;

    public static final int choose_speciality = 2131886481;

    public static final int clear_text_end_icon_content_description = 2131886508;

    public static final int clinic_address_error = 2131886514;

    public static final int close_video = 2131886523;

    /**
     * The eighteen common_* fields starting here hold 2131886529 to 2131886546 without a break;
     * common_open_on_phone and the two common_signin_button_text fields close the same run.
     */
    public static final int common_google_play_services_enable_button = 2131886529;

    public static final int common_google_play_services_enable_text = 2131886530;

    public static final int common_google_play_services_enable_title = 2131886531;

    public static final int common_google_play_services_install_button = 2131886532;

    public static final int common_google_play_services_install_text = 2131886533;

    public static final int common_google_play_services_install_title = 2131886534;

    public static final int common_google_play_services_notification_channel_name = 2131886535;

    public static final int common_google_play_services_notification_ticker = 2131886536;

    public static final int common_google_play_services_unknown_issue = 2131886537;

    public static final int common_google_play_services_unsupported_text = 2131886538;

    public static final int common_google_play_services_update_button = 2131886539;

    public static final int common_google_play_services_update_text = 2131886540;

    public static final int common_google_play_services_update_title = 2131886541;

    public static final int common_google_play_services_updating_text = 2131886542;

    public static final int common_google_play_services_wear_update_text = 2131886543;

    public static final int common_open_on_phone = 2131886544;

    public static final int common_signin_button_text = 2131886545;

    public static final int common_signin_button_text_long = 2131886546;

    /**
     * confirm at 2131886554 follows common_signin_button_text_long at 2131886546, leaving the
     * seven values 2131886547 to 2131886553 without a field.
     */
    public static final int confirm = 2131886554;

    /**
     * The consult_* fields start here at 2131886567 and end at consult_widget_patient_details at
     * 2131886808. Across those 242 values only 2131886650 has no field, so the family holds 241
     * fields.
     */
    public static final int consult_abusive_user = 2131886567;

    public static final int consult_accept = 2131886568;

    public static final int consult_add_bank_details_card_home_desc = 2131886569;

    public static final int consult_add_bank_details_card_home_title = 2131886570;

    public static final int consult_add_bank_details_pending_verification_desc = 2131886571;

    public static final int consult_add_bank_details_pending_verification_title = 2131886572;

    public static final int consult_add_note = 2131886573;

    public static final int consult_add_quick_question = 2131886574;

    public static final int consult_add_signature = 2131886575;

    public static final int consult_add_your_signature = 2131886576;

    public static final int consult_alpha_numeric = 2131886577;

    public static final int consult_answer_guidelines_text = 2131886578;

    public static final int consult_answer_insights = 2131886579;

    public static final int consult_answered = 2131886580;

    public static final int consult_attachment = 2131886581;

    public static final int consult_audio_dialog_description = 2131886582;

    public static final int consult_audio_dialog_title = 2131886583;

    public static final int consult_awaiting_verification_message = 2131886584;

    public static final int consult_bank_details_error = 2131886585;

    public static final int consult_base_url = 2131886586;

    public static final int consult_basic = 2131886587;

    public static final int consult_basic_unavailable_desc = 2131886588;

    /**
     * The consult_best_practice_* fields come as adjacent pairs, a base field and its _message
     * field, such as consult_best_practice_time at 2131886593 and
     * consult_best_practice_time_message at 2131886594; consult_best_practices then follows at
     * 2131886595.
     */
    public static final int consult_best_practice_communication = 2131886589;

    public static final int consult_best_practice_communication_message = 2131886590;

    public static final int consult_best_practice_prescription = 2131886591;

    public static final int consult_best_practice_prescription_message = 2131886592;

    public static final int consult_best_practice_time = 2131886593;

    public static final int consult_best_practice_time_message = 2131886594;

    public static final int consult_best_practices = 2131886595;

    public static final int consult_blocked = 2131886596;

    public static final int consult_blocked_text = 2131886597;

    public static final int consult_call = 2131886598;

    public static final int consult_cancelled = 2131886599;

    public static final int consult_cannot_answer_reason = 2131886600;

    public static final int consult_caption_error = 2131886601;

    public static final int consult_caption_prescription = 2131886602;

    public static final int consult_certification_title = 2131886603;

    public static final int consult_chat_attachment_download = 2131886604;

    public static final int consult_chat_attachment_open = 2131886605;

    public static final int consult_chat_attachment_play = 2131886606;

    public static final int consult_chat_audio_call = 2131886607;

    public static final int consult_chat_call_text = 2131886608;

    public static final int consult_chat_expired_desc = 2131886609;

    public static final int consult_chat_expired_title = 2131886610;

    public static final int consult_chat_permission_banner = 2131886611;

    public static final int consult_chat_permission_message = 2131886612;

    public static final int consult_chat_typing = 2131886613;

    public static final int consult_completed = 2131886614;

    public static final int consult_consultation_lost_text = 2131886615;

    public static final int consult_consultation_lost_title = 2131886616;

    public static final int consult_continue = 2131886617;

    public static final int consult_control = 2131886618;

    public static final int consult_dashboard_awaiting_verification_description = 2131886619;

    public static final int consult_dashboard_empty_states_message = 2131886620;

    public static final int consult_dashboard_profile_message_incomplete_profile = 2131886621;

    public static final int consult_deactivated_text = 2131886622;

    public static final int consult_delete_quick_question = 2131886623;

    public static final int consult_details_confirmation_failed = 2131886624;

    /**
     * consult_direct, consult_direct_consultation and the four consult_direct_* fields after it
     * take 2131886625 to 2131886630 in a row; consult_direct is distinct from tab_title_direct
     * further down.
     */
    public static final int consult_direct = 2131886625;

    public static final int consult_direct_consultation = 2131886626;

    public static final int consult_direct_consultation_message = 2131886627;

    public static final int consult_direct_consultation_title = 2131886628;

    public static final int consult_direct_unavailable_desc = 2131886629;

    public static final int consult_direct_unavailable_text = 2131886630;

    public static final int consult_disable_last_offering_message = 2131886631;

    public static final int consult_doctor_details_text = 2131886632;

    public static final int consult_doctor_details_title = 2131886633;

    public static final int consult_download_failed = 2131886634;

    public static final int consult_downloading = 2131886635;

    public static final int consult_draft_text = 2131886636;

    public static final int consult_earning_empty_description = 2131886637;

    public static final int consult_earning_empty_description_text = 2131886638;

    public static final int consult_earning_empty_text = 2131886639;

    public static final int consult_earning_empty_title = 2131886640;

    public static final int consult_edit_bank_details = 2131886641;

    public static final int consult_edit_bank_details_content = 2131886642;

    public static final int consult_edit_profile = 2131886643;

    public static final int consult_email = 2131886644;

    public static final int consult_engage = 2131886645;

    /**
     * The four consult_error_*_disabled_message fields hold 2131886646 to 2131886649, one per
     * case, and each must be referenced by its own name.
     */
    public static final int consult_error_all_disabled_message = 2131886646;

    public static final int consult_error_basic_disabled_message = 2131886647;

    public static final int consult_error_direct_disabled_message = 2131886648;

    public static final int consult_error_followup_disabled_message = 2131886649;

    /**
     * The debug and release api-key fields here hold 2131886651 and 2131886652, the first values
     * after the one skipped number in the consult_* family, 2131886650. Their names differ only by
     * debug and release, but nothing in this class chooses between them; each is an int.
     */
    public static final int consult_firebase_api_key_debug = 2131886651;

    public static final int consult_firebase_api_key_release = 2131886652;

    public static final int consult_flag = 2131886653;

    /**
     * consult_follow_up at 2131886654 and consult_followup at 2131886655 differ only by an
     * underscore and are separate fields. The consult_followup_* family that follows uses the
     * second spelling and runs to consult_followup_your_clinics at 2131886702, 48 fields in a row.
     */
    public static final int consult_follow_up = 2131886654;

    public static final int consult_followup = 2131886655;

    /**
     * The consult_followup_benefits_1 to _3 fields hold 2131886656, 2131886657 and 2131886658, so
     * here the numeric suffix happens to rise with the value; that does not hold everywhere in the
     * class.
     */
    public static final int consult_followup_benefits_1 = 2131886656;

    public static final int consult_followup_benefits_2 = 2131886657;

    public static final int consult_followup_benefits_3 = 2131886658;

    public static final int consult_followup_bottomsheet_title_messages = 2131886659;

    public static final int consult_followup_bottomsheet_title_validity = 2131886660;

    public static final int consult_followup_card_home_description_consultant = 2131886661;

    public static final int consult_followup_card_home_description_owner = 2131886662;

    public static final int consult_followup_card_home_get_started = 2131886663;

    public static final int consult_followup_card_home_label = 2131886664;

    public static final int consult_followup_card_home_title = 2131886665;

    public static final int consult_followup_detail_title = 2131886666;

    /**
     * The consult_followup_dialog_disable_* and consult_followup_dialog_permission_* groups each
     * hold four fields, 2131886667 to 2131886670 and 2131886671 to 2131886674.
     */
    public static final int consult_followup_dialog_disable_button_negative = 2131886667;

    public static final int consult_followup_dialog_disable_button_positive = 2131886668;

    public static final int consult_followup_dialog_disable_description = 2131886669;

    public static final int consult_followup_dialog_disable_title = 2131886670;

    public static final int consult_followup_dialog_permission_button_negative = 2131886671;

    public static final int consult_followup_dialog_permission_button_positive = 2131886672;

    public static final int consult_followup_dialog_permission_description = 2131886673;

    public static final int consult_followup_dialog_permission_title = 2131886674;

    public static final int consult_followup_how_it_works_title = 2131886675;

    public static final int consult_followup_how_it_works_workflow_1 = 2131886676;

    public static final int consult_followup_how_it_works_workflow_2 = 2131886677;

    public static final int consult_followup_how_it_works_workflow_3 = 2131886678;

    public static final int consult_followup_knowmore_intro = 2131886679;

    public static final int consult_followup_knowmore_title = 2131886680;

    public static final int consult_followup_manage_tc = 2131886681;

    public static final int consult_followup_manage_terms = 2131886682;

    public static final int consult_followup_onboarding = 2131886683;

    public static final int consult_followup_onboarding_know_more = 2131886684;

    public static final int consult_followup_onboarding_manage_description = 2131886685;

    public static final int consult_followup_onboarding_manage_enable_ray = 2131886686;

    public static final int consult_followup_online_followup = 2131886687;

    public static final int consult_followup_patient_details_unavailable = 2131886688;

    public static final int consult_followup_preference_desc = 2131886689;

    /**
     * consult_followup_quick_message_1 to _4 hold 2131886690 to 2131886693 and are separate from
     * consult_quick_message_1 to _4 at 2131886756 to 2131886759.
     */
    public static final int consult_followup_quick_message_1 = 2131886690;

    public static final int consult_followup_quick_message_2 = 2131886691;

    public static final int consult_followup_quick_message_3 = 2131886692;

    public static final int consult_followup_quick_message_4 = 2131886693;

    public static final int consult_followup_set_ur_prefernces = 2131886694;

    public static final int consult_followup_settings_non_availability_text = 2131886695;

    public static final int consult_followup_settings_preferences = 2131886696;

    public static final int consult_followup_terms_conditions_disagree = 2131886697;

    public static final int consult_followup_terms_conditions_title = 2131886698;

    public static final int consult_followup_unavailable_desc = 2131886699;

    public static final int consult_followup_visiting_clinics = 2131886700;

    public static final int consult_followup_visiting_clinics_label = 2131886701;

    public static final int consult_followup_your_clinics = 2131886702;

    public static final int consult_go_back = 2131886703;

    public static final int consult_go_to_settings = 2131886704;

    public static final int consult_got_it = 2131886705;

    public static final int consult_hint_caption = 2131886706;

    public static final int consult_home_dual_disabled = 2131886707;

    public static final int consult_home_permission_error = 2131886708;

    public static final int consult_home_single_disabled = 2131886709;

    public static final int consult_hyphen = 2131886710;

    public static final int consult_incomplete_profile_message = 2131886711;

    public static final int consult_info = 2131886712;

    public static final int consult_label_assigned = 2131886713;

    public static final int consult_label_explore = 2131886714;

    public static final int consult_list_private_legend_paid = 2131886715;

    public static final int consult_location = 2131886716;

    public static final int consult_monetise = 2131886717;

    public static final int consult_no_insights = 2131886718;

    public static final int consult_no_results = 2131886719;

    public static final int consult_no_unanswered_questions = 2131886720;

    public static final int consult_not_verified_suggestion_message = 2131886721;

    public static final int consult_notification_action_list = 2131886722;

    public static final int consult_notification_feedback = 2131886723;

    public static final int consult_on_boarding_card_title = 2131886724;

    public static final int consult_onboarding_basic_message = 2131886725;

    public static final int consult_onboarding_basic_title = 2131886726;

    public static final int consult_onboarding_direct_message = 2131886727;

    public static final int consult_onboarding_direct_title = 2131886728;

    public static final int consult_onboarding_next_button = 2131886729;

    public static final int consult_onboarding_start_button = 2131886730;

    public static final int consult_other = 2131886731;

    public static final int consult_people_helped_description = 2131886732;

    public static final int consult_permission_banner = 2131886733;

    public static final int consult_permission_message = 2131886734;

    public static final int consult_pop_up_got_it = 2131886735;

    public static final int consult_post_failure_message = 2131886736;

    public static final int consult_preferred_timings = 2131886737;

    /**
     * consult_preferred_timings_10_8 and consult_preferred_timings_8_10 hold 2131886738 and
     * 2131886739; the digits in the names do not set the order or the value, so neither can be
     * worked out from its name.
     */
    public static final int consult_preferred_timings_10_8 = 2131886738;

    public static final int consult_preferred_timings_8_10 = 2131886739;

    public static final int consult_prime_online = 2131886740;

    public static final int consult_prime_online_card_body = 2131886741;

    public static final int consult_prime_online_card_title = 2131886742;

    public static final int consult_product_disabled = 2131886743;

    public static final int consult_product_enabled = 2131886744;

    public static final int consult_profile_complete_message = 2131886745;

    public static final int consult_qna_card_home_description = 2131886746;

    public static final int consult_qna_card_home_title = 2131886747;

    public static final int consult_question = 2131886748;

    public static final int consult_question_grouped_assigned = 2131886749;

    public static final int consult_question_grouped_direct = 2131886750;

    public static final int consult_question_grouped_private = 2131886751;

    public static final int consult_question_grouped_public = 2131886752;

    public static final int consult_question_private_new = 2131886753;

    public static final int consult_question_public_new = 2131886754;

    public static final int consult_questions_list_error = 2131886755;

    /**
     * consult_quick_message_1 through _4 take 2131886756 to 2131886759 and
     * consult_quick_message_title comes last at 2131886760, so the title field is not the first of
     * its group by value.
     */
    public static final int consult_quick_message_1 = 2131886756;

    public static final int consult_quick_message_2 = 2131886757;

    public static final int consult_quick_message_3 = 2131886758;

    public static final int consult_quick_message_4 = 2131886759;

    public static final int consult_quick_message_title = 2131886760;

    public static final int consult_recently_searched = 2131886761;

    public static final int consult_reject = 2131886762;

    public static final int consult_response_caution_steps = 2131886763;

    public static final int consult_response_from_other_doctors = 2131886764;

    public static final int consult_response_label_helpful_tips = 2131886765;

    public static final int consult_response_label_next_steps = 2131886766;

    public static final int consult_response_next_steps = 2131886767;

    public static final int consult_search = 2131886768;

    public static final int consult_search_contacts = 2131886769;

    public static final int consult_search_hint = 2131886770;

    public static final int consult_setting_get_failure_message = 2131886771;

    public static final int consult_settings_description_free_followup = 2131886772;

    public static final int consult_settings_description_messages = 2131886773;

    public static final int consult_settings_description_time_interval = 2131886774;

    public static final int consult_settings_label_availability = 2131886775;

    public static final int consult_settings_label_free_msgs = 2131886776;

    public static final int consult_settings_label_period_followup = 2131886777;

    public static final int consult_settings_permission_dialog_message = 2131886778;

    public static final int consult_settings_questions_header = 2131886779;

    public static final int consult_settings_save_failure = 2131886780;

    public static final int consult_settings_save_progress_message = 2131886781;

    public static final int consult_settings_speciality_header = 2131886782;

    public static final int consult_settings_title = 2131886783;

    public static final int consult_settled = 2131886784;

    public static final int consult_settlement_id = 2131886785;

    public static final int consult_something_went_wrong = 2131886786;

    public static final int consult_speciality_selection_error_label = 2131886787;

    public static final int consult_specialization_label = 2131886788;

    public static final int consult_start_answering_txt = 2131886789;

    public static final int consult_string_concatenate = 2131886790;

    public static final int consult_success_answer_post = 2131886791;

    public static final int consult_success_thank_you = 2131886792;

    public static final int consult_support_email = 2131886793;

    public static final int consult_support_email_subject = 2131886794;

    public static final int consult_total_people_helped = 2131886795;

    public static final int consult_transaction_id = 2131886796;

    public static final int consult_trial_subscription_expired = 2131886797;

    public static final int consult_unavailable_desc = 2131886798;

    public static final int consult_unblocked = 2131886799;

    public static final int consult_unclear_question = 2131886800;

    /**
     * consult_video_call, consult_video_call_failure, consult_voice_call and
     * consult_voice_call_failure take 2131886803 to 2131886806, each base field directly followed
     * by its _failure field.
     */
    public static final int consult_use_finger = 2131886801;

    public static final int consult_verification_pending = 2131886802;

    public static final int consult_video_call = 2131886803;

    public static final int consult_video_call_failure = 2131886804;

    public static final int consult_voice_call = 2131886805;

    public static final int consult_voice_call_failure = 2131886806;

    public static final int consult_widget_no_consent = 2131886807;

    public static final int consult_widget_patient_details = 2131886808;

    /**
     * consultation_cancelled, consultation_complete and consultation_queued hold 2131886809,
     * 2131886810 and 2131886813, just after the consult_* family; 2131886811 and 2131886812 have
     * no field. They differ from consult_cancelled and consult_completed above.
     */
    public static final int consultation_cancelled = 2131886809;

    public static final int consultation_complete = 2131886810;

    public static final int consultation_queued = 2131886813;

    public static final int contact_us = 2131886816;

    public static final int content_description_consult_congratulations = 2131886819;

    public static final int content_private_notification_text = 2131886821;

    /**
     * control_follow_up at 2131886823 is separate from consult_control at 2131886618 and from
     * consult_follow_up, despite the shared words.
     */
    public static final int control_follow_up = 2131886823;

    public static final int could_not_cancel_consultation = 2131886827;

    public static final int could_not_load_chat = 2131886828;

    /**
     * The three create_password_* fields hold 2131886831 to 2131886833; decline then follows at
     * 2131886849, leaving the fifteen values 2131886834 to 2131886848 without a field.
     */
    public static final int create_password_button_submit = 2131886831;

    public static final int create_password_error = 2131886832;

    public static final int create_password_progress = 2131886833;

    public static final int decline = 2131886849;

    /**
     * The six default_* fields run from default_empty at 2131886851 to default_sweep_speed at
     * 2131886856 with nothing skipped. default_error is separate from generic_error and the other
     * generic_* fields further down.
     */
    public static final int default_empty = 2131886851;

    public static final int default_error = 2131886852;

    public static final int default_no_connection = 2131886853;

    public static final int default_progress = 2131886854;

    /**
     * default_rotation_speed and default_sweep_speed carry no unit or floating-point type; reading
     * them yields 2131886855 and 2131886856, ints like every other field.
     */
    public static final int default_rotation_speed = 2131886855;

    public static final int default_sweep_speed = 2131886856;

    /**
     * delivered at 2131886869 follows default_sweep_speed at 2131886856, so the twelve values
     * 2131886857 to 2131886868 belong to no field.
     */
    public static final int delivered = 2131886869;

    public static final int desc_bank_deatils_verified = 2131886870;

    public static final int detailed = 2131886871;

    public static final int diagnosed_condition = 2131886873;

    public static final int diagnosis_search = 2131886875;

    public static final int diagnosis_search_hint = 2131886876;

    /**
     * The four dialog_* fields take 2131886877 to 2131886880 in order and are separate from
     * button_label_allow, dont_allow and button_label_dismiss.
     */
    public static final int dialog_allow = 2131886877;

    public static final int dialog_disable = 2131886878;

    public static final int dialog_dismiss = 2131886879;

    public static final int dialog_keep_it_on = 2131886880;

    public static final int dont_allow = 2131886892;

    public static final int dont_have_time_app_reason = 2131886893;

    public static final int dont_have_time_backend_reason = 2131886894;

    public static final int dot = 2131886896;

    public static final int drug_search = 2131886903;

    public static final int duration = 2131886905;

    /**
     * dx_patch_error and dx_remove_error hold 2131886906 and 2131886907; the same adjacent patch
     * and remove pattern appears for pd_* at 2131887762 and rx_* at 2131888359, but each pair must
     * be referenced by name.
     */
    public static final int dx_patch_error = 2131886906;

    public static final int dx_remove_error = 2131886907;

    /**
     * The four edit_answer_* fields take 2131886909 to 2131886912 in a row.
     */
    public static final int edit_answer_dialog_guidelines_title = 2131886909;

    public static final int edit_answer_error_blank = 2131886910;

    public static final int edit_answer_error_privacy = 2131886911;

    public static final int edit_answer_progress = 2131886912;

    /**
     * enable_gps at 2131886964 follows edit_answer_progress at 2131886912, leaving the 51 values
     * from 2131886913 to 2131886963 without a field; the four enable_* fields then run from
     * 2131886964 to 2131886967.
     */
    public static final int enable_gps = 2131886964;

    public static final int enable_online_follow_up = 2131886965;

    public static final int enable_overlay_permissions = 2131886966;

    public static final int enable_overlay_permissions_consult = 2131886967;

    public static final int end_call = 2131886984;

    public static final int engage = 2131886985;

    /**
     * The twelve error_* fields are spaced irregularly from 2131886994 to 2131887011, for example
     * 2131886995 has no field between error_add_quick_question and error_delete_quick_question, so
     * they cannot be indexed from the first.
     */
    public static final int error_add_quick_question = 2131886994;

    public static final int error_delete_quick_question = 2131886996;

    public static final int error_drug_detail = 2131886997;

    public static final int error_drug_search = 2131886998;

    public static final int error_earnings = 2131886999;

    public static final int error_end_consult = 2131887000;

    public static final int error_icon_content_description = 2131887002;

    public static final int error_no_channels = 2131887005;

    public static final int error_no_internet = 2131887006;

    public static final int error_save_consult_fee = 2131887009;

    public static final int error_substitutes_generic = 2131887010;

    public static final int error_unavailable_message = 2131887011;

    /**
     * The eleven exo_controls_* fields run unbroken from 2131887030 to 2131887040, one per
     * control, ending with the stop field.
     */
    public static final int exo_controls_fastforward_description = 2131887030;

    public static final int exo_controls_next_description = 2131887031;

    public static final int exo_controls_pause_description = 2131887032;

    public static final int exo_controls_play_description = 2131887033;

    public static final int exo_controls_previous_description = 2131887034;

    public static final int exo_controls_repeat_all_description = 2131887035;

    public static final int exo_controls_repeat_off_description = 2131887036;

    public static final int exo_controls_repeat_one_description = 2131887037;

    public static final int exo_controls_rewind_description = 2131887038;

    public static final int exo_controls_shuffle_description = 2131887039;

    public static final int exo_controls_stop_description = 2131887040;

    public static final int exposed_dropdown_menu_content_description = 2131887043;

    /**
     * The seven fa_* fields run from 2131887044 to 2131887050, and the two fab_* fields continue
     * at 2131887051 and 2131887052; the shared leading letters do not link them in code.
     */
    public static final int fa_facebook = 2131887044;

    public static final int fa_facebook_official = 2131887045;

    public static final int fa_facebook_square = 2131887046;

    public static final int fa_thumbs_o_up = 2131887047;

    public static final int fa_thumbs_up = 2131887048;

    public static final int fa_twitter = 2131887049;

    public static final int fa_twitter_square = 2131887050;

    public static final int fab_transformation_scrim_behavior = 2131887051;

    public static final int fab_transformation_sheet_behavior = 2131887052;

    public static final int failed_to_onboard_please_retry = 2131887059;

    /**
     * The five fields from here hold 2131887063 to 2131887067 in a row. Although several names end
     * in _key or _id, each holds only the int shown.
     */
    public static final int fcm_api_key = 2131887063;

    public static final int fcm_application_id = 2131887064;

    public static final int fcm_fallback_notification_channel_label = 2131887065;

    public static final int fcm_project_id = 2131887066;

    public static final int fcm_sender_id = 2131887067;

    /**
     * follow_know_more at 2131887143 follows the last of those five at 2131887067, so the 75
     * values 2131887068 to 2131887142 belong to no field.
     */
    public static final int follow_know_more = 2131887143;

    /**
     * The followup_* fields take 2131887145 to 2131887155 in a row after follow_know_more, with
     * 2131887144 skipped. The three followup_tc_content_* fields end the run at 2131887153 to
     * 2131887155.
     */
    public static final int followup_banner_body = 2131887145;

    public static final int followup_banner_footer = 2131887146;

    public static final int followup_banner_primary_action_label = 2131887147;

    public static final int followup_banner_title = 2131887148;

    public static final int followup_default_setting_desc = 2131887149;

    public static final int followup_default_settings = 2131887150;

    public static final int followup_end_consultation_msg = 2131887151;

    public static final int followup_onboarding_completed = 2131887152;

    public static final int followup_tc_content_1 = 2131887153;

    public static final int followup_tc_content_2 = 2131887154;

    public static final int followup_tc_content_3 = 2131887155;

    public static final int force_update_message = 2131887158;

    /**
     * The fourteen forgot_password_* fields run unbroken from 2131887159 to 2131887172, directly
     * after force_update_message at 2131887158.
     */
    public static final int forgot_password_button_submit = 2131887159;

    public static final int forgot_password_error_change_password = 2131887160;

    public static final int forgot_password_error_confirm_password_match = 2131887161;

    public static final int forgot_password_error_new_password_match = 2131887162;

    public static final int forgot_password_error_reset_password = 2131887163;

    public static final int forgot_password_hint_confirm_password = 2131887164;

    public static final int forgot_password_hint_current_password = 2131887165;

    public static final int forgot_password_hint_new_password = 2131887166;

    public static final int forgot_password_progress_change_password = 2131887167;

    public static final int forgot_password_progress_change_password_success = 2131887168;

    public static final int forgot_password_progress_reset_password_email = 2131887169;

    public static final int forgot_password_progress_reset_password_email_success = 2131887170;

    public static final int forgot_password_progress_reset_password_mobile_success = 2131887171;

    public static final int forgot_password_title = 2131887172;

    public static final int found_this_helpful = 2131887178;

    public static final int frequently_added = 2131887182;

    public static final int gallery_extra_count = 2131887187;

    public static final int gallery_photo_count = 2131887188;

    public static final int gcm_error = 2131887190;

    public static final int gdc_url = 2131887191;

    /**
     * generic_error, generic_server_down and generic_server_timeout hold 2131887195 to 2131887197
     * and are separate from default_error and error_unavailable_message.
     */
    public static final int generic_error = 2131887195;

    public static final int generic_server_down = 2131887196;

    public static final int generic_server_timeout = 2131887197;

    public static final int gmaps_key = 2131887200;

    public static final int go_to_consult = 2131887201;

    public static final int go_to_settings = 2131887202;

    public static final int gps_network_not_enabled = 2131887212;

    public static final int granted_access = 2131887213;

    public static final int group_channel_list_file_message_text = 2131887214;

    /**
     * here at 2131887260 follows group_channel_list_file_message_text at 2131887214, so the 45
     * values 2131887215 to 2131887259 have no field.
     */
    public static final int here = 2131887260;

    public static final int hide_bottom_view_on_scroll_behavior = 2131887261;

    /**
     * The nine hint_* fields span 2131887262 to 2131887271 with 2131887264 skipped between
     * hint_age and hint_name, so hint_zero at 2131887271 is not the first hint value plus eight.
     */
    public static final int hint_add_caption = 2131887262;

    public static final int hint_age = 2131887263;

    public static final int hint_name = 2131887265;

    public static final int hint_notes = 2131887266;

    public static final int hint_notes_advice = 2131887267;

    public static final int hint_notes_diagnosis = 2131887268;

    public static final int hint_quick_message = 2131887269;

    public static final int hint_write_here = 2131887270;

    public static final int hint_zero = 2131887271;

    public static final int i_ll_wait = 2131887273;

    public static final int icon_content_description = 2131887274;

    public static final int image = 2131887276;

    /**
     * incorrect_speciality, incorrect_time and incorrect_time_message hold 2131887288 to
     * 2131887290 and are distinct from time_incorrect_error_message and time_incorrect_error_title
     * further down, which reverse the word order.
     */
    public static final int incorrect_speciality = 2131887288;

    public static final int incorrect_time = 2131887289;

    public static final int incorrect_time_message = 2131887290;

    public static final int informational = 2131887291;

    public static final int instructions = 2131887305;

    public static final int international_consult = 2131887306;

    public static final int international_consult_error = 2131887307;

    public static final int intro_followup = 2131887308;

    public static final int intro_video_call = 2131887309;

    /**
     * invalid_email, invalid_phone_number and invalid_prescription_data hold 2131887310,
     * 2131887312 and 2131887313; 2131887311 has no field between the first two.
     */
    public static final int invalid_email = 2131887310;

    public static final int invalid_phone_number = 2131887312;

    public static final int invalid_prescription_data = 2131887313;

    public static final int item_substitutes_available = 2131887327;

    public static final int item_temporarily_unavailable = 2131887328;

    public static final int item_view_role_description = 2131887329;

    public static final int joining = 2131887330;

    public static final int keep_online_follow_up = 2131887332;

    /**
     * The 40 label_* fields span 2131887341 to 2131887406, a range of 66 values, so 26 numbers
     * inside it belong to no field; label positions cannot be derived from the first one.
     */
    public static final int label_add_allergies = 2131887341;

    public static final int label_age = 2131887343;

    public static final int label_allergies = 2131887345;

    public static final int label_bullet = 2131887347;

    public static final int label_bullet_formatted = 2131887348;

    public static final int label_chief_complaints = 2131887350;

    public static final int label_clinic_address = 2131887351;

    public static final int label_cms = 2131887357;

    public static final int label_custom = 2131887359;

    public static final int label_diagnostic_tests = 2131887361;

    public static final int label_dosage = 2131887362;

    public static final int label_duration = 2131887365;

    public static final int label_flag = 2131887366;

    public static final int label_flag_response = 2131887367;

    public static final int label_frequency = 2131887368;

    public static final int label_ft = 2131887369;

    /**
     * label_gender and its three variants hold 2131887370 to 2131887373 in a row, while label_ft
     * at 2131887369 and label_in at 2131887378 are not adjacent despite being paired units by
     * name.
     */
    public static final int label_gender = 2131887370;

    public static final int label_gender_female = 2131887371;

    public static final int label_gender_male = 2131887372;

    public static final int label_gender_other = 2131887373;

    public static final int label_general_advice = 2131887374;

    public static final int label_height = 2131887375;

    public static final int label_in = 2131887378;

    public static final int label_medical_history = 2131887380;

    public static final int label_medicine = 2131887381;

    public static final int label_medicines = 2131887382;

    public static final int label_more = 2131887383;

    public static final int label_na = 2131887384;

    public static final int label_no = 2131887388;

    public static final int label_notes = 2131887389;

    public static final int label_patient_details = 2131887390;

    public static final int label_patient_name = 2131887391;

    public static final int label_prescription_test_name = 2131887394;

    public static final int label_prescription_test_notes = 2131887395;

    public static final int label_preview = 2131887396;

    public static final int label_provisional_diagnosis = 2131887398;

    public static final int label_remove = 2131887399;

    public static final int label_support = 2131887403;

    public static final int label_tnc = 2131887405;

    public static final int label_weight = 2131887406;

    public static final int learn_more_about = 2131887411;

    public static final int leave_the_video_room = 2131887413;

    public static final int left = 2131887415;

    public static final int link_tnc = 2131887420;

    public static final int loading = 2131887422;

    public static final int loading_substitues = 2131887424;

    public static final int logging_out = 2131887427;

    /**
     * The two map_selection_* fields hold 2131887435 and 2131887436 and are distinct from
     * pick_location further down.
     */
    public static final int map_selection_error_geo_code_api_failure = 2131887435;

    public static final int map_selection_select_location = 2131887436;

    /**
     * The twenty material_* fields run unbroken from 2131887438 to 2131887457. Within them,
     * material_timepicker_am at 2131887451 and material_timepicker_pm at 2131887455 are not
     * adjacent, since the hour, minute and clock-mode fields sit between.
     */
    public static final int material_clock_display_divider = 2131887438;

    public static final int material_clock_toggle_content_description = 2131887439;

    public static final int material_hour_selection = 2131887440;

    public static final int material_hour_suffix = 2131887441;

    public static final int material_minute_selection = 2131887442;

    public static final int material_minute_suffix = 2131887443;

    /**
     * The five material_motion_easing_* fields hold 2131887444 to 2131887448; their names suggest
     * curves, but each is an int.
     */
    public static final int material_motion_easing_accelerated = 2131887444;

    public static final int material_motion_easing_decelerated = 2131887445;

    public static final int material_motion_easing_emphasized = 2131887446;

    public static final int material_motion_easing_linear = 2131887447;

    public static final int material_motion_easing_standard = 2131887448;

    public static final int material_slider_range_end = 2131887449;

    public static final int material_slider_range_start = 2131887450;

    public static final int material_timepicker_am = 2131887451;

    public static final int material_timepicker_clock_mode_description = 2131887452;

    public static final int material_timepicker_hour = 2131887453;

    public static final int material_timepicker_minute = 2131887454;

    public static final int material_timepicker_pm = 2131887455;

    public static final int material_timepicker_select_time = 2131887456;

    public static final int material_timepicker_text_input_mode_description = 2131887457;

    /**
     * medications at 2131887489 follows the last material_* field at 2131887457, leaving the 31
     * values 2131887458 to 2131887488 without a field.
     */
    public static final int medications = 2131887489;

    public static final int medicine_message_every = 2131887497;

    public static final int medicine_message_for = 2131887498;

    public static final int message = 2131887507;

    public static final int message_no_data_questions_answered = 2131887508;

    public static final int message_no_data_questions_assigned_explore = 2131887509;

    public static final int missing_data_error = 2131887512;

    /**
     * The seventeen mobile_verification_* fields run unbroken from 2131887516 to 2131887532.
     */
    public static final int mobile_verification_button_otp_confirm = 2131887516;

    public static final int mobile_verification_button_otp_resend = 2131887517;

    public static final int mobile_verification_button_otp_send = 2131887518;

    public static final int mobile_verification_error_otp_create_failure = 2131887519;

    public static final int mobile_verification_error_otp_empty = 2131887520;

    public static final int mobile_verification_error_otp_invalid = 2131887521;

    public static final int mobile_verification_error_otp_verify_failure = 2131887522;

    public static final int mobile_verification_header_forgot_password = 2131887523;

    public static final int mobile_verification_header_suffix = 2131887524;

    public static final int mobile_verification_header_verify_mobile = 2131887525;

    public static final int mobile_verification_header_verify_otp = 2131887526;

    public static final int mobile_verification_hint_otp = 2131887527;

    public static final int mobile_verification_progress_message_otp_create = 2131887528;

    public static final int mobile_verification_progress_message_otp_validate = 2131887529;

    public static final int mobile_verification_title_two_factor_authentication = 2131887530;

    public static final int mobile_verification_title_verify_mobile = 2131887531;

    public static final int mobile_verification_title_verify_otp = 2131887532;

    public static final int monetise_follow_up = 2131887535;

    /**
     * morning at 2131887539, night at 2131887592 and noon at 2131887640 are ordered by value as
     * morning, night, noon, so code cannot rely on their values to sort times of day.
     */
    public static final int morning = 2131887539;

    /**
     * The 35 mtrl_* fields run unbroken from 2131887548 to 2131887582, and mute_audio follows at
     * 2131887583, continuing the sequence with nothing skipped.
     */
    public static final int mtrl_badge_numberless_content_description = 2131887548;

    public static final int mtrl_chip_close_icon_content_description = 2131887549;

    public static final int mtrl_exceed_max_badge_number_content_description = 2131887550;

    public static final int mtrl_exceed_max_badge_number_suffix = 2131887551;

    public static final int mtrl_picker_a11y_next_month = 2131887552;

    public static final int mtrl_picker_a11y_prev_month = 2131887553;

    public static final int mtrl_picker_announce_current_selection = 2131887554;

    public static final int mtrl_picker_cancel = 2131887555;

    public static final int mtrl_picker_confirm = 2131887556;

    public static final int mtrl_picker_date_header_selected = 2131887557;

    public static final int mtrl_picker_date_header_title = 2131887558;

    public static final int mtrl_picker_date_header_unselected = 2131887559;

    public static final int mtrl_picker_day_of_week_column_header = 2131887560;

    public static final int mtrl_picker_invalid_format = 2131887561;

    public static final int mtrl_picker_invalid_format_example = 2131887562;

    public static final int mtrl_picker_invalid_format_use = 2131887563;

    public static final int mtrl_picker_invalid_range = 2131887564;

    public static final int mtrl_picker_navigate_to_year_description = 2131887565;

    public static final int mtrl_picker_out_of_range = 2131887566;

    public static final int mtrl_picker_range_header_only_end_selected = 2131887567;

    public static final int mtrl_picker_range_header_only_start_selected = 2131887568;

    public static final int mtrl_picker_range_header_selected = 2131887569;

    public static final int mtrl_picker_range_header_title = 2131887570;

    public static final int mtrl_picker_range_header_unselected = 2131887571;

    public static final int mtrl_picker_save = 2131887572;

    public static final int mtrl_picker_text_input_date_hint = 2131887573;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2131887574;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2131887575;

    public static final int mtrl_picker_text_input_day_abbr = 2131887576;

    public static final int mtrl_picker_text_input_month_abbr = 2131887577;

    public static final int mtrl_picker_text_input_year_abbr = 2131887578;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131887579;

    public static final int mtrl_picker_toggle_to_day_selection = 2131887580;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2131887581;

    public static final int mtrl_picker_toggle_to_year_selection = 2131887582;

    public static final int mute_audio = 2131887583;

    public static final int navigation_up_content_description = 2131887587;

    public static final int new_chat = 2131887588;

    public static final int new_label_text = 2131887589;

    public static final int night = 2131887592;

    /**
     * The no_* fields are spread from no_camera at 2131887597 to no_thanks at 2131887636 and are
     * separate from error_no_internet and default_no_connection, which read alike.
     */
    public static final int no_camera = 2131887597;

    public static final int no_data = 2131887604;

    public static final int no_internet = 2131887610;

    public static final int no_network_connection = 2131887615;

    public static final int no_notifications = 2131887616;

    public static final int no_thanks = 2131887636;

    public static final int noon = 2131887640;

    public static final int not_my_specialization = 2131887643;

    /**
     * notification_label at 2131887649 and notifications_label at 2131887665 differ by one letter
     * and by value.
     */
    public static final int notification_channel_others = 2131887646;

    public static final int notification_group_title_format = 2131887648;

    public static final int notification_label = 2131887649;

    public static final int notification_settings_failure_message = 2131887654;

    public static final int notifications_label = 2131887665;

    public static final int occupation_label = 2131887674;

    public static final int offline = 2131887675;

    /**
     * ok, okay and okay_proceed hold 2131887678, 2131887679 and 2131887681; 2131887680 has no
     * field.
     */
    public static final int ok = 2131887678;

    public static final int okay = 2131887679;

    public static final int okay_proceed = 2131887681;

    public static final int on_permission_enabled_for_consult_followup = 2131887683;

    public static final int on_permission_enabled_for_consult_online = 2131887684;

    public static final int oneness_url = 2131887693;

    /**
     * ongoing, ongoing_call and ongoing_call_title take 2131887694 to 2131887696 in a row.
     */
    public static final int ongoing = 2131887694;

    public static final int ongoing_call = 2131887695;

    public static final int ongoing_call_title = 2131887696;

    public static final int online_consult_settings = 2131887697;

    public static final int online_consult_settings_text = 2131887698;

    /**
     * online_follow_up at 2131887702 differs from enable_online_follow_up, keep_online_follow_up
     * and the consult_followup_online_followup field, each its own number.
     */
    public static final int online_follow_up = 2131887702;

    public static final int open_location_settings = 2131887705;

    public static final int others = 2131887710;

    /**
     * The nine paid_consult_* fields run unbroken from 2131887713 to 2131887721.
     */
    public static final int paid_consult_cancel_message = 2131887713;

    public static final int paid_consult_cancel_note = 2131887714;

    public static final int paid_consult_cancel_title = 2131887715;

    public static final int paid_consult_end_dialog_text = 2131887716;

    public static final int paid_consult_end_fail = 2131887717;

    public static final int paid_consult_end_time_dialog_text = 2131887718;

    public static final int paid_consult_end_title = 2131887719;

    public static final int paid_consult_load_error = 2131887720;

    public static final int paid_consult_other_reason_hint = 2131887721;

    public static final int parsing_failed = 2131887725;

    public static final int password_toggle_content_description = 2131887727;

    public static final int patching_allergies = 2131887730;

    /**
     * The six path_* fields take 2131887731 to 2131887736 in a row; they hold ints like every
     * other field.
     */
    public static final int path_consult_for_doctors = 2131887731;

    public static final int path_email_verification = 2131887732;

    public static final int path_password_eye = 2131887733;

    public static final int path_password_eye_mask_strike_through = 2131887734;

    public static final int path_password_eye_mask_visible = 2131887735;

    public static final int path_password_strike_through = 2131887736;

    public static final int patient_details_instructions = 2131887740;

    public static final int patients_usually_take_30_60_sec_to_join = 2131887750;

    /**
     * Very long names like this one are ordinary Java identifiers; this field holds 2131887751,
     * one more than the shorter-named field above it.
     */
    public static final int patients_usually_take_30_60_sec_to_join_the_video_consultation_are_you_sure_you_want_to_leave_the_room = 2131887751;

    public static final int pause = 2131887752;

    public static final int pd_patch_error = 2131887762;

    public static final int pd_remove_error = 2131887763;

    public static final int pdf = 2131887764;

    public static final int pending = 2131887765;

    public static final int pending_settlement = 2131887769;

    /**
     * permission_consult_follow, permission_declined and permission_denied_external_storage hold
     * 2131887773 to 2131887775, and permissions follows at 2131887779.
     */
    public static final int permission_consult_follow = 2131887773;

    public static final int permission_declined = 2131887774;

    public static final int permission_denied_external_storage = 2131887775;

    public static final int permissions = 2131887779;

    public static final int photo_take = 2131887782;

    public static final int pick_location = 2131887783;

    /**
     * The eight fields from here run unbroken from 2131887786 to 2131887793.
     */
    public static final int places_autocomplete_clear_button = 2131887786;

    public static final int places_autocomplete_label = 2131887787;

    public static final int places_autocomplete_no_results_for_query = 2131887788;

    public static final int places_autocomplete_search_hint = 2131887789;

    public static final int places_cancel = 2131887790;

    public static final int places_powered_by_google = 2131887791;

    public static final int places_search_error = 2131887792;

    public static final int places_try_again = 2131887793;

    public static final int platform_fee_service_tax = 2131887797;

    public static final int play = 2131887801;

    public static final int please_wait = 2131887803;

    public static final int plus = 2131887804;

    public static final int post_issue_successful = 2131887810;

    /**
     * The priridex_* fields are not one run: the first three take 2131887822 to 2131887824, then
     * priridex_url jumps to 2131887836, leaving the eleven values 2131887825 to 2131887835 without
     * a field.
     */
    public static final int priridex_consult = 2131887822;

    public static final int priridex_consult_settings_progress_load = 2131887823;

    public static final int priridex_consult_settings_progress_save = 2131887824;

    public static final int priridex_url = 2131887836;

    public static final int priridex_video_call = 2131887837;

    /**
     * The numbers in these names do not follow the value order: _10 is 2131887839, _15 is
     * 2131887840, _20 is 2131887841, _25 is 2131887842 and _5 is 2131887843, so a value cannot be
     * computed from the number in its name.
     */
    public static final int preferred_question_count_10 = 2131887839;

    public static final int preferred_question_count_15 = 2131887840;

    public static final int preferred_question_count_20 = 2131887841;

    public static final int preferred_question_count_25 = 2131887842;

    public static final int preferred_question_count_5 = 2131887843;

    public static final int preferred_question_count_unlimited = 2131887844;

    public static final int presc_checking_servicablity = 2131887856;

    public static final int presc_loading_saved = 2131887857;

    public static final int prescription_disabled_message = 2131887863;

    /**
     * The eight prescription_dosage_* fields take 2131887865 to 2131887872, each base field
     * directly followed by its _condition_optional variant, for example _x_hours at 2131887867 and
     * _x_hours_condition_optional at 2131887868.
     */
    public static final int prescription_dosage_frequency_sos = 2131887865;

    public static final int prescription_dosage_frequency_sos_condition_optional = 2131887866;

    public static final int prescription_dosage_x_hours = 2131887867;

    public static final int prescription_dosage_x_hours_condition_optional = 2131887868;

    public static final int prescription_dosage_x_times = 2131887869;

    public static final int prescription_dosage_x_times_condition_optional = 2131887870;

    public static final int prescription_dosage_xxx = 2131887871;

    public static final int prescription_dosage_xxx_condition_optional = 2131887872;

    public static final int prescription_error_message = 2131887875;

    public static final int prescription_fetch_message = 2131887876;

    public static final int prescription_note_hint = 2131887881;

    public static final int prescription_patch_error = 2131887882;

    public static final int prescription_patch_message = 2131887883;

    public static final int prescription_removing_diagnosis = 2131887884;

    public static final int prescription_removing_medicine = 2131887885;

    public static final int prescription_removing_test = 2131887886;

    public static final int prescription_send_message = 2131887887;

    public static final int prescription_sos = 2131887888;

    public static final int prescription_user_info_message = 2131887893;

    public static final int preview = 2131887895;

    public static final int preview_and_send = 2131887896;

    /**
     * The fourteen prime_* fields from prime_clinic_settings to
     * prime_online_settings_update_title_enable run unbroken from 2131887898 to 2131887911.
     */
    public static final int prime_clinic_settings = 2131887898;

    public static final int prime_online_failure = 2131887899;

    public static final int prime_online_not_completed = 2131887900;

    public static final int prime_online_not_onboarded = 2131887901;

    public static final int prime_online_settings_body = 2131887902;

    public static final int prime_online_settings_heading = 2131887903;

    public static final int prime_online_settings_timing_mode_anytime = 2131887904;

    public static final int prime_online_settings_timing_mode_fixed = 2131887905;

    public static final int prime_online_settings_update_body_disable = 2131887906;

    public static final int prime_online_settings_update_body_enable = 2131887907;

    public static final int prime_online_settings_update_failure = 2131887908;

    public static final int prime_online_settings_update_success = 2131887909;

    public static final int prime_online_settings_update_title_disable = 2131887910;

    public static final int prime_online_settings_update_title_enable = 2131887911;

    /**
     * progress_checking at 2131888096 follows 2131887911, so the 184 values from 2131887912 to
     * 2131888095 belong to no field, the widest such stretch in the class.
     */
    public static final int progress_checking = 2131888096;

    public static final int progress_deleting = 2131888098;

    public static final int progress_requesting = 2131888099;

    public static final int progress_saving = 2131888100;

    public static final int promotional = 2131888103;

    public static final int queued_chat = 2131888106;

    public static final int quit_screen = 2131888111;

    public static final int quit_screen_title = 2131888112;

    /**
     * re_enter_bank_account_number at 2131888158 is separate from bank_account_number at
     * 2131886280 and bank_account_number_match at 2131886281.
     */
    public static final int ray_url = 2131888157;

    public static final int re_enter_bank_account_number = 2131888158;

    public static final int reconnecting = 2131888189;

    public static final int refund = 2131888190;

    public static final int refunded = 2131888193;

    public static final int reject_call = 2131888195;

    public static final int reminders = 2131888200;

    public static final int remote_logout_message = 2131888201;

    public static final int remote_video_mute = 2131888202;

    public static final int reply = 2131888211;

    public static final int request_fail = 2131888219;

    public static final int request_sent = 2131888222;

    public static final int reset_password_button_submit = 2131888224;

    public static final int reset_password_header = 2131888225;

    public static final int respond_label = 2131888226;

    public static final int retain_patient = 2131888227;

    public static final int retry = 2131888228;

    public static final int role_related_task = 2131888233;

    /**
     * rs_with_number and rs_with_text hold 2131888235 and 2131888236, distinct from the Rs field
     * that opens the class.
     */
    public static final int rs_with_number = 2131888235;

    public static final int rs_with_text = 2131888236;

    /**
     * rx_patch_error at 2131888359 follows rs_with_text at 2131888236, so the 122 values
     * 2131888237 to 2131888358 have no field.
     */
    public static final int rx_patch_error = 2131888359;

    public static final int rx_remove_error = 2131888360;

    public static final int scheduled_chat_detail = 2131888376;

    public static final int search_allergies = 2131888378;

    public static final int search_menu_title = 2131888389;

    public static final int seen = 2131888393;

    /**
     * seen at 2131888393 is directly followed by the eighteen sel_* fields, which run unbroken
     * from 2131888394 to 2131888411.
     */
    public static final int sel_country = 2131888394;

    public static final int sel_practice_facility = 2131888395;

    public static final int sel_profile_city = 2131888396;

    public static final int sel_profile_college = 2131888397;

    public static final int sel_profile_locality = 2131888398;

    public static final int sel_profile_qualification = 2131888399;

    public static final int sel_profile_registration_council = 2131888400;

    public static final int sel_profile_speciality = 2131888401;

    public static final int sel_profile_specialization = 2131888402;

    public static final int sel_search_city = 2131888403;

    public static final int sel_search_college = 2131888404;

    public static final int sel_search_country = 2131888405;

    public static final int sel_search_degree = 2131888406;

    public static final int sel_search_facility = 2131888407;

    public static final int sel_search_location = 2131888408;

    public static final int sel_search_registration = 2131888409;

    public static final int sel_search_specialization = 2131888410;

    public static final int sel_select_country = 2131888411;

    /**
     * The thirteen select_* fields are spread irregularly from 2131888413 to 2131888438.
     * select_speciality and select_a_speciality differ in value by 24 despite near-identical
     * names.
     */
    public static final int select_a_speciality = 2131888413;

    public static final int select_city = 2131888417;

    public static final int select_clinic = 2131888418;

    public static final int select_college = 2131888420;

    public static final int select_consult_prime_online = 2131888421;

    public static final int select_council = 2131888422;

    public static final int select_degree = 2131888425;

    public static final int select_facility = 2131888429;

    public static final int select_height = 2131888430;

    public static final int select_locality = 2131888431;

    public static final int select_picture = 2131888433;

    public static final int select_speciality = 2131888437;

    public static final int select_specialization = 2131888438;

    public static final int selected_facilities = 2131888444;

    public static final int selected_facility = 2131888445;

    public static final int selected_specialities = 2131888447;

    public static final int selected_speciality = 2131888448;

    public static final int selected_speciality_text = 2131888449;

    /**
     * The ten selection_error_* fields run unbroken from 2131888450 to 2131888459.
     */
    public static final int selection_error_failed = 2131888450;

    public static final int selection_error_no_cities = 2131888451;

    public static final int selection_error_no_college = 2131888452;

    public static final int selection_error_no_countries = 2131888453;

    public static final int selection_error_no_facilities = 2131888454;

    public static final int selection_error_no_locality = 2131888455;

    public static final int selection_error_no_qualification = 2131888456;

    public static final int selection_error_no_registration_councils = 2131888457;

    public static final int selection_error_no_specialities = 2131888458;

    public static final int selection_error_search = 2131888459;

    /**
     * send at 2131888460, send_digital_prescription at 2131888462 and send_prescription at
     * 2131888469 are separate from button_label_send and prescription_send_message.
     */
    public static final int send = 2131888460;

    public static final int send_digital_prescription = 2131888462;

    public static final int send_prescription = 2131888469;

    public static final int sent = 2131888474;

    public static final int settled = 2131888489;

    public static final int share_via = 2131888498;

    /**
     * The 31 sign_in_* and sign_up_* fields run unbroken from 2131888499 to 2131888529, so the
     * sign_up_* part begins at sign_up_button_submit, 2131888509.
     */
    public static final int sign_in_button_confirm = 2131888499;

    public static final int sign_in_button_email = 2131888500;

    public static final int sign_in_button_otp = 2131888501;

    public static final int sign_in_button_password = 2131888502;

    public static final int sign_in_button_submit = 2131888503;

    public static final int sign_in_create_password_header = 2131888504;

    public static final int sign_in_different_user = 2131888505;

    public static final int sign_in_header = 2131888506;

    public static final int sign_in_header_password = 2131888507;

    public static final int sign_in_hint_email = 2131888508;

    public static final int sign_up_button_submit = 2131888509;

    public static final int sign_up_button_submit_alternate = 2131888510;

    public static final int sign_up_button_submit_detail = 2131888511;

    public static final int sign_up_detail_message = 2131888512;

    public static final int sign_up_error_city_empty = 2131888513;

    public static final int sign_up_error_dialog_button_user_sign_in_email = 2131888514;

    public static final int sign_up_error_dialog_button_user_sign_in_mobile = 2131888515;

    public static final int sign_up_error_dialog_button_user_sign_up_mobile = 2131888516;

    public static final int sign_up_error_dialog_message_user_exists_email = 2131888517;

    public static final int sign_up_error_dialog_message_user_exists_mobile = 2131888518;

    public static final int sign_up_error_dialog_message_user_not_exists_email = 2131888519;

    public static final int sign_up_error_dialog_message_user_not_exists_mobile = 2131888520;

    public static final int sign_up_error_dialog_title_user_exists = 2131888521;

    public static final int sign_up_error_dialog_title_user_not_exists = 2131888522;

    public static final int sign_up_error_email_empty = 2131888523;

    public static final int sign_up_error_full_name_empty = 2131888524;

    public static final int sign_up_error_full_name_invalid = 2131888525;

    public static final int sign_up_header = 2131888526;

    public static final int sign_up_hint_city = 2131888527;

    public static final int sign_up_hint_email = 2131888528;

    public static final int sign_up_hint_full_name = 2131888529;

    public static final int signature_agreement = 2131888532;

    public static final int signature_error = 2131888533;

    public static final int skip_tour = 2131888535;

    public static final int specify_other_reason = 2131888543;

    public static final int staging_name = 2131888554;

    public static final int status_bar_notification_info_overflow = 2131888565;

    public static final int submit_answer_error_competitor_keyword = 2131888579;

    public static final int subscriptions = 2131888601;

    /**
     * The thirty fields from here run unbroken from 2131888605 to 2131888634, then two more follow
     * at 2131888636 and 2131888637, with 2131888635 skipped.
     */
    public static final int survicate_button_next = 2131888605;

    public static final int survicate_button_submit = 2131888606;

    public static final int survicate_close_survey_content_description = 2131888607;

    public static final int survicate_default_input_hint = 2131888608;

    public static final int survicate_error_form_check_confirmation = 2131888609;

    public static final int survicate_error_form_fill_require_fields = 2131888610;

    public static final int survicate_error_select_date_option = 2131888611;

    public static final int survicate_error_select_one_option = 2131888612;

    public static final int survicate_error_uri_app_missing = 2131888613;

    public static final int survicate_error_web_browser_app_missing = 2131888614;

    /**
     * These eleven score fields are ordered 0, 1, 10, 2, through 9: _0 is 2131888615, _1 is
     * 2131888616, _10 is 2131888617 and _2 is 2131888618. Adding a score to the _0 value gives the
     * wrong field for scores from 2 up.
     */
    public static final int survicate_nps_score_0 = 2131888615;

    public static final int survicate_nps_score_1 = 2131888616;

    public static final int survicate_nps_score_10 = 2131888617;

    public static final int survicate_nps_score_2 = 2131888618;

    public static final int survicate_nps_score_3 = 2131888619;

    public static final int survicate_nps_score_4 = 2131888620;

    public static final int survicate_nps_score_5 = 2131888621;

    public static final int survicate_nps_score_6 = 2131888622;

    public static final int survicate_nps_score_7 = 2131888623;

    public static final int survicate_nps_score_8 = 2131888624;

    public static final int survicate_nps_score_9 = 2131888625;

    public static final int survicate_question_date_day_month_format = 2131888626;

    public static final int survicate_question_date_full_default = 2131888627;

    public static final int survicate_question_date_full_format = 2131888628;

    public static final int survicate_smiley_scale_extremely_happy_content_description = 2131888629;

    public static final int survicate_smiley_scale_extremely_unsatisfied_content_description = 2131888630;

    public static final int survicate_smiley_scale_happy_content_description = 2131888631;

    public static final int survicate_smiley_scale_neutral_content_description = 2131888632;

    public static final int survicate_smiley_scale_unsatisfied_content_description = 2131888633;

    public static final int survicate_text_count = 2131888634;

    public static final int survicate_your_feedback_hint = 2131888636;

    public static final int survicate_your_feedback_label = 2131888637;

    public static final int switch_camera = 2131888639;

    /**
     * The six tab_title_* fields run from 2131888658 to 2131888663, with each base tab title
     * directly followed by its _with_count variant for basic and direct.
     */
    public static final int tab_title_basic = 2131888658;

    public static final int tab_title_basic_with_count = 2131888659;

    public static final int tab_title_direct = 2131888660;

    public static final int tab_title_direct_with_count = 2131888661;

    public static final int tab_title_earnings = 2131888662;

    public static final int tab_title_home = 2131888663;

    /**
     * take_photo at 2131888665 is a different field from photo_take at 2131887782.
     */
    public static final int take_photo = 2131888665;

    public static final int tap_to_retry = 2131888668;

    public static final int terms_conditions = 2131888675;

    public static final int test_search_hint = 2131888677;

    public static final int tile_consult = 2131888684;

    public static final int time_incorrect_error_message = 2131888694;

    public static final int time_incorrect_error_title = 2131888695;

    public static final int time_just_now = 2131888696;

    public static final int title_account = 2131888699;

    public static final int title_bank_details_verified = 2131888701;

    public static final int title_diagnostic_detail = 2131888707;

    public static final int title_patient_details = 2131888713;

    /**
     * today at 2131888719, tomorrow at 2131888723 and yesterday at 2131888852 are far apart by
     * value; they share no base or step.
     */
    public static final int today = 2131888719;

    public static final int tomorrow = 2131888723;

    public static final int tooltip_quick_question = 2131888737;

    public static final int tv_facebook = 2131888764;

    public static final int tv_facebook_like = 2131888765;

    public static final int tv_twitter = 2131888770;

    /**
     * two_users_typing, user_typing and users_typing hold 2131888772, 2131888799 and 2131888800,
     * and consult_chat_typing is separate from all three.
     */
    public static final int two_users_typing = 2131888772;

    public static final int unavailable = 2131888775;

    public static final int underlined_more = 2131888776;

    public static final int upcoming = 2131888779;

    public static final int upcoming_chats = 2131888781;

    /**
     * update_available_app through upgrade_available_message take 2131888782 to 2131888786 in a
     * row.
     */
    public static final int update_available_app = 2131888782;

    public static final int update_available_notification = 2131888783;

    public static final int update_available_notification_message = 2131888784;

    public static final int upgrade_available = 2131888785;

    public static final int upgrade_available_message = 2131888786;

    public static final int upload_documents = 2131888789;

    /**
     * The six user_no_* fields run unbroken from 2131888793 to 2131888798, after upload_documents
     * at 2131888789.
     */
    public static final int user_no_cancelled_chat = 2131888793;

    public static final int user_no_chat = 2131888794;

    public static final int user_no_chat_title = 2131888795;

    public static final int user_no_completed_chat = 2131888796;

    public static final int user_no_follow_up_chat = 2131888797;

    public static final int user_no_upcoming_chat = 2131888798;

    public static final int user_typing = 2131888799;

    public static final int users_typing = 2131888800;

    /**
     * video_mute at 2131888813, view at 2131888814, view_all at 2131888815 and view_more at
     * 2131888816 follow one another, then view_question jumps to 2131888820.
     */
    public static final int video_mute = 2131888813;

    public static final int view = 2131888814;

    public static final int view_all = 2131888815;

    public static final int view_more = 2131888816;

    public static final int view_question = 2131888820;

    public static final int wait_till_loading_completes = 2131888824;

    public static final int waiting_for_the_patient_to_join = 2131888825;

    public static final int warning_generic_product = 2131888829;

    public static final int we_tried_reaching_out_to_the_patient_but_the_patient_could_not_join_please_attend_the_next_patient = 2131888830;

    /**
     * The thirteen fields from here run unbroken from 2131888834 to 2131888846, and write_answer
     * follows directly at 2131888847.
     */
    public static final int wootric = 2131888834;

    public static final int wootric_btn_thank_you_action = 2131888835;

    public static final int wootric_custom_thank_you = 2131888836;

    public static final int wootric_example_anchor_likely = 2131888837;

    public static final int wootric_example_anchor_not_likely = 2131888838;

    public static final int wootric_example_btn_dismiss = 2131888839;

    public static final int wootric_example_btn_edit_score = 2131888840;

    public static final int wootric_example_btn_submit = 2131888841;

    public static final int wootric_example_followup_placeholder = 2131888842;

    public static final int wootric_example_nps_question = 2131888843;

    public static final int wootric_feedback_question = 2131888844;

    public static final int wootric_powered_by = 2131888845;

    public static final int wootric_thank_you = 2131888846;

    public static final int write_answer = 2131888847;

    public static final int write_message = 2131888848;

    public static final int write_response_hint = 2131888849;

    public static final int x = 2131888850;

    public static final int yesterday = 2131888852;

    /**
     * your_opinion at 2131888855 is the last and largest value in the class, with 2131888853 and
     * 2131888854 skipped after yesterday; add_your_opinion at 2131886212 is a different field
     * despite sharing the words.
     */
    public static final int your_opinion = 2131888855;
}

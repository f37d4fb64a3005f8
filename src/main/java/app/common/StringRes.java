/*
 * Holds named int constants in one final class so that other code can refer to each value by name
 * instead of by its raw number. Most fields are initialized where they are declared, which makes
 * them compile-time constants that the Java compiler copies into every class that reads them.
 * Eight fields are blank finals that the static initializer at the end assigns once, when the
 * class is initialized, so callers read those eight at run time instead. There are no methods and
 * no mutable state; the only ordering that matters is that the static block finishes before any of
 * the eight deferred fields is read.
 */
package app.common;

/**
 * Being final, the class cannot be subclassed. No constructor is declared, so the compiler
 * supplies a public no-argument one, and any instance made with it carries no fields because every
 * member here is static.
 */
public final class StringRes {
    /**
     * Like every field initialized on its own declaration line, this is a constant variable. A
     * class that reads it has the number compiled into its own bytecode, so changing the value
     * here has no effect on that class until that class is recompiled too.
     */
    public static final int x = 2131888850;
    public static final int Rs = 2131886082;
    public static final int cancelled = 2131886382;
    public static final int please_wait = 2131887803;
    public static final int cd_next = 2131886440;
    public static final int button_label_send = 2131886343;
    public static final int okay = 2131887679;
    public static final int no_thanks = 2131887636;
    public static final int cd_success = 2131886450;
    public static final int request_fail = 2131888219;
    public static final int request_sent = 2131888222;
    public static final int cd_failure = 2131886434;
    public static final int time_incorrect_error_title = 2131888695;
    public static final int time_incorrect_error_message = 2131888694;
    public static final int dialog_allow = 2131886877;
    public static final int dialog_disable = 2131886878;
    public static final int dialog_keep_it_on = 2131886880;
    public static final int today = 2131888719;
    public static final int tomorrow = 2131888723;
    public static final int plus = 2131887804;
    public static final int retry = 2131888228;
    public static final int time_just_now = 2131888696;
    public static final int yesterday = 2131888852;
    public static final int no_internet = 2131887610;
    public static final int generic_error = 2131887195;
    public static final int parsing_failed = 2131887725;
    public static final int auth_failed = 2131886272;
    public static final int generic_server_down = 2131887196;
    public static final int generic_server_timeout = 2131887197;
    public static final int photo_take = 2131887782;
    public static final int view_all = 2131888815;
    public static final int permission_denied_external_storage = 2131887775;
    public static final int choose_gallery = 2131886477;
    public static final int call_low_volume = 2131886358;
    public static final int call_playback_failed = 2131886362;
    public static final int button_label_clear = 2131886331;
    public static final int button_label_save = 2131886342;
    public static final int button_label_agree = 2131886327;
    public static final int button_label_done = 2131886334;
    public static final int instructions = 2131887305;
    public static final int label_support = 2131887403;
    public static final int button_exit = 2131886326;
    public static final int quit_screen_title = 2131888112;
    public static final int quit_screen = 2131888111;
    public static final int button_settings = 2131886348;
    public static final int label_bullet = 2131887347;
    public static final int notification_settings_failure_message = 2131887654;
    public static final int go_to_settings = 2131887202;
    public static final int button_label_allow = 2131886328;
    public static final int permission_declined = 2131887774;
    public static final int app_name = 2131886250;
    public static final int enable_overlay_permissions = 2131886966;
    public static final int enable_overlay_permissions_consult = 2131886967;
    public static final int button_label_edit = 2131886335;
    public static final int invalid_phone_number = 2131887312;
    public static final int engage = 2131886985;
    public static final int default_progress = 2131886854;
    /**
     * This field has no initializer, so it is a blank final, and the static block assigns it
     * 2131886333. Because it is not a constant expression, it cannot serve as a switch case label
     * or take part in another compile-time constant. A read from another class loads it at run
     * time and initializes StringRes first if that has not happened yet.
     */
    public static final int button_label_dismiss;
    public static final int no_data = 2131887604;
    public static final int tv_facebook = 2131888764;
    public static final int tv_twitter = 2131888770;
    public static final int tv_facebook_like = 2131888765;
    public static final int button_label_skip = 2131886345;
    public static final int confirm = 2131886554;
    public static final int play = 2131887801;
    public static final int loading = 2131887422;
    public static final int default_error = 2131886852;
    public static final int view = 2131888814;
    public static final int ok = 2131887678;
    public static final int button_label_cancel = 2131886329;
    public static final int error_icon_content_description = 2131887002;
    public static final int item_view_role_description = 2131887329;
    public static final int password_toggle_content_description = 2131887727;
    public static final int icon_content_description = 2131887274;
    public static final int view_more = 2131888816;
    public static final int invalid_email = 2131887310;
    public static final int fcm_fallback_notification_channel_label = 2131887065;
    public static final int fcm_application_id = 2131887064;
    public static final int fcm_api_key = 2131887063;
    public static final int gcm_error = 2131887190;
    public static final int fcm_project_id = 2131887066;
    public static final int fcm_sender_id = 2131887067;
    public static final int check_out = 2131886467;
    public static final int check_in = 2131886465;
    public static final int respond_label = 2131888226;
    public static final int staging_name = 2131888554;
    /**
     * This field is initialized inline to 2131886651 and is therefore copied into callers at
     * compile time, whereas its release counterpart on the next line is a blank final read at run
     * time.
     */
    public static final int consult_firebase_api_key_debug = 2131886651;
    /**
     * This field is assigned 2131886652 in the static block. A class that chooses between the
     * debug and release fields picks up a change to this value without being recompiled, but it
     * does not pick up a change to the debug value.
     */
    public static final int consult_firebase_api_key_release;
    public static final int enable_gps = 2131886964;
    public static final int gps_network_not_enabled = 2131887212;
    public static final int open_location_settings = 2131887705;
    public static final int no_network_connection = 2131887615;
    public static final int new_label_text = 2131887589;
    public static final int cancel = 2131886377;
    public static final int share_via = 2131888498;
    public static final int chip_text = 2131886473;
    public static final int upgrade_available = 2131888785;
    public static final int upgrade_available_message = 2131888786;
    public static final int button_label_no = 2131886339;
    public static final int button_label_yes = 2131886347;
    public static final int button_label_got_it = 2131886336;
    public static final int button_label_hide = 2131886337;
    public static final int button_label_next = 2131886338;
    public static final int before_food = 2131886301;
    public static final int after_food = 2131886220;
    public static final int morning = 2131887539;
    public static final int noon = 2131887640;
    public static final int night = 2131887592;
    public static final int failed_to_onboard_please_retry = 2131887059;
    public static final int duration = 2131886905;
    public static final int wootric_powered_by = 2131888845;
    public static final int wootric_thank_you = 2131888846;
    public static final int wootric_example_nps_question = 2131888843;
    public static final int wootric_example_anchor_not_likely = 2131888838;
    public static final int wootric_example_anchor_likely = 2131888837;
    public static final int wootric_example_followup_placeholder = 2131888842;
    public static final int wootric_custom_thank_you = 2131888836;
    public static final int wootric_example_btn_edit_score = 2131888840;
    public static final int wootric_example_btn_submit = 2131888841;
    public static final int wootric_example_btn_dismiss = 2131888839;
    public static final int wootric_feedback_question = 2131888844;
    public static final int wootric_btn_thank_you_action = 2131888835;
    public static final int wootric = 2131888834;
    /**
     * All four app_rating_ fields are blank finals. The static block assigns them in the order
     * dialog_message, rate_now, give_feedback, hello_doctor rather than in declaration order. That
     * order has no effect, because each assignment stores an independent literal.
     */
    public static final int app_rating_dialog_message;
    public static final int app_rating_rate_now;
    public static final int app_rating_hello_doctor;
    public static final int app_rating_give_feedback;
    /**
     * The fields ending in _url hold ints, like every other field in this class. A caller receives
     * a number, not text, and the suffix says nothing about the type.
     */
    public static final int consult_base_url = 2131886586;
    public static final int gdc_url = 2131887191;
    public static final int priridex_url = 2131887836;
    public static final int oneness_url = 2131887693;
    public static final int accounts_url = 2131886174;
    public static final int ray_url = 2131888157;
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
    public static final int status_bar_notification_info_overflow = 2131888565;
    public static final int bottom_sheet_behavior = 2131886313;
    public static final int bottomsheet_action_expand_halfway = 2131886316;
    public static final int character_counter_overflowed_content_description = 2131886457;
    public static final int character_counter_pattern = 2131886458;
    public static final int character_counter_content_description = 2131886456;
    public static final int choose_application_to_open_file = 2131886474;
    public static final int clear_text_end_icon_content_description = 2131886508;
    public static final int exposed_dropdown_menu_content_description = 2131887043;
    /**
     * Neither the field order nor the numeric order of the values matters to anything here. For
     * example, abc_search_hint (2131886101) is declared before the run from 2131886083 to
     * 2131886109 below it, so new fields can be added at any position.
     */
    public static final int abc_search_hint = 2131886101;
    public static final int material_slider_range_start = 2131887450;
    public static final int material_slider_range_end = 2131887449;
    public static final int path_password_eye = 2131887733;
    public static final int path_password_strike_through = 2131887736;
    public static final int appbar_scrolling_view_behavior = 2131886262;
    public static final int fab_transformation_sheet_behavior = 2131887052;
    public static final int fab_transformation_scrim_behavior = 2131887051;
    public static final int hide_bottom_view_on_scroll_behavior = 2131887261;
    public static final int abc_action_bar_home_description = 2131886083;
    public static final int abc_action_bar_up_description = 2131886084;
    public static final int abc_action_menu_overflow_description = 2131886085;
    public static final int abc_action_mode_done = 2131886086;
    public static final int abc_activity_chooser_view_see_all = 2131886087;
    public static final int abc_activitychooserview_choose_application = 2131886088;
    public static final int abc_capital_off = 2131886089;
    public static final int abc_capital_on = 2131886090;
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
    public static final int abc_searchview_description_clear = 2131886102;
    public static final int abc_searchview_description_query = 2131886103;
    public static final int abc_searchview_description_search = 2131886104;
    public static final int abc_searchview_description_submit = 2131886105;
    public static final int abc_searchview_description_voice = 2131886106;
    public static final int abc_shareactionprovider_share_with = 2131886107;
    public static final int abc_shareactionprovider_share_with_application = 2131886108;
    public static final int abc_toolbar_collapse_description = 2131886109;
    public static final int search_menu_title = 2131888389;
    public static final int material_motion_easing_accelerated = 2131887444;
    public static final int material_motion_easing_decelerated = 2131887445;
    public static final int material_motion_easing_emphasized = 2131887446;
    public static final int material_motion_easing_linear = 2131887447;
    public static final int material_motion_easing_standard = 2131887448;
    public static final int material_clock_display_divider = 2131887438;
    public static final int material_clock_toggle_content_description = 2131887439;
    public static final int material_hour_selection = 2131887440;
    public static final int material_hour_suffix = 2131887441;
    public static final int material_minute_selection = 2131887442;
    public static final int material_minute_suffix = 2131887443;
    public static final int material_timepicker_am = 2131887451;
    public static final int material_timepicker_clock_mode_description = 2131887452;
    public static final int material_timepicker_hour = 2131887453;
    public static final int material_timepicker_minute = 2131887454;
    public static final int material_timepicker_pm = 2131887455;
    public static final int material_timepicker_select_time = 2131887456;
    public static final int material_timepicker_text_input_mode_description = 2131887457;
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
    public static final int fa_thumbs_o_up = 2131887047;
    public static final int fa_twitter = 2131887049;
    public static final int skip_tour = 2131888535;
    public static final int default_empty = 2131886851;
    public static final int and_label = 2131886241;
    /**
     * This field is a blank final, while app_link_host_external on the next line is inline. Any
     * newly added blank final needs exactly one matching assignment in the static block, because
     * the compiler rejects a static final that is left unassigned or is assigned twice.
     */
    public static final int app_link_host;
    public static final int app_link_host_external = 2131886248;
    /**
     * This field is assigned 2131886249 in the static block. Its neighbours hold 2131886247 for
     * app_link_host and 2131886248 for app_link_host_external, so the three values are consecutive
     * but split between run-time and compile-time constants.
     */
    public static final int app_link_scheme;
    public static final int button_label_change = 2131886330;
    public static final int button_label_complete = 2131886332;
    public static final int button_label_retry = 2131886341;
    public static final int button_label_show = 2131886344;
    public static final int button_label_verify = 2131886346;
    public static final int cd_cancel = 2131886431;
    public static final int cd_dropdown = 2131886433;
    public static final int cd_help = 2131886437;
    public static final int cd_logo = 2131886438;
    public static final int cd_notifications = 2131886441;
    public static final int cd_progress = 2131886444;
    public static final int cd_unread = 2131886452;
    public static final int contact_us = 2131886816;
    public static final int default_no_connection = 2131886853;
    public static final int default_rotation_speed = 2131886855;
    public static final int default_sweep_speed = 2131886856;
    public static final int dont_allow = 2131886892;
    public static final int exo_controls_fastforward_description = 2131887030;
    public static final int exo_controls_next_description = 2131887031;
    public static final int exo_controls_pause_description = 2131887032;
    public static final int exo_controls_play_description = 2131887033;
    public static final int exo_controls_previous_description = 2131887034;
    public static final int exo_controls_repeat_all_description = 2131887035;
    public static final int exo_controls_repeat_off_description = 2131887036;
    public static final int exo_controls_repeat_one_description = 2131887037;
    public static final int exo_controls_rewind_description = 2131887038;
    public static final int exo_controls_stop_description = 2131887040;
    public static final int fa_facebook = 2131887044;
    public static final int fa_facebook_official = 2131887045;
    public static final int fa_facebook_square = 2131887046;
    public static final int fa_thumbs_up = 2131887048;
    public static final int fa_twitter_square = 2131887050;
    public static final int navigation_up_content_description = 2131887587;
    public static final int others = 2131887710;
    public static final int path_password_eye_mask_strike_through = 2131887734;
    public static final int path_password_eye_mask_visible = 2131887735;
    public static final int pause = 2131887752;
    public static final int post_issue_successful = 2131887810;
    public static final int progress_checking = 2131888096;
    public static final int progress_requesting = 2131888099;
    public static final int send = 2131888460;

    static {
        // The static block runs once, when the class is first initialized, and it assigns each of
        // the eight blank finals exactly once. Until it completes, those fields hold the default
        // 0. Only a read made while initialization is still in progress on the same thread, such
        // as one from a circular static reference, could observe that 0.
        app_rating_dialog_message = 2131886254;
        app_rating_rate_now = 2131886257;
        app_rating_give_feedback = 2131886255;
        app_rating_hello_doctor = 2131886256;
        // This assignment gives button_label_dismiss the value 2131886333. Changing it here
        // reaches every reader at run time, unlike edits to the inline constants above.
        button_label_dismiss = 2131886333;
        consult_firebase_api_key_release = 2131886652;
        // app_link_scheme is assigned before app_link_host, the reverse of their declaration
        // order. This is harmless, because neither assignment reads the other field.
        app_link_scheme = 2131886249;
        app_link_host = 2131886247;
    }
}

/*
 * Gathers fixed string resource ids as public int fields for code that loads text through
 * Context.getString or Resources.getString. Most fields carry a literal value. Six blank finals
 * get theirs from the static block at the end, which runs when the class is initialized. A caller
 * passes a field as the key, for example getString(StringIds.retry), and receives the text stored
 * under that id, never the number.
 */
package app.common.ui;

/**
 * An easy way to control string ids
 */
public final class StringIds {

    /**
     * Entries are not in numeric order; this first value is larger than the whole abc_ group that
     * follows it. Find entries by name, not by position or value.
     */
    public static final int status_bar_notification_info_overflow = 2131888565;

    /**
     * A static final int with a literal initializer is a constant variable, so javac copies its
     * value into each class that references it. Editing a number here reaches callers only once
     * they are recompiled too.
     */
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
     * Blank final: it has no initializer here, so the compiler demands exactly one assignment in a
     * static initializer. The static block at the end supplies it, and deleting that line is a
     * compile error.
     */
    public static final int default_rotation_speed;
    public static final int default_sweep_speed;
    public static final int navigation_up_content_description;
  /**
   * ok and okay carry different ids, 2131887678 and 2131887679, so swapping one field for the
   * other loads a different resource.
   */
  public static final int ok = 2131887678;
  /**
   * cancel and button_label_cancel are likewise two ids, 2131886377 and 2131886329. A caller's
   * choice between them decides which resource entry is read.
   */
  public static final int cancel = 2131886377;


  /**
   * Nothing here marks whether a string holds format specifiers. When it does, getString(id,
   * args...) fills them, and the id value is the same either way.
   */
  public static final int character_counter_content_description = 2131886456;
    public static final int character_counter_overflowed_content_description = 2131886457;
    public static final int character_counter_pattern = 2131886458;
    public static final int clear_text_end_icon_content_description = 2131886508;
    public static final int error_icon_content_description = 2131887002;
    public static final int exposed_dropdown_menu_content_description = 2131887043;
    public static final int icon_content_description = 2131887274;
    public static final int item_view_role_description = 2131887329;
    public static final int password_toggle_content_description = 2131887727;
    /**
     * Every field is only a lookup key. Whether the loaded text is displayed or used some other
     * way is decided by the code that reads it, not by this class.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131887261;
    public static final int bottom_sheet_behavior = 2131886313;
    public static final int appbar_scrolling_view_behavior = 2131886262;
    public static final int bottomsheet_action_expand_halfway = 2131886316;
    public static final int fab_transformation_scrim_behavior = 2131887051;
    public static final int fab_transformation_sheet_behavior = 2131887052;
    public static final int path_password_eye = 2131887733;
    public static final int path_password_eye_mask_strike_through = 2131887734;
    public static final int path_password_eye_mask_visible = 2131887735;
    public static final int path_password_strike_through = 2131887736;

    /**
     * The literals are not checked against the packaged resources at compile time.
     * Resources.getString with an id that no resource holds throws Resources.NotFoundException at
     * run time.
     */
    public static final int choose_gallery = 2131886477;

    public static final int call_low_volume = 2131886358;
    public static final int call_playback_failed = 2131886362;

    public static final int quit_screen = 2131888111;
    public static final int loading = 2131887422;
    public static final int photo_take = 2131887782;
    public static final int play = 2131887801;
    public static final int pause = 2131887752;

    public static final int send = 2131888460;
    public static final int respond_label = 2131888226;
    public static final int upgrade_available_message = 2131888786;

    /**
     * Field names keep the resource spelling, mixed case included. Renaming a field here changes
     * only the Java name, since the value is a literal and the resource table is untouched.
     */
    public static final int Rs = 2131886082;
    public static final int after_food = 2131886220;
    public static final int and_label = 2131886241;
    public static final int before_food = 2131886301;
    public static final int button_exit = 2131886326;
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
    /**
     * cancelled (2131886382) is a separate id from cancel (2131886377). The names differ by only
     * two letters, so check the exact field before use.
     */
    public static final int cancelled = 2131886382;
    public static final int cd_cancel = 2131886431;
    public static final int cd_dropdown = 2131886433;
    public static final int cd_failure = 2131886434;
    public static final int cd_help = 2131886437;
    public static final int cd_logo = 2131886438;
    public static final int cd_next = 2131886440;
    public static final int cd_notifications = 2131886441;
    public static final int cd_progress = 2131886444;
    public static final int cd_success = 2131886450;
    public static final int cd_unread = 2131886452;
    /**
     * Reading this blank final, unlike a literal constant, initializes StringIds first, so the
     * first access runs the static block. Literal fields are inlined by the compiler and never
     * trigger that initialization.
     */
    public static final int check_in;
    public static final int check_out;
    public static final int chip_text = 2131886473;
    public static final int confirm = 2131886554;
    public static final int contact_us = 2131886816;
    public static final int default_empty = 2131886851;
    public static final int default_error = 2131886852;
    public static final int default_no_connection = 2131886853;
    public static final int default_progress = 2131886854;
    public static final int dialog_allow = 2131886877;
    public static final int dialog_disable = 2131886878;
    public static final int dialog_keep_it_on = 2131886880;
    public static final int duration = 2131886905;
    /**
     * Not a constant expression, so case StringIds.engage does not compile in a switch. Literal
     * fields such as ok are accepted as case labels.
     */
    public static final int engage;
    public static final int failed_to_onboard_please_retry = 2131887059;
    public static final int gcm_error = 2131887190;
    public static final int instructions = 2131887305;
    public static final int invalid_email = 2131887310;
    public static final int invalid_phone_number = 2131887312;
    public static final int label_bullet = 2131887347;
    public static final int label_support = 2131887403;
    /**
     * Values in this run step by one from 2131887438 to 2131887457, yet each field is read on its
     * own. Nothing in this class ties one id to the next.
     */
    public static final int material_clock_display_divider = 2131887438;
    public static final int material_clock_toggle_content_description = 2131887439;
    public static final int material_hour_selection = 2131887440;
    public static final int material_hour_suffix = 2131887441;
    public static final int material_minute_selection = 2131887442;
    public static final int material_minute_suffix = 2131887443;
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
    public static final int morning = 2131887539;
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
    /**
     * Like the rest, these fields carry no text of their own. A Context is needed at the call site
     * to turn an id into a string, for example context.getString(StringIds.no_internet).
     */
    public static final int new_label_text = 2131887589;
    public static final int night = 2131887592;
    public static final int no_data = 2131887604;
    public static final int no_internet = 2131887610;
    public static final int noon = 2131887640;
    public static final int notification_settings_failure_message = 2131887654;
    public static final int okay = 2131887679;
    public static final int others = 2131887710;
    public static final int please_wait = 2131887803;
    public static final int plus = 2131887804;
    public static final int post_issue_successful = 2131887810;
    public static final int progress_checking = 2131888096;
    public static final int progress_requesting = 2131888099;
    public static final int quit_screen_title = 2131888112;
    public static final int request_fail = 2131888219;
    public static final int request_sent = 2131888222;
    public static final int retry = 2131888228;
    public static final int search_menu_title = 2131888389;
    public static final int skip_tour = 2131888535;
    /**
     * upgrade_available (2131888785) and upgrade_available_message (2131888786, declared further
     * up) are separate entries, so each needs its own lookup.
     */
    public static final int upgrade_available = 2131888785;
    public static final int view = 2131888814;
    public static final int view_all = 2131888815;
    public static final int view_more = 2131888816;

    static {
        // Runs once, when the class is initialized, and assigns the six blank finals. The literal
        // fields are already fixed by the compiler and are not set here.
        check_in = 2131886465;
        check_out = 2131886467;
        default_rotation_speed = 2131886855;
        default_sweep_speed = 2131886856;
        engage = 2131886985;
        // Each blank final must be assigned exactly once during static initialization, so adding a
        // second assignment to any of them here is a compile error.
        navigation_up_content_description = 2131887587;
    }

}

/*
 * Gives each name a fixed int constant, and holds nothing else: no methods, no instance state,
 * only public static final int fields. Every value shares the upper half 0x7f12 and differs in the
 * lower 16 bits. Those bits rise strictly from 0x0002 to 0x0ad4 in the same order as the field
 * names sorted by character code, so no two fields share a value. Because each field is a
 * compile-time constant, Java copies its value into every class that reads it, and a changed value
 * only reaches those classes after they are recompiled.
 */
package app.reach.databinding;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance carries nothing because every field is static. All
 * values are distinct constant expressions, so any set of them can serve as case labels in one
 * switch; giving two fields the same value would make such a switch fail to compile.
 */
public final class StringResources {
  /**
   * Smallest value in the class, 0x7f120002. It sorts ahead of the abc_ names because uppercase
   * letters have lower character codes than lowercase ones, which keeps name order and value order
   * in step.
   */
  public static final int Rs = 0x7f120002;

  /**
   * Starts a run with no gaps: from Rs at 0x0002 through abc_toolbar_collapse_description at
   * 0x001d, each of the 28 fields takes the next value, since 0x001d minus 0x0002 is 27 steps.
   */
  public static final int abc_action_bar_home_description = 0x7f120003;

  public static final int abc_action_bar_up_description = 0x7f120004;

  public static final int abc_action_menu_overflow_description = 0x7f120005;

  public static final int abc_action_mode_done = 0x7f120006;

  public static final int abc_activity_chooser_view_see_all = 0x7f120007;

  /**
   * Sorts after abc_activity_chooser_view_see_all because at the first differing position an
   * underscore (0x5f) is lower than the letter c (0x63), so its value is one higher: 0x0008
   * against 0x0007.
   */
  public static final int abc_activitychooserview_choose_application = 0x7f120008;

  public static final int abc_capital_off = 0x7f120009;

  public static final int abc_capital_on = 0x7f12000a;

  public static final int abc_menu_alt_shortcut_label = 0x7f12000b;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f12000c;

  public static final int abc_menu_delete_shortcut_label = 0x7f12000d;

  public static final int abc_menu_enter_shortcut_label = 0x7f12000e;

  public static final int abc_menu_function_shortcut_label = 0x7f12000f;

  public static final int abc_menu_meta_shortcut_label = 0x7f120010;

  public static final int abc_menu_shift_shortcut_label = 0x7f120011;

  public static final int abc_menu_space_shortcut_label = 0x7f120012;

  public static final int abc_menu_sym_shortcut_label = 0x7f120013;

  public static final int abc_prepend_shortcut_label = 0x7f120014;

  public static final int abc_search_hint = 0x7f120015;

  public static final int abc_searchview_description_clear = 0x7f120016;

  public static final int abc_searchview_description_query = 0x7f120017;

  public static final int abc_searchview_description_search = 0x7f120018;

  public static final int abc_searchview_description_submit = 0x7f120019;

  public static final int abc_searchview_description_voice = 0x7f12001a;

  public static final int abc_shareactionprovider_share_with = 0x7f12001b;

  public static final int abc_shareactionprovider_share_with_application = 0x7f12001c;

  public static final int abc_toolbar_collapse_description = 0x7f12001d;

  /**
   * After abc_toolbar_collapse_description at 0x001d the lower half jumps to 0x005e, a step of
   * 0x41 or 65. Neighbouring fields are therefore not neighbouring values, and no constant can be
   * derived from another by adding an offset.
   */
  public static final int accounts_url = 0x7f12005e;

  public static final int after_food = 0x7f12008c;

  public static final int and_label = 0x7f1200a1;

  public static final int app_link_host = 0x7f1200a7;

  /**
   * A name that extends another name sorts right after it, so this field takes 0x00a8, one above
   * app_link_host at 0x00a7 and one below app_link_scheme at 0x00a9.
   */
  public static final int app_link_host_external = 0x7f1200a8;

  public static final int app_link_scheme = 0x7f1200a9;

  public static final int app_name = 0x7f1200aa;

  public static final int app_rating_dialog_message = 0x7f1200ae;

  public static final int app_rating_give_feedback = 0x7f1200af;

  public static final int app_rating_hello_doctor = 0x7f1200b0;

  public static final int app_rating_rate_now = 0x7f1200b1;

  /**
   * Follows all the app_ names because an underscore sorts below the letter b. Its value, 0x00b6,
   * is 5 above app_rating_rate_now at 0x00b1.
   */
  public static final int appbar_scrolling_view_behavior = 0x7f1200b6;

  public static final int auth_failed = 0x7f1200c0;

  public static final int before_food = 0x7f1200dd;

  public static final int bottom_sheet_behavior = 0x7f1200e9;

  public static final int bottomsheet_action_expand_halfway = 0x7f1200ec;

  public static final int button_exit = 0x7f1200f6;

  /**
   * The button_label_ fields from agree at 0x00f7 to no at 0x0103 take 13 consecutive values,
   * since 0x0103 minus 0x00f7 is 12.
   */
  public static final int button_label_agree = 0x7f1200f7;

  public static final int button_label_allow = 0x7f1200f8;

  public static final int button_label_cancel = 0x7f1200f9;

  public static final int button_label_change = 0x7f1200fa;

  public static final int button_label_clear = 0x7f1200fb;

  public static final int button_label_complete = 0x7f1200fc;

  public static final int button_label_dismiss = 0x7f1200fd;

  public static final int button_label_done = 0x7f1200fe;

  public static final int button_label_edit = 0x7f1200ff;

  public static final int button_label_got_it = 0x7f120100;

  public static final int button_label_hide = 0x7f120101;

  public static final int button_label_next = 0x7f120102;

  public static final int button_label_no = 0x7f120103;

  /**
   * The value steps from 0x0103 to 0x0105 here, so no field in this class holds 0x7f120104. The
   * button_label_ values cannot be walked by incrementing.
   */
  public static final int button_label_retry = 0x7f120105;

  public static final int button_label_save = 0x7f120106;

  public static final int button_label_send = 0x7f120107;

  public static final int button_label_show = 0x7f120108;

  public static final int button_label_skip = 0x7f120109;

  public static final int button_label_verify = 0x7f12010a;

  public static final int button_label_yes = 0x7f12010b;

  public static final int button_settings = 0x7f12010c;

  public static final int call_low_volume = 0x7f120116;

  public static final int call_playback_failed = 0x7f12011a;

  /**
   * cancel, cd_cancel and button_label_cancel are three separate constants: 0x7f120129, 0x7f12015f
   * and 0x7f1200f9. An int compared with one of them matches only that exact value.
   */
  public static final int cancel = 0x7f120129;

  public static final int cancelled = 0x7f12012e;

  /**
   * The cd_ values are spread out: 0x015f, 0x0161, 0x0162, 0x0165, 0x0166, 0x0168, 0x0169, 0x016c,
   * 0x0172 and 0x0174. Steps between neighbours range from 1 to 6.
   */
  public static final int cd_cancel = 0x7f12015f;

  public static final int cd_dropdown = 0x7f120161;

  public static final int cd_failure = 0x7f120162;

  public static final int cd_help = 0x7f120165;

  public static final int cd_logo = 0x7f120166;

  public static final int cd_next = 0x7f120168;

  public static final int cd_notifications = 0x7f120169;

  public static final int cd_progress = 0x7f12016c;

  public static final int cd_success = 0x7f120172;

  public static final int cd_unread = 0x7f120174;

  public static final int character_counter_content_description = 0x7f120178;

  public static final int character_counter_overflowed_content_description = 0x7f120179;

  public static final int character_counter_pattern = 0x7f12017a;

  /**
   * check_in at 0x0181 and check_out at 0x0183 are two apart, so the pair cannot be treated as a
   * base value plus one.
   */
  public static final int check_in = 0x7f120181;

  public static final int check_out = 0x7f120183;

  public static final int chip_text = 0x7f120189;

  public static final int choose_application_to_open_file = 0x7f12018a;

  public static final int choose_country = 0x7f12018c;

  public static final int choose_gallery = 0x7f12018d;

  public static final int choose_practice_facility = 0x7f12018f;

  public static final int choose_practice_specialty = 0x7f120190;

  public static final int choose_speciality = 0x7f120191;

  public static final int clear_text_end_icon_content_description = 0x7f1201ac;

  /**
   * This prefix group runs without a break from 0x01c1 to 0x01d2 through
   * common_signin_button_text_long, 18 fields in all, since 0x01d2 minus 0x01c1 is 17.
   */
  public static final int common_google_play_services_enable_button = 0x7f1201c1;

  public static final int common_google_play_services_enable_text = 0x7f1201c2;

  public static final int common_google_play_services_enable_title = 0x7f1201c3;

  public static final int common_google_play_services_install_button = 0x7f1201c4;

  public static final int common_google_play_services_install_text = 0x7f1201c5;

  public static final int common_google_play_services_install_title = 0x7f1201c6;

  public static final int common_google_play_services_notification_channel_name = 0x7f1201c7;

  public static final int common_google_play_services_notification_ticker = 0x7f1201c8;

  public static final int common_google_play_services_unknown_issue = 0x7f1201c9;

  public static final int common_google_play_services_unsupported_text = 0x7f1201ca;

  public static final int common_google_play_services_update_button = 0x7f1201cb;

  public static final int common_google_play_services_update_text = 0x7f1201cc;

  public static final int common_google_play_services_update_title = 0x7f1201cd;

  public static final int common_google_play_services_updating_text = 0x7f1201ce;

  public static final int common_google_play_services_wear_update_text = 0x7f1201cf;

  public static final int common_open_on_phone = 0x7f1201d0;

  public static final int common_signin_button_text = 0x7f1201d1;

  public static final int common_signin_button_text_long = 0x7f1201d2;

  public static final int confirm = 0x7f1201da;

  /**
   * Sits at 0x01fa. The field right after it jumps to 0x023b, a step of 0x41 or 65.
   */
  public static final int consult_base_url = 0x7f1201fa;

  public static final int consult_firebase_api_key_debug = 0x7f12023b;

  public static final int consult_firebase_api_key_release = 0x7f12023c;

  /**
   * From the field above at 0x023c the value jumps to 0x02e0, a step of 0xa4 or 164. Only the jump
   * before progress_checking is larger.
   */
  public static final int contact_us = 0x7f1202e0;

  /**
   * The default_ fields from here through default_sweep_speed take six consecutive values, 0x0303
   * through 0x0308.
   */
  public static final int default_empty = 0x7f120303;

  public static final int default_error = 0x7f120304;

  public static final int default_no_connection = 0x7f120305;

  public static final int default_progress = 0x7f120306;

  public static final int default_rotation_speed = 0x7f120307;

  public static final int default_sweep_speed = 0x7f120308;

  public static final int dialog_allow = 0x7f12031d;

  public static final int dialog_disable = 0x7f12031e;

  public static final int dialog_keep_it_on = 0x7f120320;

  /**
   * dont_allow at 0x032c, dialog_allow at 0x031d and button_label_allow at 0x00f8 are distinct
   * values despite the shared word, so each must be referenced on its own.
   */
  public static final int dont_allow = 0x7f12032c;

  public static final int duration = 0x7f120339;

  public static final int enable_gps = 0x7f120374;

  public static final int enable_overlay_permissions = 0x7f120376;

  public static final int enable_overlay_permissions_consult = 0x7f120377;

  public static final int engage = 0x7f120389;

  public static final int error_icon_content_description = 0x7f12039a;

  public static final int exo_controls_fastforward_description = 0x7f1203b6;

  public static final int exo_controls_next_description = 0x7f1203b7;

  public static final int exo_controls_pause_description = 0x7f1203b8;

  public static final int exo_controls_play_description = 0x7f1203b9;

  public static final int exo_controls_previous_description = 0x7f1203ba;

  public static final int exo_controls_repeat_all_description = 0x7f1203bb;

  public static final int exo_controls_repeat_off_description = 0x7f1203bc;

  public static final int exo_controls_repeat_one_description = 0x7f1203bd;

  public static final int exo_controls_rewind_description = 0x7f1203be;

  /**
   * The value steps from 0x03be to 0x03c0 here. The nine controls descriptions above it are
   * consecutive from 0x03b6, and 0x7f1203bf belongs to no field in this class.
   */
  public static final int exo_controls_stop_description = 0x7f1203c0;

  public static final int exposed_dropdown_menu_content_description = 0x7f1203c3;

  public static final int fa_facebook = 0x7f1203c4;

  public static final int fa_facebook_official = 0x7f1203c5;

  public static final int fa_facebook_square = 0x7f1203c6;

  public static final int fa_thumbs_o_up = 0x7f1203c7;

  public static final int fa_thumbs_up = 0x7f1203c8;

  public static final int fa_twitter = 0x7f1203c9;

  public static final int fa_twitter_square = 0x7f1203ca;

  /**
   * The fab_ names follow the fa_ names because an underscore (0x5f) sorts below b (0x62). The fa_
   * run ends at 0x03ca and this field starts at 0x03cb.
   */
  public static final int fab_transformation_scrim_behavior = 0x7f1203cb;

  public static final int fab_transformation_sheet_behavior = 0x7f1203cc;

  public static final int failed_request = 0x7f1203cf;

  public static final int failed_to_onboard_please_retry = 0x7f1203d3;

  public static final int fcm_api_key = 0x7f1203d7;

  public static final int fcm_application_id = 0x7f1203d8;

  public static final int fcm_fallback_notification_channel_label = 0x7f1203d9;

  public static final int fcm_project_id = 0x7f1203da;

  public static final int fcm_sender_id = 0x7f1203db;

  /**
   * From the field above at 0x03db the value jumps by 0x7b, which is 123, to 0x0456.
   */
  public static final int gcm_error = 0x7f120456;

  public static final int gdc_url = 0x7f120457;

  public static final int generic_error = 0x7f12045b;

  public static final int generic_server_down = 0x7f12045c;

  public static final int generic_server_timeout = 0x7f12045d;

  public static final int gmaps_key = 0x7f120460;

  /**
   * go_to_settings at 0x0462 and button_settings at 0x010c are separate constants, even though
   * both names end in settings.
   */
  public static final int go_to_settings = 0x7f120462;

  public static final int gps_network_not_enabled = 0x7f12046c;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f12049d;

  public static final int icon_content_description = 0x7f1204aa;

  public static final int instructions = 0x7f1204c9;

  public static final int invalid_email = 0x7f1204ce;

  public static final int invalid_phone_number = 0x7f1204d0;

  public static final int item_view_role_description = 0x7f1204e1;

  /**
   * label_bullet at 0x04f3 and label_support at 0x052b share a prefix but lie 0x38, or 56, values
   * apart.
   */
  public static final int label_bullet = 0x7f1204f3;

  public static final int label_support = 0x7f12052b;

  public static final int loading = 0x7f12053e;

  public static final int map_selection_error_geo_code_api_failure = 0x7f12054b;

  public static final int map_selection_select_location = 0x7f12054c;

  /**
   * The twenty fields from here through material_timepicker_text_input_mode_description take
   * 0x054e through 0x0561 with no value skipped, since 0x0561 minus 0x054e is 19.
   */
  public static final int material_clock_display_divider = 0x7f12054e;

  public static final int material_clock_toggle_content_description = 0x7f12054f;

  public static final int material_hour_selection = 0x7f120550;

  public static final int material_hour_suffix = 0x7f120551;

  public static final int material_minute_selection = 0x7f120552;

  public static final int material_minute_suffix = 0x7f120553;

  public static final int material_motion_easing_accelerated = 0x7f120554;

  public static final int material_motion_easing_decelerated = 0x7f120555;

  public static final int material_motion_easing_emphasized = 0x7f120556;

  public static final int material_motion_easing_linear = 0x7f120557;

  public static final int material_motion_easing_standard = 0x7f120558;

  public static final int material_slider_range_end = 0x7f120559;

  public static final int material_slider_range_start = 0x7f12055a;

  public static final int material_timepicker_am = 0x7f12055b;

  public static final int material_timepicker_clock_mode_description = 0x7f12055c;

  public static final int material_timepicker_hour = 0x7f12055d;

  public static final int material_timepicker_minute = 0x7f12055e;

  public static final int material_timepicker_pm = 0x7f12055f;

  public static final int material_timepicker_select_time = 0x7f120560;

  public static final int material_timepicker_text_input_mode_description = 0x7f120561;

  /**
   * monthly at 0x05b0 comes before morning at 0x05b3 because at the third letter n (0x6e) sorts
   * below r (0x72).
   */
  public static final int monthly = 0x7f1205b0;

  public static final int morning = 0x7f1205b3;

  /**
   * From here through mtrl_picker_toggle_to_year_selection the 35 fields take 0x05bc through
   * 0x05de in an unbroken run.
   */
  public static final int mtrl_badge_numberless_content_description = 0x7f1205bc;

  public static final int mtrl_chip_close_icon_content_description = 0x7f1205bd;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1205be;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1205bf;

  public static final int mtrl_picker_a11y_next_month = 0x7f1205c0;

  public static final int mtrl_picker_a11y_prev_month = 0x7f1205c1;

  public static final int mtrl_picker_announce_current_selection = 0x7f1205c2;

  public static final int mtrl_picker_cancel = 0x7f1205c3;

  public static final int mtrl_picker_confirm = 0x7f1205c4;

  public static final int mtrl_picker_date_header_selected = 0x7f1205c5;

  public static final int mtrl_picker_date_header_title = 0x7f1205c6;

  public static final int mtrl_picker_date_header_unselected = 0x7f1205c7;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f1205c8;

  public static final int mtrl_picker_invalid_format = 0x7f1205c9;

  public static final int mtrl_picker_invalid_format_example = 0x7f1205ca;

  public static final int mtrl_picker_invalid_format_use = 0x7f1205cb;

  public static final int mtrl_picker_invalid_range = 0x7f1205cc;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f1205cd;

  public static final int mtrl_picker_out_of_range = 0x7f1205ce;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1205cf;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1205d0;

  public static final int mtrl_picker_range_header_selected = 0x7f1205d1;

  public static final int mtrl_picker_range_header_title = 0x7f1205d2;

  public static final int mtrl_picker_range_header_unselected = 0x7f1205d3;

  public static final int mtrl_picker_save = 0x7f1205d4;

  public static final int mtrl_picker_text_input_date_hint = 0x7f1205d5;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1205d6;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1205d7;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f1205d8;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f1205d9;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f1205da;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1205db;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1205dc;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1205dd;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1205de;

  public static final int navigation_up_content_description = 0x7f1205e3;

  public static final int new_label_text = 0x7f1205e5;

  public static final int night = 0x7f1205e8;

  /**
   * The no_ names sort before noon because an underscore sorts below the letter o, so noon at
   * 0x0618 is higher than no_thanks at 0x0614.
   */
  public static final int no_data = 0x7f1205f4;

  /**
   * no_internet at 0x05fa, no_network_connection at 0x05ff and default_no_connection at 0x0305 are
   * three distinct values. Code that checks for one does not match the others.
   */
  public static final int no_internet = 0x7f1205fa;

  public static final int no_network_connection = 0x7f1205ff;

  public static final int no_thanks = 0x7f120614;

  public static final int noon = 0x7f120618;

  public static final int notification_settings_failure_message = 0x7f120626;

  /**
   * ok at 0x063e and okay at 0x063f are adjacent, because a name that is a prefix of another sorts
   * first and gets the lower value.
   */
  public static final int ok = 0x7f12063e;

  public static final int okay = 0x7f12063f;

  public static final int oneness_url = 0x7f12064d;

  public static final int open_location_settings = 0x7f120659;

  public static final int others = 0x7f12065e;

  public static final int parsing_failed = 0x7f12066d;

  public static final int password_toggle_content_description = 0x7f12066f;

  public static final int path_password_eye = 0x7f120675;

  public static final int path_password_eye_mask_strike_through = 0x7f120676;

  public static final int path_password_eye_mask_visible = 0x7f120677;

  public static final int path_password_strike_through = 0x7f120678;

  public static final int pause = 0x7f120688;

  public static final int permission_declined = 0x7f12069e;

  public static final int permission_denied_external_storage = 0x7f12069f;

  public static final int photo_take = 0x7f1206a6;

  public static final int pick_location = 0x7f1206a7;

  /**
   * The eight places_ fields run without a break from 0x06aa to 0x06b1.
   */
  public static final int places_autocomplete_clear_button = 0x7f1206aa;

  public static final int places_autocomplete_label = 0x7f1206ab;

  public static final int places_autocomplete_no_results_for_query = 0x7f1206ac;

  public static final int places_autocomplete_search_hint = 0x7f1206ad;

  public static final int places_cancel = 0x7f1206ae;

  public static final int places_powered_by_google = 0x7f1206af;

  public static final int places_search_error = 0x7f1206b0;

  public static final int places_try_again = 0x7f1206b1;

  /**
   * Sorts after every places_ name because at the fourth letter y (0x79) is above c (0x63). It
   * sorts before please because at the third letter a (0x61) is below e (0x65). That puts it at
   * 0x06b9.
   */
  public static final int play = 0x7f1206b9;

  public static final int please_wait = 0x7f1206bb;

  public static final int plus = 0x7f1206bc;

  public static final int post_issue_successful = 0x7f1206c2;

  /**
   * priridex_reach (0x7f1206db) and title_reach (0x7f120a4a) have different IDs. Comparing them with
   * == is always false, whatever text the two entries hold.
   */
  public static final int priridex_reach = 0x7f1206db;

  /**
   * Follows priridex_reach one value higher, at 0x06dc, since r sorts below u at the first letter
   * after the shared prefix.
   */
  public static final int priridex_url = 0x7f1206dc;

  /**
   * Here the index jumps from priridex_url at 0x06dc to 0x07e0, a gap of 259 indices. This is the
   * largest gap in the file.
   */
  public static final int progress_checking = 0x7f1207e0;

  /**
   * Three values above progress_checking, 0x07e3 against 0x07e0. No field in this class holds
   * 0x07e1 or 0x07e2.
   */
  public static final int progress_requesting = 0x7f1207e3;

  public static final int quit_screen = 0x7f1207ef;

  public static final int quit_screen_title = 0x7f1207f0;

  public static final int ray_url = 0x7f12081d;

  /**
   * The reach_ fields from here to reach_widget_till_date take 27 consecutive values, 0x0820
   * through 0x083a.
   */
  public static final int reach_active = 0x7f120820;

  public static final int reach_all_subscriptions = 0x7f120821;

  /**
   * At 0x0822 this is a different constant from priridex_reach at 0x06db. Sharing part of a name
   * creates no link between values.
   */
  public static final int reach_button_get_priridex_reach = 0x7f120822;

  public static final int reach_detail_dialog_message = 0x7f120823;

  public static final int reach_label_active = 0x7f120824;

  public static final int reach_label_expired = 0x7f120825;

  public static final int reach_no_data = 0x7f120826;

  public static final int reach_onboarding_screen_description = 0x7f120827;

  public static final int reach_performance_in_month = 0x7f120828;

  /**
   * Takes 0x0829, one above reach_performance_in_month, because a name that extends another sorts
   * directly after it. reach_performance_on_date follows at 0x082a.
   */
  public static final int reach_performance_in_month_till_date = 0x7f120829;

  public static final int reach_performance_on_date = 0x7f12082a;

  public static final int reach_practice_label = 0x7f12082b;

  public static final int reach_request_success = 0x7f12082c;

  public static final int reach_select_practice = 0x7f12082d;

  public static final int reach_select_subscription = 0x7f12082e;

  public static final int reach_speciality_zone = 0x7f12082f;

  public static final int reach_stats_clicks = 0x7f120830;

  public static final int reach_stats_ctr = 0x7f120831;

  public static final int reach_stats_views = 0x7f120832;

  public static final int reach_stats_views_card = 0x7f120833;

  public static final int reach_subscription = 0x7f120834;

  public static final int reach_subscriptions_title = 0x7f120835;

  public static final int reach_total_performance = 0x7f120836;

  public static final int reach_total_performance_till_date = 0x7f120837;

  public static final int reach_views_message = 0x7f120838;

  public static final int reach_views_title = 0x7f120839;

  public static final int reach_widget_till_date = 0x7f12083a;

  public static final int request_fail = 0x7f12085b;

  public static final int request_sent = 0x7f12085e;

  public static final int respond_label = 0x7f120862;

  public static final int retry = 0x7f120864;

  /**
   * From retry at 0x0864 the value jumps by 0xa1, which is 161, to 0x0905.
   */
  public static final int search_menu_title = 0x7f120905;

  /**
   * The sel_ names come before the select_ names because an underscore sorts below e. The 18 sel_
   * fields run unbroken from 0x090a to 0x091b.
   */
  public static final int sel_country = 0x7f12090a;

  public static final int sel_practice_facility = 0x7f12090b;

  public static final int sel_profile_city = 0x7f12090c;

  public static final int sel_profile_college = 0x7f12090d;

  public static final int sel_profile_locality = 0x7f12090e;

  public static final int sel_profile_qualification = 0x7f12090f;

  public static final int sel_profile_registration_council = 0x7f120910;

  public static final int sel_profile_speciality = 0x7f120911;

  public static final int sel_profile_specialization = 0x7f120912;

  public static final int sel_search_city = 0x7f120913;

  public static final int sel_search_college = 0x7f120914;

  public static final int sel_search_country = 0x7f120915;

  public static final int sel_search_degree = 0x7f120916;

  public static final int sel_search_facility = 0x7f120917;

  public static final int sel_search_location = 0x7f120918;

  public static final int sel_search_registration = 0x7f120919;

  public static final int sel_search_specialization = 0x7f12091a;

  public static final int sel_select_country = 0x7f12091b;

  public static final int select_city = 0x7f120921;

  public static final int select_college = 0x7f120924;

  public static final int select_council = 0x7f120926;

  public static final int select_degree = 0x7f120929;

  public static final int select_facility = 0x7f12092d;

  public static final int select_locality = 0x7f12092f;

  public static final int select_speciality = 0x7f120935;

  public static final int select_specialization = 0x7f120936;

  /**
   * Sorts before selected_facility at 0x093d because, at the first letter where they differ, i
   * (0x69) is below y (0x79).
   */
  public static final int selected_facilities = 0x7f12093c;

  public static final int selected_facility = 0x7f12093d;

  public static final int selected_specialities = 0x7f12093f;

  public static final int selected_speciality = 0x7f120940;

  /**
   * The eleven fields from here through send take 0x0942 through 0x094c with no break.
   */
  public static final int selection_error_failed = 0x7f120942;

  public static final int selection_error_no_cities = 0x7f120943;

  public static final int selection_error_no_college = 0x7f120944;

  public static final int selection_error_no_countries = 0x7f120945;

  public static final int selection_error_no_facilities = 0x7f120946;

  public static final int selection_error_no_locality = 0x7f120947;

  public static final int selection_error_no_qualification = 0x7f120948;

  public static final int selection_error_no_registration_councils = 0x7f120949;

  public static final int selection_error_no_specialities = 0x7f12094a;

  public static final int selection_error_search = 0x7f12094b;

  public static final int send = 0x7f12094c;

  public static final int share_via = 0x7f120972;

  public static final int skip_tour = 0x7f120997;

  public static final int staging_name = 0x7f1209aa;

  public static final int status_bar_notification_info_overflow = 0x7f1209b5;

  /**
   * From status_bar_notification_info_overflow at 0x09b5 the value jumps by 0x81, which is 129, to
   * 0x0a36.
   */
  public static final int time_incorrect_error_message = 0x7f120a36;

  public static final int time_incorrect_error_title = 0x7f120a37;

  public static final int time_just_now = 0x7f120a38;

  /**
   * Sits 0x12 above time_just_now at 0x0a38 and 5 below today at 0x0a4f.
   */
  public static final int title_reach = 0x7f120a4a;

  public static final int today = 0x7f120a4f;

  public static final int tomorrow = 0x7f120a53;

  public static final int tv_facebook = 0x7f120a7c;

  public static final int tv_facebook_like = 0x7f120a7d;

  public static final int tv_twitter = 0x7f120a82;

  public static final int upgrade_available = 0x7f120a91;

  public static final int upgrade_available_message = 0x7f120a92;

  /**
   * view, view_all and view_more take 0x0aae, 0x0aaf and 0x0ab0. The bare name sorts first because
   * it is a prefix of the other two.
   */
  public static final int view = 0x7f120aae;

  public static final int view_all = 0x7f120aaf;

  public static final int view_more = 0x7f120ab0;

  public static final int wait_till_loading_completes = 0x7f120ab8;

  /**
   * The thirteen fields after this one take 0x0ac2 through 0x0ace in an unbroken run, starting one
   * step above this value, 0x0ac1.
   */
  public static final int weekly = 0x7f120ac1;

  public static final int wootric = 0x7f120ac2;

  public static final int wootric_btn_thank_you_action = 0x7f120ac3;

  public static final int wootric_custom_thank_you = 0x7f120ac4;

  public static final int wootric_example_anchor_likely = 0x7f120ac5;

  public static final int wootric_example_anchor_not_likely = 0x7f120ac6;

  public static final int wootric_example_btn_dismiss = 0x7f120ac7;

  public static final int wootric_example_btn_edit_score = 0x7f120ac8;

  public static final int wootric_example_btn_submit = 0x7f120ac9;

  public static final int wootric_example_followup_placeholder = 0x7f120aca;

  public static final int wootric_example_nps_question = 0x7f120acb;

  public static final int wootric_feedback_question = 0x7f120acc;

  public static final int wootric_powered_by = 0x7f120acd;

  public static final int wootric_thank_you = 0x7f120ace;

  /**
   * Holds 0x0ad2, four above the field before it at 0x0ace and two below yesterday.
   */
  public static final int x = 0x7f120ad2;

  /**
   * Largest value in the class, 0x7f120ad4. Its lower half, 0x0ad4 or 2772, minus the smallest,
   * 0x0002, gives a span of 2770 across all fields.
   */
  public static final int yesterday = 0x7f120ad4;
}

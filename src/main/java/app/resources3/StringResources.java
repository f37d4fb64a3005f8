/*
 * Declares a fixed table of named int constants and nothing else: there are no methods, no mutable
 * state and no order of calls to keep. Other code reads the fields directly as
 * StringResources.name. Each field is a static final int set from a literal, so Java treats it as
 * a constant variable: its value is copied into the class files that use it, and it may serve as a
 * switch case label. A changed value here therefore reaches callers only once they are recompiled
 * too. From the top through yesterday the fields run in name order with rising values; the fields
 * declared after yesterday follow no such order.
 */
package app.resources3;

/**
 * Being final, the class cannot be extended. With no constructor declared, Java supplies a public
 * no-argument one, so instances can be made, but they carry nothing because every field is static.
 * Values lie between 2131886082 (Rs) and 2131888854 (you_have_completed), a span of 2772, and many
 * numbers inside that span have no field, so code must not assume that a value in the span names
 * something.
 */
public final class StringResources {
  /**
   * Lowest value in the name-ordered run. From here through abc_toolbar_collapse_description the
   * values climb by exactly one per field, 27 fields over 2131886083 to 2131886109, so subtracting
   * this value gives a field's place in that run; for example, abc_search_hint gives 2131886101
   * minus 2131886083, which is 18.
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
   * The one-step run breaks here: 2131886110 and 2131886111 have no field, and neither does
   * 2131886113 just after, so stepping by one from abc_toolbar_collapse_description never lands on
   * access_type or account_button_logout.
   */
  public static final int access_type = 2131886112;

  /**
   * Starts another unbroken run: the account fields and accounts_url take every value from
   * 2131886114 to 2131886174, 61 in all. accounts_url sorts last because the underscore in
   * account_ has a lower character code than the letter s.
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

  public static final int accounts_url = 2131886174;

  /**
   * The value after accounts_url jumps by 46, from 2131886174 to 2131886220, and none of the 45
   * numbers in between has a field in this class.
   */
  public static final int after_food = 2131886220;

  public static final int and_label = 2131886241;

  /**
   * app_link_host, app_link_host_external, app_link_scheme and app_name take 2131886247 through
   * 2131886250 with no holes, while the app_rating fields start at 2131886254, which leaves three
   * unnamed values.
   */
  public static final int app_link_host = 2131886247;

  public static final int app_link_host_external = 2131886248;

  public static final int app_link_scheme = 2131886249;

  public static final int app_name = 2131886250;

  public static final int app_rating_dialog_message = 2131886254;

  public static final int app_rating_give_feedback = 2131886255;

  public static final int app_rating_hello_doctor = 2131886256;

  public static final int app_rating_rate_now = 2131886257;

  public static final int appbar_scrolling_view_behavior = 2131886262;

  public static final int auth_failed = 2131886272;

  public static final int before_food = 2131886301;

  public static final int bottom_sheet_behavior = 2131886313;

  public static final int bottomsheet_action_expand_halfway = 2131886316;

  /**
   * The button fields from button_exit at 2131886326 to button_label_yes at 2131886347 skip two
   * values: 2131886340 has no field, and 2131886342 belongs to button_label_save, which is
   * declared far below, outside the name order.
   */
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

  public static final int button_label_send = 2131886343;

  public static final int button_label_show = 2131886344;

  public static final int button_label_skip = 2131886345;

  public static final int button_label_verify = 2131886346;

  public static final int button_label_yes = 2131886347;

  public static final int button_settings = 2131886348;

  public static final int button_update = 2131886351;

  /**
   * call_now is 2131886359. The later fields call_low_volume (2131886358), call_playback_failed
   * (2131886362) and call_support (2131886363) sit around it, so call_support_description at
   * 2131886364 follows call_support by one. In that stretch only 2131886360 and 2131886361 have no
   * field.
   */
  public static final int call_now = 2131886359;

  public static final int call_support_description = 2131886364;

  public static final int cancel = 2131886377;

  public static final int cancelled = 2131886382;

  /**
   * The cd_ values rise from 2131886431 to 2131886452 with uneven gaps of one to three, so adding
   * a fixed step to one cd_ field does not give the next one.
   */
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

  public static final int change_password_button_submit = 2131886455;

  public static final int character_counter_content_description = 2131886456;

  public static final int character_counter_overflowed_content_description = 2131886457;

  public static final int character_counter_pattern = 2131886458;

  public static final int chats = 2131886464;

  public static final int check_in = 2131886465;

  public static final int check_out = 2131886467;

  public static final int chip_text = 2131886473;

  public static final int choose_application_to_open_file = 2131886474;

  public static final int choose_country = 2131886476;

  public static final int choose_gallery = 2131886477;

  public static final int choose_practice_facility = 2131886479;

  public static final int choose_practice_specialty = 2131886480;

  public static final int choose_speciality = 2131886481;

  public static final int clear_text_end_icon_content_description = 2131886508;

  /**
   * The common_ fields take every value from 2131886529 to 2131886546: the fifteen
   * common_google_play_services entries, then common_open_on_phone and the two
   * common_signin_button entries.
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
   * complete_purchase is 2131886550. complete_prime_for, declared near the end, is 2131886548, two
   * below it, which is where its name sorts, because pri comes before pur.
   */
  public static final int complete_purchase = 2131886550;

  public static final int confirm = 2131886554;

  /**
   * consult_base_url and consult_firebase_api_key_debug are 65 apart, at 2131886586 and
   * 2131886651, and no field holds any value between them; contact_us follows the release entry
   * only at 2131886816.
   */
  public static final int consult_base_url = 2131886586;

  /**
   * Like every field here, the two consult_firebase_api_key entries hold only a large int; no key
   * text is stored in this class.
   */
  public static final int consult_firebase_api_key_debug = 2131886651;

  public static final int consult_firebase_api_key_release = 2131886652;

  public static final int contact_us = 2131886816;

  public static final int create_password_button_submit = 2131886831;

  public static final int create_password_error = 2131886832;

  public static final int create_password_progress = 2131886833;

  /**
   * default_empty, default_error, default_progress, default_rotation_speed and default_sweep_speed
   * are 2131886851, 852, 854, 855 and 856 in their last digits. The gap at 2131886853 is filled by
   * default_no_connection, which is declared near the end of the class.
   */
  public static final int default_empty = 2131886851;

  public static final int default_error = 2131886852;

  public static final int default_progress = 2131886854;

  /**
   * Despite the name, this is an int identifier of the same kind as the rest. Read directly as a
   * speed, it would give a number above two billion.
   */
  public static final int default_rotation_speed = 2131886855;

  public static final int default_sweep_speed = 2131886856;

  public static final int dialog_allow = 2131886877;

  public static final int dialog_disable = 2131886878;

  public static final int dialog_keep_it_on = 2131886880;

  public static final int dont_allow = 2131886892;

  public static final int dp_today = 2131886902;

  public static final int duration = 2131886905;

  public static final int enable_gps = 2131886964;

  public static final int enable_overlay_permissions = 2131886966;

  public static final int enable_overlay_permissions_consult = 2131886967;

  public static final int engage = 2131886985;

  public static final int error_icon_content_description = 2131887002;

  /**
   * From exo_controls_fastforward_description at 2131887030 through
   * fab_transformation_sheet_behavior at 2131887052, only 2131887041 and 2131887042 lack a field;
   * apart from those two, the exo_controls, exposed_dropdown, fa_ and fab_ fields follow one
   * another by one.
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
   * The five fcm_ fields take 2131887063 to 2131887067 in name order.
   * fcm_fallback_notification_channel_label sorts between fcm_application_id and fcm_project_id,
   * so it takes the middle value.
   */
  public static final int fcm_api_key = 2131887063;

  public static final int fcm_application_id = 2131887064;

  public static final int fcm_fallback_notification_channel_label = 2131887065;

  public static final int fcm_project_id = 2131887066;

  public static final int fcm_sender_id = 2131887067;

  public static final int force_update_message = 2131887158;

  /**
   * The forgot_password fields run without a break from 2131887159 to 2131887172, directly after
   * force_update_message at 2131887158.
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

  /**
   * Weekday fields take their values from name order, not weekday order: fri 2131887183, mon
   * 2131887534, sat 2131888363, sun 2131888603, thu 2131888682, tue 2131888760, wed 2131888832.
   * Adding one to mon gives 2131887535, which no field holds, so no weekday can be reached by
   * stepping from another.
   */
  public static final int fri = 2131887183;

  public static final int gcm_error = 2131887190;

  public static final int gdc_url = 2131887191;

  public static final int generic_error = 2131887195;

  public static final int generic_server_down = 2131887196;

  public static final int generic_server_timeout = 2131887197;

  public static final int gmaps_key = 2131887200;

  public static final int go_to_settings = 2131887202;

  public static final int gps_network_not_enabled = 2131887212;

  public static final int granted_access = 2131887213;

  public static final int hide_bottom_view_on_scroll_behavior = 2131887261;

  public static final int icon_content_description = 2131887274;

  public static final int informational = 2131887291;

  public static final int instructions = 2131887305;

  public static final int invalid_email = 2131887310;

  public static final int invalid_phone_number = 2131887312;

  public static final int item_view_role_description = 2131887329;

  public static final int label_bullet = 2131887347;

  public static final int label_consultation_fees = 2131887358;

  public static final int label_settlement_amount = 2131887402;

  public static final int label_support = 2131887403;

  public static final int label_tnc = 2131887405;

  public static final int learn_more_about = 2131887411;

  public static final int link_tnc = 2131887420;

  public static final int loading = 2131887422;

  public static final int logging_out = 2131887427;

  public static final int map_selection_error_geo_code_api_failure = 2131887435;

  public static final int map_selection_select_location = 2131887436;

  /**
   * The material_ and mdtp_ fields together form one unbroken run of 51 values, 2131887438 to
   * 2131887488, so the change of prefix from material_timepicker_text_input_mode_description to
   * mdtp_ampm_circle_radius_multiplier is not a break in the numbering.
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

  public static final int mdtp_ampm_circle_radius_multiplier = 2131887458;

  public static final int mdtp_cancel = 2131887459;

  public static final int mdtp_circle_radius_multiplier = 2131887460;

  public static final int mdtp_circle_radius_multiplier_24HourMode = 2131887461;

  public static final int mdtp_date_v1_monthyear = 2131887462;

  public static final int mdtp_day_of_week_label_typeface = 2131887463;

  public static final int mdtp_day_picker_description = 2131887464;

  public static final int mdtp_deleted_key = 2131887465;

  public static final int mdtp_done_label = 2131887466;

  public static final int mdtp_hour_picker_description = 2131887467;

  public static final int mdtp_item_is_selected = 2131887468;

  public static final int mdtp_minute_picker_description = 2131887469;

  public static final int mdtp_numbers_radius_multiplier_inner = 2131887470;

  public static final int mdtp_numbers_radius_multiplier_normal = 2131887471;

  public static final int mdtp_numbers_radius_multiplier_outer = 2131887472;

  public static final int mdtp_ok = 2131887473;

  public static final int mdtp_radial_numbers_typeface = 2131887474;

  public static final int mdtp_sans_serif = 2131887475;

  public static final int mdtp_second_picker_description = 2131887476;

  public static final int mdtp_select_day = 2131887477;

  public static final int mdtp_select_hours = 2131887478;

  public static final int mdtp_select_minutes = 2131887479;

  public static final int mdtp_select_seconds = 2131887480;

  public static final int mdtp_select_year = 2131887481;

  public static final int mdtp_selection_radius_multiplier = 2131887482;

  public static final int mdtp_text_size_multiplier_inner = 2131887483;

  public static final int mdtp_text_size_multiplier_normal = 2131887484;

  public static final int mdtp_text_size_multiplier_outer = 2131887485;

  public static final int mdtp_time_placeholder = 2131887486;

  public static final int mdtp_time_separator = 2131887487;

  public static final int mdtp_year_picker_description = 2131887488;

  /**
   * The seventeen mobile_verification fields take 2131887516 through 2131887532 with no holes. mon
   * follows at 2131887534, after one unnamed value.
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

  public static final int mon = 2131887534;

  public static final int morning = 2131887539;

  /**
   * The mtrl_ fields take every value from 2131887548 to 2131887582, 35 in all, in name order.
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

  public static final int navigation_up_content_description = 2131887587;

  public static final int new_label_text = 2131887589;

  public static final int night = 2131887592;

  /**
   * The no_ values climb unevenly: no_data 2131887604, then no_internet at 2131887610 (declared
   * near the end), no_network_connection 2131887615, no_notifications 2131887616, no_thanks
   * 2131887636 and noon 2131887640. no_thanks sorts before noon because the underscore has a lower
   * code than the letter o.
   */
  public static final int no_data = 2131887604;

  public static final int no_network_connection = 2131887615;

  public static final int no_notifications = 2131887616;

  public static final int no_thanks = 2131887636;

  public static final int noon = 2131887640;

  public static final int notification_channel_others = 2131887646;

  public static final int notification_group_title_format = 2131887648;

  public static final int notification_label = 2131887649;

  public static final int notification_settings_failure_message = 2131887654;

  public static final int notifications_label = 2131887665;

  /**
   * okay is 2131887679. ok, declared near the end, is 2131887678, one below it; okay_proceed is
   * 2131887681, which leaves 2131887680 unnamed.
   */
  public static final int okay = 2131887679;

  public static final int okay_proceed = 2131887681;

  public static final int oneness_url = 2131887693;

  public static final int open_location_settings = 2131887705;

  public static final int others = 2131887710;

  public static final int parsing_failed = 2131887725;

  public static final int password_toggle_content_description = 2131887727;

  /**
   * The six path_ fields hold consecutive values from 2131887731 to 2131887736.
   */
  public static final int path_consult_for_doctors = 2131887731;

  public static final int path_email_verification = 2131887732;

  public static final int path_password_eye = 2131887733;

  public static final int path_password_eye_mask_strike_through = 2131887734;

  public static final int path_password_eye_mask_visible = 2131887735;

  public static final int path_password_strike_through = 2131887736;

  public static final int pause = 2131887752;

  public static final int permission_declined = 2131887774;

  public static final int permission_denied_external_storage = 2131887775;

  public static final int photo_take = 2131887782;

  public static final int pick_location = 2131887783;

  /**
   * The eight places_ fields hold consecutive values from 2131887786 to 2131887793.
   */
  public static final int places_autocomplete_clear_button = 2131887786;

  public static final int places_autocomplete_label = 2131887787;

  public static final int places_autocomplete_no_results_for_query = 2131887788;

  public static final int places_autocomplete_search_hint = 2131887789;

  public static final int places_cancel = 2131887790;

  public static final int places_powered_by_google = 2131887791;

  public static final int places_search_error = 2131887792;

  public static final int places_try_again = 2131887793;

  public static final int play = 2131887801;

  public static final int please_wait = 2131887803;

  public static final int plus = 2131887804;

  public static final int post_issue_successful = 2131887810;

  public static final int priridex_url = 2131887836;

  /**
   * prime_pending_activation_badge and prime_pending_activation_message (2131887912 and
   * 2131887913) are joined by prime_purchase_message at 2131887914 and prime_request_success at
   * 2131887915, both declared further down, so these four prime_ fields form one contiguous block.
   */
  public static final int prime_pending_activation_badge = 2131887912;

  public static final int prime_pending_activation_message = 2131887913;

  /**
   * promotional follows prime_pending_activation_message by 190. progress_requesting, declared
   * late, is 2131888099, inside that gap, because progr sorts before promo.
   */
  public static final int promotional = 2131888103;

  public static final int purchase_now = 2131888105;

  public static final int quit_screen = 2131888111;

  public static final int quit_screen_title = 2131888112;

  public static final int ray_url = 2131888157;

  public static final int reminders = 2131888200;

  public static final int remote_logout_message = 2131888201;

  /**
   * request_sent is 2131888222. request_fail, declared later, is 2131888219, and
   * reset_password_button_submit follows at 2131888224, so request_ and reset_ values are not
   * adjacent.
   */
  public static final int request_sent = 2131888222;

  public static final int reset_password_button_submit = 2131888224;

  public static final int reset_password_header = 2131888225;

  public static final int respond_label = 2131888226;

  public static final int retry = 2131888228;

  public static final int role_related_task = 2131888233;

  /**
   * The rt_ span runs from rt_add_budget at 2131888237 to rt_update_note_success at 2131888356.
   * Taken together, the fields above yesterday and the fields declared after it name all but one
   * value in that span, 2131888305. Many of the rt_ fields appear only in the later, unordered
   * part of the class.
   */
  public static final int rt_add_comment = 2131888238;

  public static final int rt_add_note = 2131888240;

  public static final int rt_appointment_status_checked_in = 2131888241;

  public static final int rt_btn_campaign_detail = 2131888245;

  public static final int rt_btn_filter = 2131888246;

  public static final int rt_btn_filter_add_more = 2131888247;

  public static final int rt_btn_filter_apply = 2131888248;

  public static final int rt_btn_promotional_know_more = 2131888249;

  public static final int rt_cashless = 2131888254;

  public static final int rt_cd_call = 2131888255;

  public static final int rt_confirm_dispute = 2131888259;

  public static final int rt_describe_with_ellipse = 2131888260;

  public static final int rt_dispute_cannot_be_raised_appointment = 2131888264;

  public static final int rt_dispute_reason = 2131888268;

  public static final int rt_exhausted_budget = 2131888273;

  /**
   * rt_formatted_duration at 2131888284 sits among later-declared fields: the rt_filter_ entries
   * hold 2131888274 through 2131888283, and rt_header_filter_center and rt_header_filter_city hold
   * 2131888285 and 2131888286.
   */
  public static final int rt_formatted_duration = 2131888284;

  public static final int rt_label_all_transactions = 2131888287;

  public static final int rt_label_amount_debit = 2131888288;

  public static final int rt_label_appointment_time = 2131888289;

  public static final int rt_label_appointment_type_status = 2131888290;

  public static final int rt_label_bookings = 2131888291;

  public static final int rt_label_call_time = 2131888294;

  public static final int rt_label_calls = 2131888295;

  public static final int rt_label_campaign = 2131888296;

  public static final int rt_label_doctor = 2131888298;

  public static final int rt_label_establishment = 2131888299;

  public static final int rt_label_filter_center = 2131888300;

  public static final int rt_label_filter_city = 2131888301;

  public static final int rt_label_filter_connection = 2131888302;

  public static final int rt_label_filter_doctor = 2131888303;

  public static final int rt_label_filter_status = 2131888304;

  /**
   * rt_label_patient_details at 2131888306 sits one past 2131888305, the only unnamed value in the
   * rt_ span, which lies between it and rt_label_filter_status at 2131888304.
   */
  public static final int rt_label_patient_details = 2131888306;

  public static final int rt_label_patients = 2131888307;

  public static final int rt_label_performance = 2131888308;

  public static final int rt_label_performance_duration = 2131888309;

  public static final int rt_label_performance_period = 2131888310;

  public static final int rt_label_pfc = 2131888311;

  public static final int rt_low_budget = 2131888320;

  public static final int rt_no_patients = 2131888322;

  public static final int rt_raise_dispute = 2131888327;

  public static final int rt_ray_promotional_message = 2131888328;

  public static final int rt_report_email_verified = 2131888329;

  public static final int rt_report_export_duration = 2131888331;

  /**
   * rt_report_export_header at 2131888334 is flanked by later fields: rt_report_export_error at
   * 2131888333 and rt_report_export_success at 2131888335, with rt_report_export_duration_warning
   * at 2131888332 just below.
   */
  public static final int rt_report_export_header = 2131888334;

  public static final int rt_tab_all = 2131888341;

  public static final int rt_tab_book = 2131888342;

  public static final int rt_tab_call = 2131888343;

  public static final int rt_title_campaign_detail = 2131888346;

  public static final int sat = 2131888363;

  public static final int search_menu_title = 2131888389;

  /**
   * The sel_ fields take every value from 2131888394 to 2131888411, eighteen in all, from
   * sel_country to sel_select_country.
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
   * Unlike sel_, the select_ fields are spread with gaps, from 2131888417 to 2131888439, so one
   * select_ value cannot be derived from another by a fixed step.
   */
  public static final int select_city = 2131888417;

  public static final int select_college = 2131888420;

  public static final int select_council = 2131888422;

  public static final int select_date = 2131888424;

  public static final int select_degree = 2131888425;

  public static final int select_end_date = 2131888428;

  public static final int select_facility = 2131888429;

  public static final int select_locality = 2131888431;

  public static final int select_speciality = 2131888437;

  public static final int select_specialization = 2131888438;

  public static final int select_start_date = 2131888439;

  public static final int selected_facilities = 2131888444;

  public static final int selected_facility = 2131888445;

  public static final int selected_specialities = 2131888447;

  public static final int selected_speciality = 2131888448;

  /**
   * The selection_error fields take 2131888450 through 2131888459, and send continues the run at
   * 2131888460.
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

  public static final int send = 2131888460;

  public static final int settled = 2131888489;

  public static final int share_via = 2131888498;

  /**
   * The sign_in and sign_up fields together take every value from 2131888499 to 2131888529, 31 in
   * all, in name order.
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

  public static final int skip_tour = 2131888535;

  public static final int staging_name = 2131888554;

  public static final int start_using_prime = 2131888558;

  public static final int status_bar_notification_info_overflow = 2131888565;

  public static final int subscriptions = 2131888601;

  public static final int sun = 2131888603;

  public static final int thu = 2131888682;

  public static final int time_incorrect_error_message = 2131888694;

  public static final int time_incorrect_error_title = 2131888695;

  public static final int time_just_now = 2131888696;

  public static final int title_account = 2131888699;

  /**
   * today is 2131888719. title_transactions, declared later at 2131888717, sits between
   * title_account at 2131888699 and today, because title_t sorts after title_a and before to.
   */
  public static final int today = 2131888719;

  public static final int today_text = 2131888722;

  public static final int tomorrow = 2131888723;

  public static final int tue = 2131888760;

  public static final int tv_facebook = 2131888764;

  public static final int tv_facebook_like = 2131888765;

  public static final int tv_twitter = 2131888770;

  public static final int update_available_app = 2131888782;

  public static final int update_available_notification = 2131888783;

  public static final int update_available_notification_message = 2131888784;

  public static final int upgrade_available = 2131888785;

  public static final int upgrade_available_message = 2131888786;

  public static final int view = 2131888814;

  public static final int view_all = 2131888815;

  public static final int view_more = 2131888816;

  public static final int wait_till_loading_completes = 2131888824;

  public static final int wed = 2131888832;

  /**
   * The thirteen wootric fields take 2131888834 through 2131888846 in name order with no holes.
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

  public static final int x = 2131888850;

  /**
   * Highest value of the name-ordered run. From the next field onward, declaration order no longer
   * tracks value or name, so no code should treat a field's position in this class as meaningful.
   */
  public static final int yesterday = 2131888852;

  /**
   * Lowest value of all, one below abc_action_bar_home_description. In character-code order the
   * uppercase R would also sort before every lowercase name, which matches this value even though
   * the field is declared here, near the end.
   */
  public static final int Rs = 2131886082;

  public static final int call_support = 2131886363;

  public static final int call_low_volume = 2131886358;

  public static final int call_playback_failed = 2131886362;

  /**
   * button_label_save fills 2131886342, the gap between button_label_retry at 2131886341 and
   * button_label_send at 2131886343.
   */
  public static final int button_label_save = 2131886342;

  public static final int title_transactions = 2131888717;

  public static final int prime_request_success = 2131887915;

  public static final int complete_prime_for = 2131886548;

  public static final int doctor_designation = 2131886890;

  public static final int ok = 2131887678;

  public static final int no_internet = 2131887610;

  /**
   * default_no_connection fills 2131886853, between default_error and default_progress.
   */
  public static final int default_no_connection = 2131886853;

  public static final int progress_requesting = 2131888099;

  public static final int request_fail = 2131888219;

  /**
   * Highest value in the class. Its distance from Integer.MAX_VALUE is 2147483647 minus
   * 2131888854, or 15,594,793, so any int arithmetic adding more than that to a value here wraps
   * to a negative number.
   */
  public static final int you_have_completed = 2131888854;

  /**
   * 2131888256 places this field between rt_cd_call at 2131888255 and rt_checked_in at 2131888257,
   * followed by rt_clear_filter at 2131888258 and rt_confirm_dispute at 2131888259, all in name
   * order.
   */
  public static final int rt_characters_count_of_250 = 2131888256;

  public static final int rt_dispute = 2131888261;

  public static final int rt_title_filters = 2131888351;

  public static final int rt_title_call_detail = 2131888345;

  public static final int rt_title_appointment_detail = 2131888344;

  public static final int rt_add_details_with_placeholder = 2131888239;

  /**
   * The three later appointment_status fields, confirmed, missed and requested, take 2131888242 to
   * 2131888244, directly after rt_appointment_status_checked_in at 2131888241 and before
   * rt_btn_campaign_detail at 2131888245.
   */
  public static final int rt_appointment_status_confirmed = 2131888242;

  public static final int rt_appointment_status_missed = 2131888243;

  public static final int rt_appointment_status_requested = 2131888244;

  /**
   * rt_call_status_answered and rt_call_status_missed (2131888252 and 2131888253), together with
   * the two rt_button_label_export_report fields at 2131888250 and 2131888251, fill the stretch
   * from rt_btn_promotional_know_more at 2131888249 to rt_cashless at 2131888254.
   */
  public static final int rt_call_status_answered = 2131888252;

  public static final int rt_call_status_missed = 2131888253;

  /**
   * The four rt_update_note fields are declared in the order progress, success, length_error,
   * failure, but their values run failure 2131888353, length_error 354, progress 355, success 356,
   * which follows name order.
   */
  public static final int rt_update_note_progress = 2131888355;

  public static final int rt_label_budget_spent = 2131888293;

  public static final int rt_checked_in = 2131888257;

  public static final int rt_dispute_remark = 2131888271;

  public static final int rt_select_a_dispute_reason = 2131888339;

  public static final int rt_dispute_add_details_error = 2131888262;

  public static final int rt_select_dispute_reason_error = 2131888340;

  public static final int rt_update_note_success = 2131888356;

  public static final int rt_update_note_length_error = 2131888354;

  public static final int rt_update_note_failure = 2131888353;

  /**
   * rt_label_budget and rt_label_budget_spent (2131888292 and 2131888293) sit between
   * rt_label_bookings at 2131888291 and rt_label_call_time at 2131888294.
   */
  public static final int rt_label_budget = 2131888292;

  public static final int rt_mandatory_with_braces = 2131888321;

  public static final int rt_add_budget = 2131888237;

  public static final int rt_report_export_applied_filter_count = 2131888330;

  /**
   * The payment fields are declared as failed_title, failed_message, success_message,
   * success_title, yet they hold 2131888324, 323, 325 and 326; together they fill the space from
   * rt_no_patients at 2131888322 to rt_raise_dispute at 2131888327.
   */
  public static final int rt_payment_failed_title = 2131888324;

  public static final int rt_payment_failed_message = 2131888323;

  public static final int rt_payment_success_message = 2131888325;

  public static final int rt_payment_success_title = 2131888326;

  /**
   * Together with rt_dispute_cannot_be_raised_appointment at 2131888264 and rt_dispute_reason at
   * 2131888268, the dispute fields declared here and above cover every value from rt_dispute at
   * 2131888261 to rt_dispute_remark_with_comment at 2131888272.
   */
  public static final int rt_dispute_cannot_be_raised = 2131888263;

  public static final int rt_dispute_pending = 2131888265;

  public static final int rt_dispute_rejected = 2131888270;

  public static final int rt_dispute_refunded = 2131888269;

  public static final int rt_dispute_remark_with_comment = 2131888272;

  public static final int rt_clear_filter = 2131888258;

  public static final int rt_dispute_raised_failure_message = 2131888266;

  public static final int rt_dispute_raised_success_message = 2131888267;

  public static final int rt_label_select_duration = 2131888317;

  public static final int rt_label_select_campaign = 2131888313;

  /**
   * The rt_filter_status_item fields are declared as cancelled, all, requested, confirmed,
   * answered, missed, but their values run from all at 2131888278 through requested at 2131888283
   * in name order.
   */
  public static final int rt_filter_status_item_cancelled = 2131888280;

  public static final int rt_filter_status_item_all = 2131888278;

  public static final int rt_filter_status_item_requested = 2131888283;

  public static final int rt_filter_status_item_confirmed = 2131888281;

  public static final int rt_filter_status_item_answered = 2131888279;

  public static final int rt_filter_status_item_missed = 2131888282;

  /**
   * With rt_filter_connection_all, declared much further down at 2131888274, these three fields
   * make a run of four, 2131888274 to 2131888277: all, charged, not_charged, refunded.
   */
  public static final int rt_filter_connection_refunded = 2131888277;

  public static final int rt_filter_connection_charged = 2131888275;

  public static final int rt_filter_connection_not_charged = 2131888276;

  public static final int rt_label_refunded_connection = 2131888312;

  public static final int rt_label_select_connection = 2131888316;

  public static final int rt_label_connection_not_charged = 2131888297;

  public static final int rt_label_select_status = 2131888318;

  /**
   * The city and center groups sit far apart in value: rt_header_filter_center and
   * rt_header_filter_city are 2131888285 and 2131888286, rt_label_select_center and
   * rt_label_select_city are 2131888314 and 2131888315, and the rt_title_filter fields are
   * 2131888347 onward.
   */
  public static final int rt_header_filter_city = 2131888286;

  public static final int rt_title_filter_city = 2131888348;

  public static final int rt_label_select_city = 2131888315;

  public static final int rt_title_filter_center = 2131888347;

  public static final int rt_label_select_center = 2131888314;

  public static final int rt_header_filter_center = 2131888285;

  public static final int rt_title_filter_connection = 2131888349;

  public static final int rt_title_filter_status = 2131888350;

  /**
   * rt_button_label_export_report_progress is 2131888251, one above rt_button_label_export_report,
   * even though it is declared first.
   */
  public static final int rt_button_label_export_report_progress = 2131888251;

  public static final int rt_title_report_export = 2131888352;

  public static final int rt_button_label_export_report = 2131888250;

  public static final int rt_report_export_duration_warning = 2131888332;

  /**
   * prime_button_get_priridex_prime is 2131887897, while prime_pending_activation_badge is
   * 2131887912. The fourteen values between them have no field here, so a range check from this
   * value up to the prime_pending fields would also accept unnamed values.
   */
  public static final int prime_button_get_priridex_prime = 2131887897;

  /**
   * Sits at 2131887914, one above prime_pending_activation_message.
   */
  public static final int prime_purchase_message = 2131887914;

  public static final int rt_filter_connection_all = 2131888274;

  /**
   * Fills 2131888319, between rt_label_select_status at 2131888318 and rt_low_budget at
   * 2131888320.
   */
  public static final int rt_label_unique_patients = 2131888319;

  public static final int rt_report_export_error = 2131888333;

  public static final int rt_report_export_success = 2131888335;

  /**
   * The three rt_report_export_type fields hold 2131888336 to 2131888338, just after
   * rt_report_export_success and before rt_select_a_dispute_reason at 2131888339.
   */
  public static final int rt_report_export_type_appointment = 2131888336;

  public static final int rt_report_export_type_connection = 2131888337;

  public static final int rt_report_export_type_prepaid = 2131888338;

}

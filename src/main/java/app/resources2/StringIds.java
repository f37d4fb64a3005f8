/*
 * Gives each name a distinct int constant. The class has no methods and no instance state, so
 * callers only read its fields by name. Values rise with declaration order from 2131886082 to
 * 2131888852, sometimes by one and sometimes across gaps. Every value is above every value in
 * PluralIds; the lowest here exceeds the highest there by 131022, so comparing against a threshold
 * tells the two tables apart. Each field is a constant variable, so the compiler copies its value
 * into every using class, and a changed number takes effect only in code that is compiled again.
 */
package app.resources2;

/**
 * Declared final, so no subclass can add members. No constructor is written, so Java supplies a
 * public no-argument one, but an instance carries nothing the static fields do not, and any
 * assignment to a field is rejected at compile time.
 */
public final  class StringIds {


  /**
   * Lowest value in the class. The next 27 fields follow it one apart each, so Rs through
   * abc_toolbar_collapse_description fill 2131886082 to 2131886109 with no hole.
   */
  public static final int Rs=2131886082;


  public static final int abc_action_bar_home_description=2131886083;


  public static final int abc_action_bar_up_description=2131886084;


  public static final int abc_action_menu_overflow_description=2131886085;


  public static final int abc_action_mode_done=2131886086;


  public static final int abc_activity_chooser_view_see_all=2131886087;


  public static final int abc_activitychooserview_choose_application=2131886088;


  public static final int abc_capital_off=2131886089;


  public static final int abc_capital_on=2131886090;


  public static final int abc_menu_alt_shortcut_label=2131886091;


  public static final int abc_menu_ctrl_shortcut_label=2131886092;


  public static final int abc_menu_delete_shortcut_label=2131886093;


  public static final int abc_menu_enter_shortcut_label=2131886094;


  public static final int abc_menu_function_shortcut_label=2131886095;


  public static final int abc_menu_meta_shortcut_label=2131886096;


  public static final int abc_menu_shift_shortcut_label=2131886097;


  public static final int abc_menu_space_shortcut_label=2131886098;


  public static final int abc_menu_sym_shortcut_label=2131886099;


  public static final int abc_prepend_shortcut_label=2131886100;


  public static final int abc_search_hint=2131886101;


  public static final int abc_searchview_description_clear=2131886102;


  public static final int abc_searchview_description_query=2131886103;


  public static final int abc_searchview_description_search=2131886104;


  public static final int abc_searchview_description_submit=2131886105;


  public static final int abc_searchview_description_voice=2131886106;


  public static final int abc_shareactionprovider_share_with=2131886107;


  public static final int abc_shareactionprovider_share_with_application=2131886108;


  public static final int abc_toolbar_collapse_description=2131886109;


  /**
   * Jumps 65 past the value above it (2131886109 to 2131886174). A field added between them by
   * name may take any free number in that gap, but it must not reuse a declared value, or switches
   * that list both as case labels stop compiling.
   */
  public static final int accounts_url=2131886174;


  public static final int action_add=2131886175;


  public static final int action_add_diagnostic_test=2131886176;


  public static final int action_add_medicines=2131886177;


  public static final int action_add_more=2131886178;


  public static final int action_add_notes=2131886179;


  /**
   * Sits four above action_add_notes, and 2131886180 to 2131886182 belong to no field here, so the
   * action_ values cannot be walked by adding one from action_add.
   */
  public static final int action_save=2131886183;


  public static final int add_allergies=2131886185;


  public static final int add_anyway=2131886187;


  /**
   * adding_dx_message and adding_medicine_message are two apart (2131886213, 2131886215), while
   * adding_pd_message follows the latter by one, so neighbouring names do not imply neighbouring
   * values.
   */
  public static final int adding_dx_message=2131886213;


  public static final int adding_medicine_message=2131886215;


  public static final int adding_pd_message=2131886216;


  public static final int after_food=2131886220;


  public static final int allergies_parch_error=2131886227;


  public static final int allergy_search_hint=2131886228;


  public static final int already_added=2131886230;


  public static final int and_label=2131886241;


  public static final int app_link_host=2131886247;


  public static final int app_link_host_external=2131886248;


  public static final int app_link_scheme=2131886249;


  public static final int app_name=2131886250;


  public static final int app_rating_dialog_message=2131886254;


  public static final int app_rating_give_feedback=2131886255;


  public static final int app_rating_hello_doctor=2131886256;


  public static final int app_rating_rate_now=2131886257;


  public static final int appbar_scrolling_view_behavior=2131886262;


  public static final int auth_failed=2131886272;


  public static final int available_substitutes=2131886277;


  /**
   * Numerically after_food (2131886220) is below before_food (2131886301), so ordering these ints
   * says nothing about the order the names describe; compare them only for equality.
   */
  public static final int before_food=2131886301;


  public static final int bottom_sheet_behavior=2131886313;


  public static final int bottomsheet_action_expand_halfway=2131886316;


  public static final int btn_add_more=2131886317;


  public static final int btn_label_edit=2131886318;


  public static final int btn_save=2131886321;


  public static final int button_exit=2131886326;


  public static final int button_label_agree=2131886327;


  public static final int button_label_allow=2131886328;


  public static final int button_label_cancel=2131886329;


  public static final int button_label_change=2131886330;


  public static final int button_label_clear=2131886331;


  public static final int button_label_complete=2131886332;


  public static final int button_label_dismiss=2131886333;


  public static final int button_label_done=2131886334;


  public static final int button_label_edit=2131886335;


  public static final int button_label_got_it=2131886336;


  public static final int button_label_hide=2131886337;


  public static final int button_label_next=2131886338;


  public static final int button_label_no=2131886339;


  /**
   * Value 2131886340, between button_label_no and button_label_retry, is held by no field here, so
   * the button_label_ values do not form one unbroken run.
   */
  public static final int button_label_retry=2131886341;


  /**
   * Distinct from action_save (2131886183) and btn_save (2131886321). A switch may list all three
   * as separate case labels, and an equality test against one will never match the others.
   */
  public static final int button_label_save=2131886342;


  public static final int button_label_send=2131886343;


  public static final int button_label_show=2131886344;


  public static final int button_label_skip=2131886345;


  public static final int button_label_verify=2131886346;


  public static final int button_label_yes=2131886347;


  public static final int button_settings=2131886348;


  public static final int button_text_add=2131886350;


  public static final int by_manufacturer=2131886352;


  public static final int call_low_volume=2131886358;


  public static final int call_playback_failed=2131886362;


  /**
   * cancel, button_label_cancel, cd_cancel and mtrl_picker_cancel are four separate values
   * (2131886377, 2131886329, 2131886431, 2131887555), so code that tests for a cancel label has to
   * name each one it accepts.
   */
  public static final int cancel=2131886377;


  public static final int cancelled=2131886382;


  /**
   * The cd_ fields share a prefix but not a run: their values skip 2131886432, 2131886435 and
   * others, so stepping by one from cd_cancel to cd_unread passes numbers that no field here
   * declares.
   */
  public static final int cd_cancel=2131886431;


  public static final int cd_dropdown=2131886433;


  public static final int cd_failure=2131886434;


  public static final int cd_help=2131886437;


  public static final int cd_logo=2131886438;


  public static final int cd_next=2131886440;


  public static final int cd_notifications=2131886441;


  public static final int cd_progress=2131886444;


  public static final int cd_success=2131886450;


  public static final int cd_unread=2131886452;


  public static final int character_counter_content_description=2131886456;


  public static final int character_counter_overflowed_content_description=2131886457;


  public static final int character_counter_pattern=2131886458;


  public static final int check_in=2131886465;


  public static final int check_out=2131886467;


  public static final int chip_text=2131886473;


  public static final int choose_application_to_open_file=2131886474;


  public static final int choose_gallery=2131886477;


  public static final int clear_text_end_icon_content_description=2131886508;


  public static final int clinic_address_error=2131886514;


  public static final int common_google_play_services_enable_button=2131886529;


  public static final int common_google_play_services_enable_text=2131886530;


  public static final int common_google_play_services_enable_title=2131886531;


  public static final int common_google_play_services_install_button=2131886532;


  public static final int common_google_play_services_install_text=2131886533;


  public static final int common_google_play_services_install_title=2131886534;


  public static final int common_google_play_services_notification_channel_name=2131886535;


  public static final int common_google_play_services_notification_ticker=2131886536;


  public static final int common_google_play_services_unknown_issue=2131886537;


  public static final int common_google_play_services_unsupported_text=2131886538;


  public static final int common_google_play_services_update_button=2131886539;


  public static final int common_google_play_services_update_text=2131886540;


  public static final int common_google_play_services_update_title=2131886541;


  public static final int common_google_play_services_updating_text=2131886542;


  public static final int common_google_play_services_wear_update_text=2131886543;


  public static final int common_open_on_phone=2131886544;


  public static final int common_signin_button_text=2131886545;


  public static final int common_signin_button_text_long=2131886546;


  public static final int confirm=2131886554;


  public static final int consult_add_note=2131886573;


  public static final int consult_add_signature=2131886575;


  public static final int consult_add_your_signature=2131886576;


  public static final int consult_base_url=2131886586;


  public static final int consult_firebase_api_key_debug=2131886651;


  public static final int consult_firebase_api_key_release=2131886652;


  /**
   * Sits 116 above the field declared just before it (2131886652 to 2131886768).
   */
  public static final int consult_search=2131886768;


  public static final int consult_use_finger=2131886801;


  public static final int contact_us=2131886816;


  public static final int default_empty=2131886851;


  public static final int default_error=2131886852;


  public static final int default_no_connection=2131886853;


  public static final int default_progress=2131886854;


  /**
   * Holds only this int, like its neighbours. Nothing in the class gives it a unit or a rate,
   * despite the name.
   */
  public static final int default_rotation_speed=2131886855;


  public static final int default_sweep_speed=2131886856;


  public static final int diagnosis_search=2131886875;


  public static final int diagnosis_search_hint=2131886876;


  public static final int dialog_allow=2131886877;


  public static final int dialog_disable=2131886878;


  public static final int dialog_keep_it_on=2131886880;


  public static final int dont_allow=2131886892;


  public static final int drug_search=2131886903;


  /**
   * No field name in this class repeats one in PluralIds, so both classes can be imported
   * statically with wildcards without an ambiguous reference. StringIds.duration is 2131886905,
   * while PluralIds.duration_days is 2131755025.
   */
  public static final int duration=2131886905;


  /**
   * The _patch_error and _remove_error pairs for dx, pd and rx each sit one apart
   * (2131886906/2131886907, 2131887762/2131887763, 2131888359/2131888360). The three pairs lie far
   * from each other, so a lookup keyed by prefix has to list all six fields.
   */
  public static final int dx_patch_error=2131886906;


  public static final int dx_remove_error=2131886907;


  public static final int enable_gps=2131886964;


  public static final int enable_overlay_permissions=2131886966;


  public static final int enable_overlay_permissions_consult=2131886967;


  public static final int engage=2131886985;


  public static final int error_drug_detail=2131886997;


  public static final int error_drug_search=2131886998;


  public static final int error_icon_content_description=2131887002;


  public static final int error_substitutes_generic=2131887010;


  public static final int exo_controls_fastforward_description=2131887030;


  public static final int exo_controls_next_description=2131887031;


  public static final int exo_controls_pause_description=2131887032;


  public static final int exo_controls_play_description=2131887033;


  public static final int exo_controls_previous_description=2131887034;


  public static final int exo_controls_repeat_all_description=2131887035;


  public static final int exo_controls_repeat_off_description=2131887036;


  public static final int exo_controls_repeat_one_description=2131887037;


  public static final int exo_controls_rewind_description=2131887038;


  /**
   * Lands two above exo_controls_rewind_description, skipping 2131887039. A range test from
   * exo_controls_fastforward_description to this field therefore also accepts 2131887039, which no
   * field here holds.
   */
  public static final int exo_controls_stop_description=2131887040;


  public static final int exposed_dropdown_menu_content_description=2131887043;


  public static final int fa_facebook=2131887044;


  public static final int fa_facebook_official=2131887045;


  public static final int fa_facebook_square=2131887046;


  public static final int fa_thumbs_o_up=2131887047;


  public static final int fa_thumbs_up=2131887048;


  public static final int fa_twitter=2131887049;


  public static final int fa_twitter_square=2131887050;


  public static final int fab_transformation_scrim_behavior=2131887051;


  public static final int fab_transformation_sheet_behavior=2131887052;


  public static final int failed_to_onboard_please_retry=2131887059;


  public static final int fcm_api_key=2131887063;


  public static final int fcm_application_id=2131887064;


  public static final int fcm_fallback_notification_channel_label=2131887065;


  public static final int fcm_project_id=2131887066;


  public static final int fcm_sender_id=2131887067;


  /**
   * Sits 115 above the field declared just before it (2131887067 to 2131887182).
   */
  public static final int frequently_added=2131887182;


  public static final int gcm_error=2131887190;


  public static final int gdc_url=2131887191;


  public static final int generic_error=2131887195;


  public static final int generic_server_down=2131887196;


  public static final int generic_server_timeout=2131887197;


  public static final int go_to_settings=2131887202;


  public static final int gps_network_not_enabled=2131887212;


  public static final int hide_bottom_view_on_scroll_behavior=2131887261;


  public static final int hint_age=2131887263;


  public static final int hint_name=2131887265;


  public static final int hint_notes=2131887266;


  public static final int hint_notes_advice=2131887267;


  public static final int hint_notes_diagnosis=2131887268;


  public static final int hint_write_here=2131887270;


  /**
   * Holds 2131887271, not 0. Passing it where a literal zero is expected supplies that large
   * number instead.
   */
  public static final int hint_zero=2131887271;


  public static final int icon_content_description=2131887274;


  public static final int instructions=2131887305;


  public static final int invalid_email=2131887310;


  public static final int invalid_phone_number=2131887312;


  public static final int invalid_prescription_data=2131887313;


  public static final int item_substitutes_available=2131887327;


  public static final int item_temporarily_unavailable=2131887328;


  public static final int item_view_role_description=2131887329;


  public static final int label_add_allergies=2131887341;


  public static final int label_age=2131887343;


  public static final int label_allergies=2131887345;


  public static final int label_bullet=2131887347;


  public static final int label_chief_complaints=2131887350;


  public static final int label_clinic_address=2131887351;


  public static final int label_cms=2131887357;


  public static final int label_custom=2131887359;


  public static final int label_diagnostic_tests=2131887361;


  public static final int label_dosage=2131887362;


  public static final int label_duration=2131887365;


  public static final int label_frequency=2131887368;


  public static final int label_ft=2131887369;


  public static final int label_gender=2131887370;


  /**
   * label_gender through label_gender_other fill 2131887370 to 2131887373 without a gap. A further
   * constant given 2131887374 would collide with label_general_advice.
   */
  public static final int label_gender_female=2131887371;


  public static final int label_gender_male=2131887372;


  public static final int label_gender_other=2131887373;


  public static final int label_general_advice=2131887374;


  public static final int label_height=2131887375;


  public static final int label_in=2131887378;


  public static final int label_medical_history=2131887380;


  public static final int label_medicine=2131887381;


  public static final int label_medicines=2131887382;


  public static final int label_more=2131887383;


  public static final int label_notes=2131887389;


  public static final int label_patient_details=2131887390;


  public static final int label_patient_name=2131887391;


  public static final int label_prescription_test_name=2131887394;


  public static final int label_prescription_test_notes=2131887395;


  public static final int label_preview=2131887396;


  public static final int label_provisional_diagnosis=2131887398;


  public static final int label_remove=2131887399;


  public static final int label_support=2131887403;


  public static final int label_weight=2131887406;


  public static final int loading=2131887422;


  public static final int loading_substitues=2131887424;


  /**
   * The material_ fields from here to material_timepicker_text_input_mode_description take every
   * value from 2131887438 to 2131887457, 20 in all. A range test between those two fields matches
   * exactly that group.
   */
  public static final int material_clock_display_divider=2131887438;


  public static final int material_clock_toggle_content_description=2131887439;


  public static final int material_hour_selection=2131887440;


  public static final int material_hour_suffix=2131887441;


  public static final int material_minute_selection=2131887442;


  public static final int material_minute_suffix=2131887443;


  public static final int material_motion_easing_accelerated=2131887444;


  public static final int material_motion_easing_decelerated=2131887445;


  public static final int material_motion_easing_emphasized=2131887446;


  public static final int material_motion_easing_linear=2131887447;


  public static final int material_motion_easing_standard=2131887448;


  public static final int material_slider_range_end=2131887449;


  public static final int material_slider_range_start=2131887450;


  public static final int material_timepicker_am=2131887451;


  public static final int material_timepicker_clock_mode_description=2131887452;


  public static final int material_timepicker_hour=2131887453;


  public static final int material_timepicker_minute=2131887454;


  public static final int material_timepicker_pm=2131887455;


  public static final int material_timepicker_select_time=2131887456;


  public static final int material_timepicker_text_input_mode_description=2131887457;


  public static final int medicine_message_every=2131887497;


  public static final int medicine_message_for=2131887498;


  public static final int missing_data_error=2131887512;


  /**
   * morning 2131887539, night 2131887592 and noon 2131887640 sort as morning, night, noon, so
   * numeric order gives no time-of-day order. Keep an explicit list if the three must appear in
   * sequence.
   */
  public static final int morning=2131887539;


  public static final int mtrl_badge_numberless_content_description=2131887548;


  public static final int mtrl_chip_close_icon_content_description=2131887549;


  public static final int mtrl_exceed_max_badge_number_content_description=2131887550;


  public static final int mtrl_exceed_max_badge_number_suffix=2131887551;


  /**
   * mtrl_picker_a11y_next_month through mtrl_picker_toggle_to_year_selection take every value from
   * 2131887552 to 2131887582, 31 in all, so a range test over those two fields matches exactly
   * this group of shown fields.
   */
  public static final int mtrl_picker_a11y_next_month=2131887552;


  public static final int mtrl_picker_a11y_prev_month=2131887553;


  public static final int mtrl_picker_announce_current_selection=2131887554;


  public static final int mtrl_picker_cancel=2131887555;


  public static final int mtrl_picker_confirm=2131887556;


  public static final int mtrl_picker_date_header_selected=2131887557;


  public static final int mtrl_picker_date_header_title=2131887558;


  public static final int mtrl_picker_date_header_unselected=2131887559;


  public static final int mtrl_picker_day_of_week_column_header=2131887560;


  public static final int mtrl_picker_invalid_format=2131887561;


  public static final int mtrl_picker_invalid_format_example=2131887562;


  public static final int mtrl_picker_invalid_format_use=2131887563;


  public static final int mtrl_picker_invalid_range=2131887564;


  public static final int mtrl_picker_navigate_to_year_description=2131887565;


  public static final int mtrl_picker_out_of_range=2131887566;


  public static final int mtrl_picker_range_header_only_end_selected=2131887567;


  public static final int mtrl_picker_range_header_only_start_selected=2131887568;


  public static final int mtrl_picker_range_header_selected=2131887569;


  public static final int mtrl_picker_range_header_title=2131887570;


  public static final int mtrl_picker_range_header_unselected=2131887571;


  public static final int mtrl_picker_save=2131887572;


  public static final int mtrl_picker_text_input_date_hint=2131887573;


  public static final int mtrl_picker_text_input_date_range_end_hint=2131887574;


  public static final int mtrl_picker_text_input_date_range_start_hint=2131887575;


  public static final int mtrl_picker_text_input_day_abbr=2131887576;


  public static final int mtrl_picker_text_input_month_abbr=2131887577;


  public static final int mtrl_picker_text_input_year_abbr=2131887578;


  public static final int mtrl_picker_toggle_to_calendar_input_mode=2131887579;


  public static final int mtrl_picker_toggle_to_day_selection=2131887580;


  public static final int mtrl_picker_toggle_to_text_input_mode=2131887581;


  public static final int mtrl_picker_toggle_to_year_selection=2131887582;


  public static final int navigation_up_content_description=2131887587;


  public static final int new_label_text=2131887589;


  public static final int night=2131887592;


  public static final int no_data=2131887604;


  /**
   * no_internet (2131887610), no_network_connection (2131887615) and default_no_connection
   * (2131886853) are distinct, so a check for any of them must compare against all three.
   */
  public static final int no_internet=2131887610;


  public static final int no_network_connection=2131887615;


  public static final int no_thanks=2131887636;


  public static final int noon=2131887640;


  public static final int notification_settings_failure_message=2131887654;


  /**
   * ok and okay are adjacent values, 2131887678 and 2131887679. Writing one for the other still
   * compiles and yields the other constant.
   */
  public static final int ok=2131887678;


  public static final int okay=2131887679;


  public static final int oneness_url=2131887693;


  public static final int open_location_settings=2131887705;


  public static final int others=2131887710;


  public static final int parsing_failed=2131887725;


  public static final int password_toggle_content_description=2131887727;


  public static final int patching_allergies=2131887730;


  public static final int path_password_eye=2131887733;


  public static final int path_password_eye_mask_strike_through=2131887734;


  public static final int path_password_eye_mask_visible=2131887735;


  public static final int path_password_strike_through=2131887736;


  public static final int patient_details_instructions=2131887740;


  /**
   * pause is 2131887752 and play is 2131887801, 49 apart. Code that swaps between them must name
   * both fields, because no fixed offset links them.
   */
  public static final int pause=2131887752;


  public static final int pd_patch_error=2131887762;


  public static final int pd_remove_error=2131887763;


  public static final int permission_declined=2131887774;


  public static final int permission_denied_external_storage=2131887775;


  public static final int photo_take=2131887782;


  public static final int play=2131887801;


  public static final int please_wait=2131887803;


  public static final int plus=2131887804;


  public static final int post_issue_successful=2131887810;


  /**
   * Declared before presc_checking_servicablity although its name sorts after it. Values still
   * rise (2131887836, then 2131887856), so declaration order here follows the numbers, not the
   * alphabet.
   */
  public static final int priridex_url=2131887836;


  public static final int presc_checking_servicablity=2131887856;


  public static final int presc_loading_saved=2131887857;


  public static final int prescription_disabled_message=2131887863;


  public static final int prescription_dosage_frequency_sos=2131887865;


  /**
   * Each prescription_dosage_ base name is followed by a _condition_optional partner exactly one
   * higher, from 2131887865/2131887866 through 2131887871/2131887872. That pairing exists only in
   * the numbers as written; nothing in the class keeps it if one value is edited.
   */
  public static final int prescription_dosage_frequency_sos_condition_optional=2131887866;


  public static final int prescription_dosage_x_hours=2131887867;


  public static final int prescription_dosage_x_hours_condition_optional=2131887868;


  public static final int prescription_dosage_x_times=2131887869;


  public static final int prescription_dosage_x_times_condition_optional=2131887870;


  public static final int prescription_dosage_xxx=2131887871;


  public static final int prescription_dosage_xxx_condition_optional=2131887872;


  public static final int prescription_error_message=2131887875;


  public static final int prescription_fetch_message=2131887876;


  public static final int prescription_note_hint=2131887881;


  public static final int prescription_patch_error=2131887882;


  public static final int prescription_patch_message=2131887883;


  public static final int prescription_removing_diagnosis=2131887884;


  public static final int prescription_removing_medicine=2131887885;


  public static final int prescription_removing_test=2131887886;


  public static final int prescription_send_message=2131887887;


  public static final int prescription_sos=2131887888;


  public static final int prescription_user_info_message=2131887893;


  public static final int preview_and_send=2131887896;


  /**
   * Jumps 200 above preview_and_send (2131887896 to 2131888096), so this stretch of values is
   * sparse.
   */
  public static final int progress_checking=2131888096;


  public static final int progress_requesting=2131888099;


  public static final int quit_screen=2131888111;


  public static final int quit_screen_title=2131888112;


  public static final int ray_url=2131888157;


  public static final int request_fail=2131888219;


  public static final int request_sent=2131888222;


  public static final int respond_label=2131888226;


  public static final int retry=2131888228;


  public static final int rx_patch_error=2131888359;


  public static final int rx_remove_error=2131888360;


  public static final int search_allergies=2131888378;


  public static final int search_menu_title=2131888389;


  public static final int select_clinic=2131888418;


  public static final int select_height=2131888430;


  public static final int send=2131888460;


  /**
   * send, send_digital_prescription and send_prescription take 2131888460, 2131888462 and
   * 2131888469. The shared stem carries no numeric link between them.
   */
  public static final int send_digital_prescription=2131888462;


  public static final int send_prescription=2131888469;


  public static final int share_via=2131888498;


  public static final int signature_agreement=2131888532;


  public static final int signature_error=2131888533;


  public static final int skip_tour=2131888535;


  public static final int staging_name=2131888554;


  public static final int status_bar_notification_info_overflow=2131888565;


  public static final int test_search_hint=2131888677;


  /**
   * The message field is one below the title field (2131888694, 2131888695), so iterating by value
   * meets the message first.
   */
  public static final int time_incorrect_error_message=2131888694;


  public static final int time_incorrect_error_title=2131888695;


  public static final int time_just_now=2131888696;


  public static final int title_diagnostic_detail=2131888707;


  public static final int title_patient_details=2131888713;


  /**
   * today 2131888719, tomorrow 2131888723 and yesterday 2131888852 rise in that order, which is
   * not calendar order. Sorting by these ints never places yesterday first.
   */
  public static final int today=2131888719;


  public static final int tomorrow=2131888723;


  public static final int tv_facebook=2131888764;


  public static final int tv_facebook_like=2131888765;


  public static final int tv_twitter=2131888770;


  public static final int underlined_more=2131888776;


  public static final int upgrade_available=2131888785;


  public static final int upgrade_available_message=2131888786;


  public static final int upload_documents=2131888789;


  /**
   * view, view_all and view_more are consecutive (2131888814 to 2131888816), so no new field can
   * take a value between them without renumbering.
   */
  public static final int view=2131888814;


  public static final int view_all=2131888815;


  public static final int view_more=2131888816;


  public static final int warning_generic_product=2131888829;


  public static final int wootric=2131888834;


  public static final int wootric_btn_thank_you_action=2131888835;


  public static final int wootric_custom_thank_you=2131888836;


  public static final int wootric_example_anchor_likely=2131888837;


  public static final int wootric_example_anchor_not_likely=2131888838;


  public static final int wootric_example_btn_dismiss=2131888839;


  public static final int wootric_example_btn_edit_score=2131888840;


  public static final int wootric_example_btn_submit=2131888841;


  public static final int wootric_example_followup_placeholder=2131888842;


  public static final int wootric_example_nps_question=2131888843;


  public static final int wootric_feedback_question=2131888844;


  public static final int wootric_powered_by=2131888845;


  public static final int wootric_thank_you=2131888846;


  /**
   * Like every value in the class, 2131888850 is positive, so a 0 or negative marker that a caller
   * keeps for "no value" can never equal a field here.
   */
  public static final int x=2131888850;


  /**
   * Highest value in the class at 2131888852, which leaves 15594795 below Integer.MAX_VALUE.
   * Adding more than that to this field overflows to a negative int; every other field here has
   * more room.
   */
  public static final int yesterday=2131888852;

}

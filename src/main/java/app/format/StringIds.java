/*
 * Declares a flat table of named public int constants and nothing else: no method reads, maps or
 * checks them, so each value matters only to code that names it. Names run in ASCII order, which
 * puts the one capitalized name first, and values rise strictly in that same order. Every value
 * shares the upper sixteen bits 0x7f12, which also keeps each one positive. The lower bits leave
 * gaps between runs, so neighbouring names are not always one apart.
 */
package app.format;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one. Its
 * fields are static compile-time constants, so the compiler copies each value into the code that
 * reads it, and a changed value here reaches a caller only once that caller is recompiled. Being
 * constants, they can also serve as case labels in a switch.
 */
public final class StringIds {
	public static final int Rs = 0x7f120002; // 2131886082
	/**
	 * The abc_ entries from here through abc_toolbar_collapse_description fill every value from
	 * 0x7f120003 to 0x7f12001d, 27 constants in 27 consecutive values, so within this run each
	 * name is exactly one above the name before it.
	 */
	public static final int abc_action_bar_home_description = 0x7f120003; // 2131886083
	public static final int abc_action_bar_up_description = 0x7f120004; // 2131886084
	public static final int abc_action_menu_overflow_description = 0x7f120005; // 2131886085
	public static final int abc_action_mode_done = 0x7f120006; // 2131886086
	public static final int abc_activity_chooser_view_see_all = 0x7f120007; // 2131886087
	public static final int abc_activitychooserview_choose_application = 0x7f120008; // 2131886088
	public static final int abc_capital_off = 0x7f120009; // 2131886089
	public static final int abc_capital_on = 0x7f12000a; // 2131886090
	public static final int abc_menu_alt_shortcut_label = 0x7f12000b; // 2131886091
	public static final int abc_menu_ctrl_shortcut_label = 0x7f12000c; // 2131886092
	public static final int abc_menu_delete_shortcut_label = 0x7f12000d; // 2131886093
	public static final int abc_menu_enter_shortcut_label = 0x7f12000e; // 2131886094
	public static final int abc_menu_function_shortcut_label = 0x7f12000f; // 2131886095
	public static final int abc_menu_meta_shortcut_label = 0x7f120010; // 2131886096
	public static final int abc_menu_shift_shortcut_label = 0x7f120011; // 2131886097
	public static final int abc_menu_space_shortcut_label = 0x7f120012; // 2131886098
	public static final int abc_menu_sym_shortcut_label = 0x7f120013; // 2131886099
	public static final int abc_prepend_shortcut_label = 0x7f120014; // 2131886100
	public static final int abc_search_hint = 0x7f120015; // 2131886101
	public static final int abc_searchview_description_clear = 0x7f120016; // 2131886102
	public static final int abc_searchview_description_query = 0x7f120017; // 2131886103
	public static final int abc_searchview_description_search = 0x7f120018; // 2131886104
	public static final int abc_searchview_description_submit = 0x7f120019; // 2131886105
	public static final int abc_searchview_description_voice = 0x7f12001a; // 2131886106
	public static final int abc_shareactionprovider_share_with = 0x7f12001b; // 2131886107
	public static final int abc_shareactionprovider_share_with_application = 0x7f12001c; // 2131886108
	public static final int abc_toolbar_collapse_description = 0x7f12001d; // 2131886109
	/**
	 * The values stop being consecutive after the abc_ run: after_food is 0x7f12008c, a jump of
	 * 0x6f from 0x7f12001d, so one constant cannot be derived from another by adding an offset.
	 */
	public static final int after_food = 0x7f12008c; // 2131886220
	public static final int and_label = 0x7f1200a1; // 2131886241
	public static final int appbar_scrolling_view_behavior = 0x7f1200b6; // 2131886262
	public static final int before_food = 0x7f1200dd; // 2131886301
	public static final int bottom_sheet_behavior = 0x7f1200e9; // 2131886313
	public static final int bottomsheet_action_expand_halfway = 0x7f1200ec; // 2131886316
	/**
	 * button_exit and the button_label_ entries after it take consecutive values from 0x7f1200f6
	 * up to button_label_no at 0x7f120103, fourteen constants each one above the last.
	 */
	public static final int button_exit = 0x7f1200f6; // 2131886326
	public static final int button_label_agree = 0x7f1200f7; // 2131886327
	public static final int button_label_allow = 0x7f1200f8; // 2131886328
	public static final int button_label_cancel = 0x7f1200f9; // 2131886329
	public static final int button_label_change = 0x7f1200fa; // 2131886330
	public static final int button_label_clear = 0x7f1200fb; // 2131886331
	public static final int button_label_complete = 0x7f1200fc; // 2131886332
	public static final int button_label_dismiss = 0x7f1200fd; // 2131886333
	public static final int button_label_done = 0x7f1200fe; // 2131886334
	public static final int button_label_edit = 0x7f1200ff; // 2131886335
	public static final int button_label_got_it = 0x7f120100; // 2131886336
	public static final int button_label_hide = 0x7f120101; // 2131886337
	public static final int button_label_next = 0x7f120102; // 2131886338
	public static final int button_label_no = 0x7f120103; // 2131886339
	/**
	 * button_label_retry is 0x7f120105, so no constant here holds 0x7f120104. From here the run is
	 * consecutive again through button_label_yes at 0x7f12010b, seven values.
	 */
	public static final int button_label_retry = 0x7f120105; // 2131886341
	public static final int button_label_save = 0x7f120106; // 2131886342
	public static final int button_label_send = 0x7f120107; // 2131886343
	public static final int button_label_show = 0x7f120108; // 2131886344
	public static final int button_label_skip = 0x7f120109; // 2131886345
	public static final int button_label_verify = 0x7f12010a; // 2131886346
	public static final int button_label_yes = 0x7f12010b; // 2131886347
	public static final int call_low_volume = 0x7f120116; // 2131886358
	public static final int call_playback_failed = 0x7f12011a; // 2131886362
	/**
	 * cancel (0x7f120129) is separate from button_label_cancel (0x7f1200f9), cd_cancel
	 * (0x7f12015f), mdtp_cancel (0x7f120563) and mtrl_picker_cancel (0x7f1205c3). Switching a
	 * reference from one of these names to another changes the value callers receive.
	 */
	public static final int cancel = 0x7f120129; // 2131886377
	public static final int cancelled = 0x7f12012e; // 2131886382
	/**
	 * The cd_ constants are not contiguous. cd_cancel at 0x7f12015f is followed by cd_dropdown at
	 * 0x7f120161, and the group ends with cd_unread at 0x7f120174, with unused values scattered
	 * between members.
	 */
	public static final int cd_cancel = 0x7f12015f; // 2131886431
	public static final int cd_dropdown = 0x7f120161; // 2131886433
	public static final int cd_failure = 0x7f120162; // 2131886434
	public static final int cd_help = 0x7f120165; // 2131886437
	public static final int cd_logo = 0x7f120166; // 2131886438
	public static final int cd_next = 0x7f120168; // 2131886440
	public static final int cd_notifications = 0x7f120169; // 2131886441
	public static final int cd_progress = 0x7f12016c; // 2131886444
	public static final int cd_success = 0x7f120172; // 2131886450
	public static final int cd_unread = 0x7f120174; // 2131886452
	public static final int character_counter_content_description = 0x7f120178; // 2131886456
	public static final int character_counter_overflowed_content_description = 0x7f120179; // 2131886457
	public static final int character_counter_pattern = 0x7f12017a; // 2131886458
	/**
	 * check_in (0x7f120181) and check_out (0x7f120183) are two apart, with 0x7f120182 held by no
	 * constant here.
	 */
	public static final int check_in = 0x7f120181; // 2131886465
	public static final int check_out = 0x7f120183; // 2131886467
	public static final int chip_text = 0x7f120189; // 2131886473
	public static final int choose_gallery = 0x7f12018d; // 2131886477
	public static final int clear_text_end_icon_content_description = 0x7f1201ac; // 2131886508
	public static final int confirm = 0x7f1201da; // 2131886554
	public static final int contact_us = 0x7f1202e0; // 2131886816
	/**
	 * The six default_ constants take consecutive values from 0x7f120303 through 0x7f120308, in
	 * name order.
	 */
	public static final int default_empty = 0x7f120303; // 2131886851
	public static final int default_error = 0x7f120304; // 2131886852
	public static final int default_no_connection = 0x7f120305; // 2131886853
	public static final int default_progress = 0x7f120306; // 2131886854
	public static final int default_rotation_speed = 0x7f120307; // 2131886855
	public static final int default_sweep_speed = 0x7f120308; // 2131886856
	public static final int dialog_allow = 0x7f12031d; // 2131886877
	public static final int dialog_disable = 0x7f12031e; // 2131886878
	public static final int dialog_keep_it_on = 0x7f120320; // 2131886880
	public static final int dp_today = 0x7f120336; // 2131886902
	public static final int duration = 0x7f120339; // 2131886905
	public static final int engage = 0x7f120389; // 2131886985
	public static final int error_icon_content_description = 0x7f12039a; // 2131887002
	public static final int exposed_dropdown_menu_content_description = 0x7f1203c3; // 2131887043
	public static final int fab_transformation_scrim_behavior = 0x7f1203cb; // 2131887051
	public static final int fab_transformation_sheet_behavior = 0x7f1203cc; // 2131887052
	public static final int failed_to_onboard_please_retry = 0x7f1203d3; // 2131887059
	/**
	 * fri, mon, sat, sun, thu, tue and wed sit far apart in the table, in name order. Their values
	 * therefore rise from fri (0x7f12044f) to wed (0x7f120ac0), so any other ordering of these
	 * seven has to be written out rather than computed from the values.
	 */
	public static final int fri = 0x7f12044f; // 2131887183
	public static final int gcm_error = 0x7f120456; // 2131887190
	public static final int hide_bottom_view_on_scroll_behavior = 0x7f12049d; // 2131887261
	public static final int icon_content_description = 0x7f1204aa; // 2131887274
	public static final int instructions = 0x7f1204c9; // 2131887305
	public static final int invalid_email = 0x7f1204ce; // 2131887310
	public static final int invalid_phone_number = 0x7f1204d0; // 2131887312
	public static final int item_view_role_description = 0x7f1204e1; // 2131887329
	public static final int label_bullet = 0x7f1204f3; // 2131887347
	public static final int label_support = 0x7f12052b; // 2131887403
	public static final int loading = 0x7f12053e; // 2131887422
	/**
	 * From material_clock_display_divider at 0x7f12054e, the material_ entries take consecutive
	 * values up to material_timepicker_text_input_mode_description at 0x7f120561, twenty
	 * constants.
	 */
	public static final int material_clock_display_divider = 0x7f12054e; // 2131887438
	public static final int material_clock_toggle_content_description = 0x7f12054f; // 2131887439
	public static final int material_hour_selection = 0x7f120550; // 2131887440
	public static final int material_hour_suffix = 0x7f120551; // 2131887441
	public static final int material_minute_selection = 0x7f120552; // 2131887442
	public static final int material_minute_suffix = 0x7f120553; // 2131887443
	public static final int material_motion_easing_accelerated = 0x7f120554; // 2131887444
	public static final int material_motion_easing_decelerated = 0x7f120555; // 2131887445
	public static final int material_motion_easing_emphasized = 0x7f120556; // 2131887446
	public static final int material_motion_easing_linear = 0x7f120557; // 2131887447
	public static final int material_motion_easing_standard = 0x7f120558; // 2131887448
	/**
	 * Because "end" sorts before "start", each end entry here holds the lower value. For example,
	 * material_slider_range_end is 0x7f120559 and material_slider_range_start is 0x7f12055a, and
	 * the same holds for the mtrl_picker_text_input_date_range hints at 0x7f1205d6 and 0x7f1205d7.
	 */
	public static final int material_slider_range_end = 0x7f120559; // 2131887449
	public static final int material_slider_range_start = 0x7f12055a; // 2131887450
	public static final int material_timepicker_am = 0x7f12055b; // 2131887451
	public static final int material_timepicker_clock_mode_description = 0x7f12055c; // 2131887452
	public static final int material_timepicker_hour = 0x7f12055d; // 2131887453
	public static final int material_timepicker_minute = 0x7f12055e; // 2131887454
	public static final int material_timepicker_pm = 0x7f12055f; // 2131887455
	public static final int material_timepicker_select_time = 0x7f120560; // 2131887456
	public static final int material_timepicker_text_input_mode_description = 0x7f120561; // 2131887457
	/**
	 * The mdtp_ entries continue the unbroken sequence from the material_ run, so together the two
	 * groups cover 51 consecutive values from 0x7f12054e to 0x7f120580.
	 */
	public static final int mdtp_ampm_circle_radius_multiplier = 0x7f120562; // 2131887458
	public static final int mdtp_cancel = 0x7f120563; // 2131887459
	public static final int mdtp_circle_radius_multiplier = 0x7f120564; // 2131887460
	/**
	 * The base name is a prefix of this one and sorts first, so this constant takes 0x7f120565,
	 * directly after the base at 0x7f120564.
	 */
	public static final int mdtp_circle_radius_multiplier_24HourMode = 0x7f120565; // 2131887461
	public static final int mdtp_date_v1_monthyear = 0x7f120566; // 2131887462
	public static final int mdtp_day_of_week_label_typeface = 0x7f120567; // 2131887463
	public static final int mdtp_day_picker_description = 0x7f120568; // 2131887464
	public static final int mdtp_deleted_key = 0x7f120569; // 2131887465
	public static final int mdtp_done_label = 0x7f12056a; // 2131887466
	public static final int mdtp_hour_picker_description = 0x7f12056b; // 2131887467
	public static final int mdtp_item_is_selected = 0x7f12056c; // 2131887468
	public static final int mdtp_minute_picker_description = 0x7f12056d; // 2131887469
	public static final int mdtp_numbers_radius_multiplier_inner = 0x7f12056e; // 2131887470
	public static final int mdtp_numbers_radius_multiplier_normal = 0x7f12056f; // 2131887471
	public static final int mdtp_numbers_radius_multiplier_outer = 0x7f120570; // 2131887472
	public static final int mdtp_ok = 0x7f120571; // 2131887473
	public static final int mdtp_radial_numbers_typeface = 0x7f120572; // 2131887474
	public static final int mdtp_sans_serif = 0x7f120573; // 2131887475
	public static final int mdtp_second_picker_description = 0x7f120574; // 2131887476
	public static final int mdtp_select_day = 0x7f120575; // 2131887477
	public static final int mdtp_select_hours = 0x7f120576; // 2131887478
	public static final int mdtp_select_minutes = 0x7f120577; // 2131887479
	public static final int mdtp_select_seconds = 0x7f120578; // 2131887480
	public static final int mdtp_select_year = 0x7f120579; // 2131887481
	public static final int mdtp_selection_radius_multiplier = 0x7f12057a; // 2131887482
	public static final int mdtp_text_size_multiplier_inner = 0x7f12057b; // 2131887483
	public static final int mdtp_text_size_multiplier_normal = 0x7f12057c; // 2131887484
	public static final int mdtp_text_size_multiplier_outer = 0x7f12057d; // 2131887485
	public static final int mdtp_time_placeholder = 0x7f12057e; // 2131887486
	public static final int mdtp_time_separator = 0x7f12057f; // 2131887487
	public static final int mdtp_year_picker_description = 0x7f120580; // 2131887488
	public static final int mon = 0x7f1205ae; // 2131887534
	public static final int morning = 0x7f1205b3; // 2131887539
	/**
	 * The mtrl_ entries from here through mtrl_picker_toggle_to_year_selection fill 35 consecutive
	 * values, 0x7f1205bc to 0x7f1205de.
	 */
	public static final int mtrl_badge_numberless_content_description = 0x7f1205bc; // 2131887548
	public static final int mtrl_chip_close_icon_content_description = 0x7f1205bd; // 2131887549
	public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1205be; // 2131887550
	public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1205bf; // 2131887551
	public static final int mtrl_picker_a11y_next_month = 0x7f1205c0; // 2131887552
	public static final int mtrl_picker_a11y_prev_month = 0x7f1205c1; // 2131887553
	public static final int mtrl_picker_announce_current_selection = 0x7f1205c2; // 2131887554
	public static final int mtrl_picker_cancel = 0x7f1205c3; // 2131887555
	public static final int mtrl_picker_confirm = 0x7f1205c4; // 2131887556
	public static final int mtrl_picker_date_header_selected = 0x7f1205c5; // 2131887557
	public static final int mtrl_picker_date_header_title = 0x7f1205c6; // 2131887558
	public static final int mtrl_picker_date_header_unselected = 0x7f1205c7; // 2131887559
	public static final int mtrl_picker_day_of_week_column_header = 0x7f1205c8; // 2131887560
	public static final int mtrl_picker_invalid_format = 0x7f1205c9; // 2131887561
	public static final int mtrl_picker_invalid_format_example = 0x7f1205ca; // 2131887562
	public static final int mtrl_picker_invalid_format_use = 0x7f1205cb; // 2131887563
	public static final int mtrl_picker_invalid_range = 0x7f1205cc; // 2131887564
	public static final int mtrl_picker_navigate_to_year_description = 0x7f1205cd; // 2131887565
	public static final int mtrl_picker_out_of_range = 0x7f1205ce; // 2131887566
	public static final int mtrl_picker_range_header_only_end_selected = 0x7f1205cf; // 2131887567
	public static final int mtrl_picker_range_header_only_start_selected = 0x7f1205d0; // 2131887568
	public static final int mtrl_picker_range_header_selected = 0x7f1205d1; // 2131887569
	public static final int mtrl_picker_range_header_title = 0x7f1205d2; // 2131887570
	public static final int mtrl_picker_range_header_unselected = 0x7f1205d3; // 2131887571
	public static final int mtrl_picker_save = 0x7f1205d4; // 2131887572
	public static final int mtrl_picker_text_input_date_hint = 0x7f1205d5; // 2131887573
	public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1205d6; // 2131887574
	public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1205d7; // 2131887575
	public static final int mtrl_picker_text_input_day_abbr = 0x7f1205d8; // 2131887576
	public static final int mtrl_picker_text_input_month_abbr = 0x7f1205d9; // 2131887577
	public static final int mtrl_picker_text_input_year_abbr = 0x7f1205da; // 2131887578
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1205db; // 2131887579
	public static final int mtrl_picker_toggle_to_day_selection = 0x7f1205dc; // 2131887580
	public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1205dd; // 2131887581
	public static final int mtrl_picker_toggle_to_year_selection = 0x7f1205de; // 2131887582
	public static final int navigation_up_content_description = 0x7f1205e3; // 2131887587
	public static final int new_label_text = 0x7f1205e5; // 2131887589
	public static final int night = 0x7f1205e8; // 2131887592
	public static final int no_data = 0x7f1205f4; // 2131887604
	public static final int no_internet = 0x7f1205fa; // 2131887610
	public static final int noon = 0x7f120618; // 2131887640
	public static final int notification_settings_failure_message = 0x7f120626; // 2131887654
	/**
	 * ok (0x7f12063e) and okay (0x7f12063f) are adjacent but distinct, and both differ from
	 * mdtp_ok (0x7f120571).
	 */
	public static final int ok = 0x7f12063e; // 2131887678
	public static final int okay = 0x7f12063f; // 2131887679
	public static final int others = 0x7f12065e; // 2131887710
	public static final int password_toggle_content_description = 0x7f12066f; // 2131887727
	/**
	 * The four path_password_ constants take consecutive values from 0x7f120675 through
	 * 0x7f120678.
	 */
	public static final int path_password_eye = 0x7f120675; // 2131887733
	public static final int path_password_eye_mask_strike_through = 0x7f120676; // 2131887734
	public static final int path_password_eye_mask_visible = 0x7f120677; // 2131887735
	public static final int path_password_strike_through = 0x7f120678; // 2131887736
	public static final int pause = 0x7f120688; // 2131887752
	public static final int photo_take = 0x7f1206a6; // 2131887782
	public static final int play = 0x7f1206b9; // 2131887801
	public static final int please_wait = 0x7f1206bb; // 2131887803
	public static final int plus = 0x7f1206bc; // 2131887804
	public static final int post_issue_successful = 0x7f1206c2; // 2131887810
	public static final int progress_checking = 0x7f1207e0; // 2131888096
	public static final int progress_requesting = 0x7f1207e3; // 2131888099
	public static final int quit_screen = 0x7f1207ef; // 2131888111
	public static final int quit_screen_title = 0x7f1207f0; // 2131888112
	public static final int request_fail = 0x7f12085b; // 2131888219
	public static final int request_sent = 0x7f12085e; // 2131888222
	public static final int respond_label = 0x7f120862; // 2131888226
	public static final int retry = 0x7f120864; // 2131888228
	public static final int sat = 0x7f1208eb; // 2131888363
	public static final int search_menu_title = 0x7f120905; // 2131888389
	/**
	 * select_date, select_end_date and select_start_date are 0x7f120928, 0x7f12092c and
	 * 0x7f120937, so related names do not imply neighbouring values.
	 */
	public static final int select_date = 0x7f120928; // 2131888424
	public static final int select_end_date = 0x7f12092c; // 2131888428
	public static final int select_start_date = 0x7f120937; // 2131888439
	public static final int send = 0x7f12094c; // 2131888460
	public static final int skip_tour = 0x7f120997; // 2131888535
	public static final int status_bar_notification_info_overflow = 0x7f1209b5; // 2131888565
	public static final int sun = 0x7f1209db; // 2131888603
	public static final int thu = 0x7f120a2a; // 2131888682
	public static final int today_text = 0x7f120a52; // 2131888722
	public static final int tue = 0x7f120a78; // 2131888760
	public static final int upgrade_available = 0x7f120a91; // 2131888785
	public static final int upgrade_available_message = 0x7f120a92; // 2131888786
	/**
	 * view, view_all and view_more take consecutive values from 0x7f120aae to 0x7f120ab0.
	 */
	public static final int view = 0x7f120aae; // 2131888814
	public static final int view_all = 0x7f120aaf; // 2131888815
	public static final int view_more = 0x7f120ab0; // 2131888816
	/**
	 * wed holds the highest value in the table, so every constant here lies between 0x7f120002 and
	 * 0x7f120ac0.
	 */
	public static final int wed = 0x7f120ac0; // 2131888832
}

/*
 * Maps 813 names to fixed int values, and nothing else: every member is a public static final int
 * set from an integer literal. No method or mutable state is declared, so there is no call order
 * to keep. Callers read a number by naming its field, as DimenIds.margin_small. Because each
 * initializer is a literal, javac treats every field as a compile-time constant and copies the
 * number into each class that names it. The values rise strictly in declaration order, from
 * 2131165185 to 2131167129, so no two fields share a number.
 */
package app.res3;

/**
 * Declared final, so no subclass can add fields alongside these or hide them. No constructor is
 * written, so the compiler supplies a public no-argument one. An instance would carry no data of
 * its own, since every member is static. Changing a number here does not reach a class compiled
 * earlier against the old value. That class keeps the copied literal until it is recompiled, so a
 * value edit needs a full rebuild of every user.
 */
public final class DimenIds {
  /**
   * The 78 fields from here through abc_text_size_title_material_toolbar run from 2131165185 to
   * 2131165262. Each is exactly one above the one before, with no number skipped. As a worked
   * check, 2131165262 minus 2131165185 plus one gives 78, which matches the count of declarations
   * in this stretch. Inserting a field inside this run without renumbering would either repeat a
   * number or break the ascending order that holds through the whole class.
   */
  public static final int abc_action_bar_content_inset_material = 2131165185;

  public static final int abc_action_bar_content_inset_with_nav = 2131165186;

  public static final int abc_action_bar_default_height_material = 2131165187;

  public static final int abc_action_bar_default_padding_end_material = 2131165188;

  public static final int abc_action_bar_default_padding_start_material = 2131165189;

  public static final int abc_action_bar_elevation_material = 2131165190;

  public static final int abc_action_bar_icon_vertical_padding_material = 2131165191;

  public static final int abc_action_bar_overflow_padding_end_material = 2131165192;

  public static final int abc_action_bar_overflow_padding_start_material = 2131165193;

  public static final int abc_action_bar_stacked_max_height = 2131165194;

  public static final int abc_action_bar_stacked_tab_max_width = 2131165195;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165196;

  public static final int abc_action_bar_subtitle_top_margin_material = 2131165197;

  public static final int abc_action_button_min_height_material = 2131165198;

  public static final int abc_action_button_min_width_material = 2131165199;

  public static final int abc_action_button_min_width_overflow_material = 2131165200;

  public static final int abc_alert_dialog_button_bar_height = 2131165201;

  public static final int abc_alert_dialog_button_dimen = 2131165202;

  public static final int abc_button_inset_horizontal_material = 2131165203;

  public static final int abc_button_inset_vertical_material = 2131165204;

  public static final int abc_button_padding_horizontal_material = 2131165205;

  public static final int abc_button_padding_vertical_material = 2131165206;

  public static final int abc_cascading_menus_min_smallest_width = 2131165207;

  public static final int abc_config_prefDialogWidth = 2131165208;

  public static final int abc_control_corner_material = 2131165209;

  public static final int abc_control_inset_material = 2131165210;

  public static final int abc_control_padding_material = 2131165211;

  public static final int abc_dialog_corner_radius_material = 2131165212;

  public static final int abc_dialog_fixed_height_major = 2131165213;

  public static final int abc_dialog_fixed_height_minor = 2131165214;

  public static final int abc_dialog_fixed_width_major = 2131165215;

  public static final int abc_dialog_fixed_width_minor = 2131165216;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165217;

  public static final int abc_dialog_list_padding_top_no_title = 2131165218;

  public static final int abc_dialog_min_width_major = 2131165219;

  public static final int abc_dialog_min_width_minor = 2131165220;

  public static final int abc_dialog_padding_material = 2131165221;

  public static final int abc_dialog_padding_top_material = 2131165222;

  public static final int abc_dialog_title_divider_material = 2131165223;

  /**
   * This is 2131165224, while disabled_alpha_material_dark further down is 2131166466. That is a
   * difference of 1242, despite the shared tail of the names. A similar name never implies an
   * equal or related value here, so a lookup must use the exact field wanted. Whatever a name such
   * as alpha suggests, the field is only an int to the compiler and carries no fraction.
   */
  public static final int abc_disabled_alpha_material_dark = 2131165224;

  public static final int abc_disabled_alpha_material_light = 2131165225;

  public static final int abc_dropdownitem_icon_width = 2131165226;

  public static final int abc_dropdownitem_text_padding_left = 2131165227;

  public static final int abc_dropdownitem_text_padding_right = 2131165228;

  public static final int abc_edit_text_inset_bottom_material = 2131165229;

  public static final int abc_edit_text_inset_horizontal_material = 2131165230;

  public static final int abc_edit_text_inset_top_material = 2131165231;

  public static final int abc_floating_window_z = 2131165232;

  public static final int abc_list_item_height_large_material = 2131165233;

  public static final int abc_list_item_height_material = 2131165234;

  public static final int abc_list_item_height_small_material = 2131165235;

  public static final int abc_list_item_padding_horizontal_material = 2131165236;

  public static final int abc_panel_menu_list_width = 2131165237;

  public static final int abc_progress_bar_height_material = 2131165238;

  public static final int abc_search_view_preferred_height = 2131165239;

  public static final int abc_search_view_preferred_width = 2131165240;

  public static final int abc_seekbar_track_background_height_material = 2131165241;

  public static final int abc_seekbar_track_progress_height_material = 2131165242;

  public static final int abc_select_dialog_padding_start_material = 2131165243;

  public static final int abc_switch_padding = 2131165244;

  /**
   * The digits in body_1, body_2 and display_1 to display_4 are part of the identifiers only.
   * body_1 holds 2131165245, and display_4 holds 2131165252. The step of one between neighbours
   * comes from declaration order, not from the digit in the name. So arithmetic on the digit, such
   * as adding one to reach the next display size, does not work on these fields.
   */
  public static final int abc_text_size_body_1_material = 2131165245;

  public static final int abc_text_size_body_2_material = 2131165246;

  public static final int abc_text_size_button_material = 2131165247;

  public static final int abc_text_size_caption_material = 2131165248;

  public static final int abc_text_size_display_1_material = 2131165249;

  public static final int abc_text_size_display_2_material = 2131165250;

  public static final int abc_text_size_display_3_material = 2131165251;

  /**
   * The last of the four display fields, at 2131165252. It is followed by headline at 2131165253,
   * so the display run 2131165249 to 2131165252 has no spare number left between its neighbours
   * for a fifth entry.
   */
  public static final int abc_text_size_display_4_material = 2131165252;

  public static final int abc_text_size_headline_material = 2131165253;

  public static final int abc_text_size_large_material = 2131165254;

  public static final int abc_text_size_medium_material = 2131165255;

  public static final int abc_text_size_menu_header_material = 2131165256;

  public static final int abc_text_size_menu_material = 2131165257;

  public static final int abc_text_size_small_material = 2131165258;

  public static final int abc_text_size_subhead_material = 2131165259;

  public static final int abc_text_size_subtitle_material_toolbar = 2131165260;

  public static final int abc_text_size_title_material = 2131165261;

  public static final int abc_text_size_title_material_toolbar = 2131165262;

  /**
   * The run that starts here, 2131165263, picks up exactly one past the last abc_ value,
   * 2131165262. The next three fields continue to 2131165266 with no skip. The first skip in the
   * class comes right after activity_horizontal_padding.
   */
  public static final int action_bar_size = 2131165263;

  public static final int activity_horizontal_margin = 2131165264;

  public static final int activity_horizontal_margin_large = 2131165265;

  public static final int activity_horizontal_padding = 2131165266;

  /**
   * The numbers jump from 2131165266 to 2131165269 here. No field in this class holds 2131165267
   * or 2131165268. A switch over these constants therefore never sees those two values as labels,
   * and any int that equals one of them matches no field declared here.
   */
  public static final int activity_margin_dense_horizontal = 2131165269;

  public static final int activity_margin_dense_vertical = 2131165270;

  public static final int activity_vertical_margin = 2131165271;

  public static final int activity_vertical_padding = 2131165272;

  public static final int appcompat_dialog_background_inset = 2131165273;

  /**
   * The appointment_ fields hold 2131165274, 2131165275 and 2131165276 in a row.
   * appointment_view_row_height is the last number before the next skip, so the three form one
   * unbroken step of one.
   */
  public static final int appointment_prepaid_margin_bottom = 2131165274;

  public static final int appointment_prepaid_margin_top = 2131165275;

  public static final int appointment_view_row_height = 2131165276;

  /**
   * Another skip, from 2131165276 to 2131165279. The numbers 2131165277 and 2131165278 belong to
   * no field here. From this line the values climb by one at each declaration all the way to
   * cardview_default_radius at 2131165336.
   */
  public static final int banner_icon_height = 2131165279;

  public static final int base_graph_height = 2131165280;

  public static final int bottom_bar_divider_height = 2131165281;

  public static final int bottom_sheet_doctor_color_size = 2131165282;

  public static final int bottomsheet_horizontal_margin = 2131165283;

  public static final int bottomsheet_list_item_height = 2131165284;

  public static final int bottomsheet_vertical_margin = 2131165285;

  public static final int browser_actions_context_menu_max_width = 2131165286;

  public static final int browser_actions_context_menu_min_padding = 2131165287;

  public static final int btn_min_width_take_calendar = 2131165288;

  /**
   * button_bar_text opens the 29 button_ fields, which run through
   * button_vertical_dialog_margin_vertical. Their values go from 2131165289 to 2131165317, and
   * 2131165317 minus 2131165289 plus one gives 29, so the group has no internal gap. The prefix is
   * a naming habit only. The compiler groups nothing, and a reference must still name one field
   * exactly.
   */
  public static final int button_bar_text = 2131165289;

  public static final int button_circular_large = 2131165290;

  public static final int button_control_inset_material = 2131165291;

  public static final int button_control_inset_vertical_material = 2131165292;

  public static final int button_corner_radius = 2131165293;

  public static final int button_dense_height = 2131165294;

  public static final int button_dense_min_width = 2131165295;

  public static final int button_dialog_bottom_bar_height = 2131165296;

  public static final int button_dialog_button_height = 2131165297;

  public static final int button_dialog_minimum_width = 2131165298;

  public static final int button_dialog_padding = 2131165299;

  public static final int button_dialog_padding_vertical_dense = 2131165300;

  public static final int button_dialog_text_bottom_padding = 2131165301;

  public static final int button_dialog_text_padding = 2131165302;

  public static final int button_edit_margin_top = 2131165303;

  public static final int button_flat_full_with_corner_radius = 2131165304;

  public static final int button_flat_margin_vertical = 2131165305;

  /**
   * button_height is 2131165306, which is distinct from button_dialog_button_height at 2131165297
   * and from button_dense_height at 2131165294. Fields whose names share the word height are
   * separate constants, each with its own number.
   */
  public static final int button_height = 2131165306;

  public static final int button_horizontal_dialog_margin_vertical = 2131165307;

  public static final int button_icon_width = 2131165308;

  public static final int button_inline_margin_horizontal = 2131165309;

  public static final int button_inline_padding_horizontal = 2131165310;

  public static final int button_internal_padding = 2131165311;

  public static final int button_internal_padding_dense = 2131165312;

  public static final int button_margin_empty = 2131165313;

  public static final int button_padding = 2131165314;

  public static final int button_stroke = 2131165315;

  public static final int button_text = 2131165316;

  public static final int button_vertical_dialog_margin_vertical = 2131165317;

  public static final int calendar_bottom_bar_elevation = 2131165318;

  public static final int caller_id_button_padding = 2131165319;

  /**
   * caller_id_close_button_height at 2131165320, caller_id_close_button_height_width at 2131165321
   * and caller_id_close_button_width at 2131165322 are three separate values. The combined name
   * does not stand for either of the other two. Code that needs a width must read
   * caller_id_close_button_width or the combined field by exact name, since nothing here links
   * them.
   */
  public static final int caller_id_close_button_height = 2131165320;

  public static final int caller_id_close_button_height_width = 2131165321;

  public static final int caller_id_close_button_width = 2131165322;

  public static final int caller_id_height_width = 2131165323;

  public static final int caller_id_text_padding = 2131165324;

  public static final int caller_id_top_left_margin = 2131165325;

  public static final int cancel_type_text_view_width = 2131165326;

  /**
   * The seven card_ fields span 2131165327 to 2131165333, one apart. They are followed directly by
   * three cardview_ fields at 2131165334 to 2131165336. The two prefixes differ only by the word
   * view, so a reference that drops or adds it points to an unrelated number, or fails to compile
   * if no such name exists.
   */
  public static final int card_corner_radius = 2131165327;

  public static final int card_elevation = 2131165328;

  public static final int card_elevation_min = 2131165329;

  public static final int card_margin_horizontal = 2131165330;

  public static final int card_margin_no_shadow = 2131165331;

  public static final int card_margin_vertical = 2131165332;

  public static final int card_padding_horizontal = 2131165333;

  public static final int cardview_compat_inset_shadow = 2131165334;

  public static final int cardview_default_elevation = 2131165335;

  public static final int cardview_default_radius = 2131165336;

  /**
   * The numbers skip 2131165337 and 2131165338 here, rising from 2131165336 to 2131165339. The
   * four checked_text_view_ fields that follow hold 2131165339 to 2131165342 in order, plain and
   * dense variants alternating by name but each with its own value.
   */
  public static final int checked_text_view_height = 2131165339;

  public static final int checked_text_view_height_dense = 2131165340;

  public static final int checked_text_view_width = 2131165341;

  public static final int checked_text_view_width_dense = 2131165342;

  public static final int circle_page_indicator_padding = 2131165343;

  public static final int circle_page_indicator_radius = 2131165344;

  public static final int cl_rv_divider_margin = 2131165345;

  public static final int clock_face_margin_start = 2131165346;

  /**
   * compat_button_inset_horizontal_material is 2131165347, whereas
   * abc_button_inset_horizontal_material near the top is 2131165203. That is 144 lower, so the
   * matching stems do not share a number. The seven compat_ fields run 2131165347 to 2131165353
   * without a skip.
   */
  public static final int compat_button_inset_horizontal_material = 2131165347;

  public static final int compat_button_inset_vertical_material = 2131165348;

  public static final int compat_button_padding_horizontal_material = 2131165349;

  public static final int compat_button_padding_vertical_material = 2131165350;

  public static final int compat_control_corner_material = 2131165351;

  public static final int compat_notification_large_icon_max_height = 2131165352;

  public static final int compat_notification_large_icon_max_width = 2131165353;

  /**
   * The widest early jump so far: from 2131165353 straight to 2131165385. The 31 numbers
   * 2131165354 through 2131165384 belong to no field in this class. From here the values rise by
   * one through dialog_min_width at 2131165459, a run of 75 fields.
   */
  public static final int default_circle_indicator_radius = 2131165385;

  public static final int default_circle_indicator_stroke_width = 2131165386;

  public static final int default_dimension = 2131165387;

  public static final int default_drawable_padding = 2131165388;

  public static final int default_line_indicator_gap_width = 2131165389;

  public static final int default_line_indicator_line_width = 2131165390;

  public static final int default_line_indicator_stroke_width = 2131165391;

  public static final int default_stroke_width = 2131165392;

  public static final int default_tab_indicator_height = 2131165393;

  public static final int default_title_indicator_clip_padding = 2131165394;

  public static final int default_title_indicator_footer_indicator_height = 2131165395;

  public static final int default_title_indicator_footer_indicator_underline_padding = 2131165396;

  public static final int default_title_indicator_footer_line_height = 2131165397;

  public static final int default_title_indicator_footer_padding = 2131165398;

  public static final int default_title_indicator_text_size = 2131165399;

  public static final int default_title_indicator_title_padding = 2131165400;

  public static final int default_title_indicator_top_padding = 2131165401;

  /**
   * The 47 design_ fields run from 2131165402 here to design_textinput_caption_translate_y at
   * 2131165448. As a check, 2131165448 minus 2131165402 plus one gives 47, matching the
   * declarations, so the group holds every number in its span.
   */
  public static final int design_appbar_elevation = 2131165402;

  public static final int design_bottom_navigation_active_item_max_width = 2131165403;

  public static final int design_bottom_navigation_active_item_min_width = 2131165404;

  public static final int design_bottom_navigation_active_text_size = 2131165405;

  public static final int design_bottom_navigation_elevation = 2131165406;

  public static final int design_bottom_navigation_height = 2131165407;

  public static final int design_bottom_navigation_icon_size = 2131165408;

  public static final int design_bottom_navigation_item_max_width = 2131165409;

  public static final int design_bottom_navigation_item_min_width = 2131165410;

  public static final int design_bottom_navigation_label_padding = 2131165411;

  public static final int design_bottom_navigation_margin = 2131165412;

  public static final int design_bottom_navigation_shadow_height = 2131165413;

  public static final int design_bottom_navigation_text_size = 2131165414;

  public static final int design_bottom_sheet_elevation = 2131165415;

  public static final int design_bottom_sheet_modal_elevation = 2131165416;

  public static final int design_bottom_sheet_peek_height_min = 2131165417;

  public static final int design_fab_border_width = 2131165418;

  public static final int design_fab_elevation = 2131165419;

  public static final int design_fab_image_size = 2131165420;

  /**
   * design_fab_size_mini at 2131165421 and design_fab_size_normal at 2131165422 are separate from
   * fab_size_mini at 2131166495 and fab_size_normal at 2131166496 further down. That is a gap of
   * 1074 between each pair, so the design_ and bare fab_ names cannot stand in for one another.
   */
  public static final int design_fab_size_mini = 2131165421;

  public static final int design_fab_size_normal = 2131165422;

  public static final int design_fab_translation_z_hovered_focused = 2131165423;

  public static final int design_fab_translation_z_pressed = 2131165424;

  public static final int design_navigation_elevation = 2131165425;

  public static final int design_navigation_icon_padding = 2131165426;

  public static final int design_navigation_icon_size = 2131165427;

  public static final int design_navigation_item_horizontal_padding = 2131165428;

  public static final int design_navigation_item_icon_padding = 2131165429;

  public static final int design_navigation_max_width = 2131165430;

  public static final int design_navigation_padding_bottom = 2131165431;

  public static final int design_navigation_separator_vertical_padding = 2131165432;

  public static final int design_snackbar_action_inline_max_width = 2131165433;

  /**
   * Despite alpha in its name, this field is an int like every other member, holding 2131165434.
   * It is a plain integer constant with nothing fractional about it. The same holds for
   * mtrl_snackbar_action_text_color_alpha at 2131166840, a different number.
   */
  public static final int design_snackbar_action_text_color_alpha = 2131165434;

  public static final int design_snackbar_background_corner_radius = 2131165435;

  public static final int design_snackbar_elevation = 2131165436;

  public static final int design_snackbar_extra_spacing_horizontal = 2131165437;

  public static final int design_snackbar_max_width = 2131165438;

  public static final int design_snackbar_min_width = 2131165439;

  public static final int design_snackbar_padding_horizontal = 2131165440;

  public static final int design_snackbar_padding_vertical = 2131165441;

  public static final int design_snackbar_padding_vertical_2lines = 2131165442;

  public static final int design_snackbar_text_size = 2131165443;

  public static final int design_tab_max_width = 2131165444;

  public static final int design_tab_scrollable_min_width = 2131165445;

  public static final int design_tab_text_size = 2131165446;

  public static final int design_tab_text_size_2line = 2131165447;

  public static final int design_textinput_caption_translate_y = 2131165448;

  /**
   * detail_item_min_height at 2131165449 leads into ten dialog_ fields from 2131165450 to
   * 2131165459. dialog_min_width at 2131165459 is the last value before the largest jump in the
   * class.
   */
  public static final int detail_item_min_height = 2131165449;

  public static final int dialog_default_button_bar_padding = 2131165450;

  public static final int dialog_default_button_padding_horizontal = 2131165451;

  public static final int dialog_default_text_input_layout_padding_horizontal = 2131165452;

  public static final int dialog_default_text_padding_horizontal = 2131165453;

  public static final int dialog_default_text_padding_vertical = 2131165454;

  public static final int dialog_default_text_padding_vertical_dense = 2131165455;

  public static final int dialog_default_vertical_button_bar_padding_horizontal = 2131165456;

  public static final int dialog_default_vertical_button_bar_padding_vertical = 2131165457;

  public static final int dialog_min_height = 2131165458;

  public static final int dialog_min_width = 2131165459;

  /**
   * The values leap here from 2131165459 to 2131166466, so the 1006 numbers 2131165460 through
   * 2131166465 belong to no field in this class. Across the whole class the span from 2131165185
   * to 2131167129 covers 1945 numbers, and only 813 are used. That leaves 1132 unused, and this
   * stretch alone accounts for 1006 of them.
   */
  public static final int disabled_alpha_material_dark = 2131166466;

  public static final int disabled_alpha_material_light = 2131166467;

  public static final int divider_calendar_width_vertical = 2131166468;

  public static final int divider_height_horizontal = 2131166469;

  public static final int divider_height_horizontal_2dp = 2131166470;

  public static final int divider_thick_height = 2131166471;

  public static final int divider_width_vertical = 2131166472;

  /**
   * The only name in the class written in mixed case rather than lower case with underscores. Java
   * identifiers are case-sensitive, so a reference must match doctorColorWidth letter for letter.
   * The value 2131166473 sits between divider_width_vertical at 2131166472 and a one-number skip.
   */
  public static final int doctorColorWidth = 2131166473;

  /**
   * 2131166474 is skipped, as the values go from 2131166473 to 2131166475. No field here holds
   * that number, and the next field also follows a skip of one.
   */
  public static final int edit_text_full_width_padding_horizontal = 2131166475;

  /**
   * Another skip of one: 2131166476 is unused, the values rising from 2131166475 to 2131166477.
   * From here the count climbs by one through file_view_margin_small at 2131166504.
   */
  public static final int edit_text_margin_discount = 2131166477;

  public static final int edit_text_margin_horizontal = 2131166478;

  public static final int edit_text_padding_horizontal = 2131166479;

  public static final int edit_text_padding_horizontal_drawable = 2131166480;

  public static final int edit_text_transparent_padding = 2131166481;

  public static final int education_icon_size = 2131166482;

  public static final int exo_media_button_height = 2131166483;

  public static final int exo_media_button_width = 2131166484;

  /**
   * The 13 bare fab_ fields run from 2131166485 here to fab_stroke_width at 2131166497, one apart.
   * They are unrelated in value to the design_fab_ fields in the 2131165418 to 2131165424 range
   * and to the mtrl_fab_ fields around 2131166782.
   */
  public static final int fab_actions_spacing = 2131166485;

  public static final int fab_elevation = 2131166486;

  public static final int fab_icon_size = 2131166487;

  public static final int fab_labels_margin = 2131166488;

  public static final int fab_margin = 2131166489;

  public static final int fab_on_pressed = 2131166490;

  public static final int fab_plus_icon_size = 2131166491;

  public static final int fab_plus_icon_stroke = 2131166492;

  public static final int fab_shadow_offset = 2131166493;

  public static final int fab_shadow_radius = 2131166494;

  public static final int fab_size_mini = 2131166495;

  public static final int fab_size_normal = 2131166496;

  public static final int fab_stroke_width = 2131166497;

  public static final int fastscroll_default_thickness = 2131166498;

  public static final int fastscroll_margin = 2131166499;

  public static final int fastscroll_minimum_range = 2131166500;

  public static final int file_view_layout_common = 2131166501;

  public static final int file_view_layout_common_small = 2131166502;

  public static final int file_view_layout_height = 2131166503;

  public static final int file_view_margin_small = 2131166504;

  /**
   * 2131166505 is skipped here, the values going from 2131166504 to 2131166506. The four
   * flow_layout_ fields then hold 2131166506 to 2131166509 in order.
   */
  public static final int flow_layout_image_margin = 2131166506;

  public static final int flow_layout_padding = 2131166507;

  public static final int flow_layout_view_divider = 2131166508;

  public static final int flow_layout_view_height = 2131166509;

  public static final int graph_indicator_height = 2131166510;

  public static final int graph_indicator_margin_left = 2131166511;

  public static final int graph_indicator_margin_right = 2131166512;

  public static final int graph_indicator_margin_top = 2131166513;

  /**
   * The values jump from 2131166513 to 2131166517. The three numbers 2131166514, 2131166515 and
   * 2131166516 belong to no field here. header_margin then starts a run of 30 values through
   * indicator_width_height_toolbar at 2131166547.
   */
  public static final int header_margin = 2131166517;

  public static final int highlight_alpha_material_colored = 2131166518;

  public static final int highlight_alpha_material_dark = 2131166519;

  public static final int highlight_alpha_material_light = 2131166520;

  public static final int hint_alpha_material_dark = 2131166521;

  public static final int hint_alpha_material_light = 2131166522;

  public static final int hint_pressed_alpha_material_dark = 2131166523;

  public static final int hint_pressed_alpha_material_light = 2131166524;

  public static final int home_app_grid_margin = 2131166525;

  public static final int home_icon_height = 2131166526;

  public static final int home_icon_width = 2131166527;

  public static final int home_item_image_view_height = 2131166528;

  public static final int home_item_image_view_width = 2131166529;

  public static final int horizontal_picker_margin_activity_horizontal = 2131166530;

  public static final int horizontal_picker_overlay_height = 2131166531;

  public static final int horizontal_picker_overlay_min_width = 2131166532;

  public static final int horizontal_picker_text_size = 2131166533;

  public static final int horizontal_progressbar_height = 2131166534;

  public static final int icon_height = 2131166535;

  public static final int icon_width = 2131166536;

  public static final int image_background_corner_radius = 2131166537;

  /**
   * This declaration lacks the space before the equals sign, which Java ignores. It is an ordinary
   * constant at 2131166538, one above home-row neighbours and one below image_height_banner.
   */
  public static final int image_detail_pager_margin= 2131166538;

  public static final int image_height_banner = 2131166539;

  public static final int image_icon_size = 2131166540;

  public static final int image_small_size = 2131166541;

  public static final int inapp_button_height = 2131166542;

  public static final int indefinite_progress_margin_bottom = 2131166543;

  public static final int indefinite_progress_margin_top = 2131166544;

  public static final int indicator_height = 2131166545;

  public static final int indicator_width = 2131166546;

  public static final int indicator_width_height_toolbar = 2131166547;

  /**
   * 2131166548 and 2131166549 are skipped here, the values going from 2131166547 to 2131166550.
   * item_square_min_size begins a run of 27 fields that ends at list_text_padding_vertical_dense,
   * 2131166576.
   */
  public static final int item_square_min_size = 2131166550;

  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166551;

  public static final int item_touch_helper_swipe_escape_max_velocity = 2131166552;

  public static final int item_touch_helper_swipe_escape_velocity = 2131166553;

  public static final int legend_corner_radius = 2131166554;

  public static final int legend_internal_padding = 2131166555;

  public static final int legend_min_width = 2131166556;

  public static final int list_header_height = 2131166557;

  public static final int list_header_padding_horizontal = 2131166558;

  public static final int list_item_content_margin = 2131166559;

  /**
   * list_item_height is 2131166560, while abc_list_item_height_material near the top is
   * 2131165234, which is 1326 lower. The shared words in these names do not link their values, so
   * the abc_ and bare forms are not interchangeable.
   */
  public static final int list_item_height = 2131166560;

  public static final int list_item_height_single_line = 2131166561;

  public static final int list_item_height_single_line_dense = 2131166562;

  public static final int list_item_height_two_line = 2131166563;

  public static final int list_item_height_two_line_dense = 2131166564;

  public static final int list_item_icon_size = 2131166565;

  public static final int list_item_icon_size_big = 2131166566;

  public static final int list_item_margin_horizontal = 2131166567;

  public static final int list_item_margin_vertical = 2131166568;

  public static final int list_item_notification_icon_size = 2131166569;

  public static final int list_item_padding_horizontal = 2131166570;

  public static final int list_item_padding_vertical = 2131166571;

  public static final int list_item_padding_vertical_alternate = 2131166572;

  public static final int list_text_padding_horizontal = 2131166573;

  public static final int list_text_padding_horizontal_dense = 2131166574;

  public static final int list_text_padding_vertical = 2131166575;

  public static final int list_text_padding_vertical_dense = 2131166576;

  /**
   * After skipping 2131166577 and 2131166578, the values run unbroken from 2131166579 here to
   * places_autocomplete_vertical_dropdown at 2131166909. As a check, 2131166909 minus 2131166579
   * plus one gives 331, and there are 331 declarations in that stretch. It is the longest gap-free
   * run in the class.
   */
  public static final int map_icon_padding_vertical = 2131166579;

  public static final int margin_appointment_details_view = 2131166580;

  public static final int margin_content = 2131166581;

  public static final int margin_practice = 2131166582;

  public static final int margin_small = 2131166583;

  public static final int margin_tiny = 2131166584;

  public static final int marketing_body_margin_top = 2131166585;

  public static final int marketing_button_margin_top = 2131166586;

  public static final int marketing_button_min_width = 2131166587;

  public static final int marketing_card_button_margin_top = 2131166588;

  public static final int marketing_card_button_min_width = 2131166589;

  public static final int marketing_title_margin_top = 2131166590;

  public static final int material_bottom_sheet_max_width = 2131166591;

  public static final int material_clock_display_padding = 2131166592;

  public static final int material_clock_face_margin_top = 2131166593;

  public static final int material_clock_hand_center_dot_radius = 2131166594;

  public static final int material_clock_hand_padding = 2131166595;

  public static final int material_clock_hand_stroke_width = 2131166596;

  public static final int material_clock_number_text_size = 2131166597;

  public static final int material_clock_period_toggle_height = 2131166598;

  public static final int material_clock_period_toggle_margin_left = 2131166599;

  public static final int material_clock_period_toggle_width = 2131166600;

  public static final int material_clock_size = 2131166601;

  public static final int material_cursor_inset_bottom = 2131166602;

  public static final int material_cursor_inset_top = 2131166603;

  public static final int material_cursor_width = 2131166604;

  public static final int material_emphasis_disabled = 2131166605;

  public static final int material_emphasis_high_type = 2131166606;

  public static final int material_emphasis_medium = 2131166607;

  /**
   * The digits in font_1_3 and font_2_0 are only part of these names. The four
   * material_filled_edittext_ fields hold 2131166608 to 2131166611, and nothing in their values
   * reflects the digits written in the names.
   */
  public static final int material_filled_edittext_font_1_3_padding_bottom = 2131166608;

  public static final int material_filled_edittext_font_1_3_padding_top = 2131166609;

  public static final int material_filled_edittext_font_2_0_padding_bottom = 2131166610;

  public static final int material_filled_edittext_font_2_0_padding_top = 2131166611;

  public static final int material_font_1_3_box_collapsed_padding_top = 2131166612;

  public static final int material_font_2_0_box_collapsed_padding_top = 2131166613;

  public static final int material_helper_text_default_padding_top = 2131166614;

  public static final int material_helper_text_font_1_3_padding_horizontal = 2131166615;

  public static final int material_helper_text_font_1_3_padding_top = 2131166616;

  public static final int material_input_text_to_prefix_suffix_padding = 2131166617;

  public static final int material_text_view_test_line_height = 2131166618;

  public static final int material_text_view_test_line_height_override = 2131166619;

  public static final int material_textinput_default_width = 2131166620;

  public static final int material_textinput_max_width = 2131166621;

  public static final int material_textinput_min_width = 2131166622;

  public static final int material_time_picker_minimum_screen_height = 2131166623;

  public static final int material_time_picker_minimum_screen_width = 2131166624;

  public static final int material_timepicker_dialog_buttons_margin_top = 2131166625;

  /**
   * The 42 mdtp_ fields run from 2131166626 here to mdtp_year_label_text_size at 2131166667. As a
   * check, 2131166667 minus 2131166626 plus one gives 42. They sit inside the long gap-free run,
   * so every number in their span is taken.
   */
  public static final int mdtp_ampm_label_size = 2131166626;

  public static final int mdtp_ampm_left_padding = 2131166627;

  public static final int mdtp_date_picker_component_width = 2131166628;

  public static final int mdtp_date_picker_header_height = 2131166629;

  public static final int mdtp_date_picker_header_text_size = 2131166630;

  public static final int mdtp_date_picker_view_animator_height = 2131166631;

  public static final int mdtp_day_number_select_circle_radius = 2131166632;

  public static final int mdtp_day_number_size = 2131166633;

  public static final int mdtp_dialog_height = 2131166634;

  public static final int mdtp_done_button_height = 2131166635;

  public static final int mdtp_done_label_size = 2131166636;

  public static final int mdtp_extra_time_label_margin = 2131166637;

  public static final int mdtp_footer_height = 2131166638;

  public static final int mdtp_header_height = 2131166639;

  public static final int mdtp_left_side_width = 2131166640;

  public static final int mdtp_material_button_height = 2131166641;

  public static final int mdtp_material_button_minwidth = 2131166642;

  public static final int mdtp_material_button_textpadding_horizontal = 2131166643;

  public static final int mdtp_material_button_textsize = 2131166644;

  public static final int mdtp_minimum_margin_sides = 2131166645;

  public static final int mdtp_minimum_margin_top_bottom = 2131166646;

  public static final int mdtp_month_day_label_text_size = 2131166647;

  public static final int mdtp_month_label_size = 2131166648;

  public static final int mdtp_month_list_item_header_height = 2131166649;

  public static final int mdtp_month_list_item_padding = 2131166650;

  public static final int mdtp_month_list_item_size = 2131166651;

  public static final int mdtp_month_select_circle_radius = 2131166652;

  public static final int mdtp_picker_dimen = 2131166653;

  public static final int mdtp_selected_calendar_layout_height = 2131166654;

  public static final int mdtp_selected_date_day_size = 2131166655;

  public static final int mdtp_selected_date_height = 2131166656;

  public static final int mdtp_selected_date_month_size = 2131166657;

  public static final int mdtp_selected_date_year_size = 2131166658;

  public static final int mdtp_separator_padding = 2131166659;

  public static final int mdtp_time_label_right_padding = 2131166660;

  public static final int mdtp_time_label_shift = 2131166661;

  public static final int mdtp_time_label_size = 2131166662;

  public static final int mdtp_time_label_subscript_size = 2131166663;

  public static final int mdtp_time_picker_header_text_size = 2131166664;

  public static final int mdtp_time_picker_height = 2131166665;

  public static final int mdtp_year_label_height = 2131166666;

  public static final int mdtp_year_label_text_size = 2131166667;

  /**
   * The 195 mtrl_ fields run from 2131166668 here to mtrl_transition_shared_axis_slide_distance at
   * 2131166862, one apart. As a check, 2131166862 minus 2131166668 plus one gives 195. This is the
   * largest group sharing one prefix, and adding one inside it would need every later value moved
   * to keep the order strictly ascending.
   */
  public static final int mtrl_alert_dialog_background_inset_bottom = 2131166668;

  public static final int mtrl_alert_dialog_background_inset_end = 2131166669;

  public static final int mtrl_alert_dialog_background_inset_start = 2131166670;

  public static final int mtrl_alert_dialog_background_inset_top = 2131166671;

  public static final int mtrl_alert_dialog_picker_background_inset = 2131166672;

  public static final int mtrl_badge_horizontal_edge_offset = 2131166673;

  public static final int mtrl_badge_long_text_horizontal_padding = 2131166674;

  public static final int mtrl_badge_radius = 2131166675;

  public static final int mtrl_badge_text_horizontal_edge_offset = 2131166676;

  public static final int mtrl_badge_text_size = 2131166677;

  public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166678;

  public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166679;

  public static final int mtrl_badge_with_text_radius = 2131166680;

  public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166681;

  public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166682;

  public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166683;

  public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166684;

  public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166685;

  public static final int mtrl_bottomappbar_height = 2131166686;

  public static final int mtrl_btn_corner_radius = 2131166687;

  public static final int mtrl_btn_dialog_btn_min_width = 2131166688;

  public static final int mtrl_btn_disabled_elevation = 2131166689;

  public static final int mtrl_btn_disabled_z = 2131166690;

  public static final int mtrl_btn_elevation = 2131166691;

  public static final int mtrl_btn_focused_z = 2131166692;

  public static final int mtrl_btn_hovered_z = 2131166693;

  public static final int mtrl_btn_icon_btn_padding_left = 2131166694;

  public static final int mtrl_btn_icon_padding = 2131166695;

  public static final int mtrl_btn_inset = 2131166696;

  public static final int mtrl_btn_letter_spacing = 2131166697;

  public static final int mtrl_btn_max_width = 2131166698;

  public static final int mtrl_btn_padding_bottom = 2131166699;

  public static final int mtrl_btn_padding_left = 2131166700;

  public static final int mtrl_btn_padding_right = 2131166701;

  public static final int mtrl_btn_padding_top = 2131166702;

  public static final int mtrl_btn_pressed_z = 2131166703;

  public static final int mtrl_btn_snackbar_margin_horizontal = 2131166704;

  public static final int mtrl_btn_stroke_size = 2131166705;

  public static final int mtrl_btn_text_btn_icon_padding = 2131166706;

  public static final int mtrl_btn_text_btn_padding_left = 2131166707;

  public static final int mtrl_btn_text_btn_padding_right = 2131166708;

  public static final int mtrl_btn_text_size = 2131166709;

  public static final int mtrl_btn_z = 2131166710;

  public static final int mtrl_calendar_action_confirm_button_min_width = 2131166711;

  public static final int mtrl_calendar_action_height = 2131166712;

  public static final int mtrl_calendar_action_padding = 2131166713;

  public static final int mtrl_calendar_bottom_padding = 2131166714;

  public static final int mtrl_calendar_content_padding = 2131166715;

  public static final int mtrl_calendar_day_corner = 2131166716;

  public static final int mtrl_calendar_day_height = 2131166717;

  public static final int mtrl_calendar_day_horizontal_padding = 2131166718;

  public static final int mtrl_calendar_day_today_stroke = 2131166719;

  public static final int mtrl_calendar_day_vertical_padding = 2131166720;

  public static final int mtrl_calendar_day_width = 2131166721;

  public static final int mtrl_calendar_days_of_week_height = 2131166722;

  public static final int mtrl_calendar_dialog_background_inset = 2131166723;

  public static final int mtrl_calendar_header_content_padding = 2131166724;

  public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166725;

  public static final int mtrl_calendar_header_divider_thickness = 2131166726;

  public static final int mtrl_calendar_header_height = 2131166727;

  public static final int mtrl_calendar_header_height_fullscreen = 2131166728;

  public static final int mtrl_calendar_header_selection_line_height = 2131166729;

  public static final int mtrl_calendar_header_text_padding = 2131166730;

  public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166731;

  public static final int mtrl_calendar_header_toggle_margin_top = 2131166732;

  public static final int mtrl_calendar_landscape_header_width = 2131166733;

  public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166734;

  public static final int mtrl_calendar_month_horizontal_padding = 2131166735;

  public static final int mtrl_calendar_month_vertical_padding = 2131166736;

  public static final int mtrl_calendar_navigation_bottom_padding = 2131166737;

  public static final int mtrl_calendar_navigation_height = 2131166738;

  public static final int mtrl_calendar_navigation_top_padding = 2131166739;

  public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166740;

  public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166741;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166742;

  public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166743;

  public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166744;

  public static final int mtrl_calendar_text_input_padding_top = 2131166745;

  public static final int mtrl_calendar_title_baseline_to_top = 2131166746;

  public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166747;

  public static final int mtrl_calendar_year_corner = 2131166748;

  public static final int mtrl_calendar_year_height = 2131166749;

  public static final int mtrl_calendar_year_horizontal_padding = 2131166750;

  public static final int mtrl_calendar_year_vertical_padding = 2131166751;

  public static final int mtrl_calendar_year_width = 2131166752;

  public static final int mtrl_card_checked_icon_margin = 2131166753;

  public static final int mtrl_card_checked_icon_size = 2131166754;

  public static final int mtrl_card_corner_radius = 2131166755;

  public static final int mtrl_card_dragged_z = 2131166756;

  public static final int mtrl_card_elevation = 2131166757;

  public static final int mtrl_card_spacing = 2131166758;

  public static final int mtrl_chip_pressed_translation_z = 2131166759;

  public static final int mtrl_chip_text_size = 2131166760;

  public static final int mtrl_edittext_rectangle_top_offset = 2131166761;

  public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166762;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166763;

  public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166764;

  public static final int mtrl_extended_fab_bottom_padding = 2131166765;

  public static final int mtrl_extended_fab_corner_radius = 2131166766;

  public static final int mtrl_extended_fab_disabled_elevation = 2131166767;

  public static final int mtrl_extended_fab_disabled_translation_z = 2131166768;

  public static final int mtrl_extended_fab_elevation = 2131166769;

  public static final int mtrl_extended_fab_end_padding = 2131166770;

  public static final int mtrl_extended_fab_end_padding_icon = 2131166771;

  public static final int mtrl_extended_fab_icon_size = 2131166772;

  public static final int mtrl_extended_fab_icon_text_spacing = 2131166773;

  public static final int mtrl_extended_fab_min_height = 2131166774;

  public static final int mtrl_extended_fab_min_width = 2131166775;

  public static final int mtrl_extended_fab_start_padding = 2131166776;

  public static final int mtrl_extended_fab_start_padding_icon = 2131166777;

  public static final int mtrl_extended_fab_top_padding = 2131166778;

  public static final int mtrl_extended_fab_translation_z_base = 2131166779;

  public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166780;

  public static final int mtrl_extended_fab_translation_z_pressed = 2131166781;

  public static final int mtrl_fab_elevation = 2131166782;

  public static final int mtrl_fab_min_touch_target = 2131166783;

  public static final int mtrl_fab_translation_z_hovered_focused = 2131166784;

  public static final int mtrl_fab_translation_z_pressed = 2131166785;

  /**
   * The eight ripple alpha fields, high and low, hold 2131166786 to 2131166794.
   * mtrl_large_touch_target at 2131166790 sits between the two sets. Order follows the names, not
   * any grouping by meaning, so related fields need not be adjacent in value.
   */
  public static final int mtrl_high_ripple_default_alpha = 2131166786;

  public static final int mtrl_high_ripple_focused_alpha = 2131166787;

  public static final int mtrl_high_ripple_hovered_alpha = 2131166788;

  public static final int mtrl_high_ripple_pressed_alpha = 2131166789;

  public static final int mtrl_large_touch_target = 2131166790;

  public static final int mtrl_low_ripple_default_alpha = 2131166791;

  public static final int mtrl_low_ripple_focused_alpha = 2131166792;

  public static final int mtrl_low_ripple_hovered_alpha = 2131166793;

  public static final int mtrl_low_ripple_pressed_alpha = 2131166794;

  public static final int mtrl_min_touch_target_size = 2131166795;

  public static final int mtrl_navigation_bar_item_default_icon_size = 2131166796;

  public static final int mtrl_navigation_bar_item_default_margin = 2131166797;

  public static final int mtrl_navigation_elevation = 2131166798;

  public static final int mtrl_navigation_item_horizontal_padding = 2131166799;

  public static final int mtrl_navigation_item_icon_padding = 2131166800;

  public static final int mtrl_navigation_item_icon_size = 2131166801;

  public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166802;

  public static final int mtrl_navigation_item_shape_vertical_margin = 2131166803;

  public static final int mtrl_navigation_rail_active_text_size = 2131166804;

  public static final int mtrl_navigation_rail_compact_width = 2131166805;

  public static final int mtrl_navigation_rail_default_width = 2131166806;

  public static final int mtrl_navigation_rail_elevation = 2131166807;

  public static final int mtrl_navigation_rail_icon_margin = 2131166808;

  public static final int mtrl_navigation_rail_icon_size = 2131166809;

  public static final int mtrl_navigation_rail_margin = 2131166810;

  public static final int mtrl_navigation_rail_text_bottom_margin = 2131166811;

  public static final int mtrl_navigation_rail_text_size = 2131166812;

  public static final int mtrl_progress_circular_inset = 2131166813;

  public static final int mtrl_progress_circular_inset_extra_small = 2131166814;

  public static final int mtrl_progress_circular_inset_medium = 2131166815;

  public static final int mtrl_progress_circular_inset_small = 2131166816;

  public static final int mtrl_progress_circular_radius = 2131166817;

  public static final int mtrl_progress_circular_size = 2131166818;

  public static final int mtrl_progress_circular_size_extra_small = 2131166819;

  public static final int mtrl_progress_circular_size_medium = 2131166820;

  public static final int mtrl_progress_circular_size_small = 2131166821;

  public static final int mtrl_progress_circular_track_thickness_extra_small = 2131166822;

  public static final int mtrl_progress_circular_track_thickness_medium = 2131166823;

  public static final int mtrl_progress_circular_track_thickness_small = 2131166824;

  public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2131166825;

  public static final int mtrl_progress_track_thickness = 2131166826;

  public static final int mtrl_shape_corner_size_large_component = 2131166827;

  public static final int mtrl_shape_corner_size_medium_component = 2131166828;

  public static final int mtrl_shape_corner_size_small_component = 2131166829;

  public static final int mtrl_slider_halo_radius = 2131166830;

  public static final int mtrl_slider_label_padding = 2131166831;

  public static final int mtrl_slider_label_radius = 2131166832;

  public static final int mtrl_slider_label_square_side = 2131166833;

  public static final int mtrl_slider_thumb_elevation = 2131166834;

  public static final int mtrl_slider_thumb_radius = 2131166835;

  public static final int mtrl_slider_track_height = 2131166836;

  public static final int mtrl_slider_track_side_padding = 2131166837;

  public static final int mtrl_slider_track_top = 2131166838;

  public static final int mtrl_slider_widget_height = 2131166839;

  public static final int mtrl_snackbar_action_text_color_alpha = 2131166840;

  public static final int mtrl_snackbar_background_corner_radius = 2131166841;

  public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166842;

  public static final int mtrl_snackbar_margin = 2131166843;

  public static final int mtrl_snackbar_message_margin_horizontal = 2131166844;

  public static final int mtrl_snackbar_padding_horizontal = 2131166845;

  public static final int mtrl_switch_thumb_elevation = 2131166846;

  public static final int mtrl_textinput_box_corner_radius_medium = 2131166847;

  public static final int mtrl_textinput_box_corner_radius_small = 2131166848;

  public static final int mtrl_textinput_box_label_cutout_padding = 2131166849;

  public static final int mtrl_textinput_box_stroke_width_default = 2131166850;

  public static final int mtrl_textinput_box_stroke_width_focused = 2131166851;

  public static final int mtrl_textinput_counter_margin_start = 2131166852;

  public static final int mtrl_textinput_end_icon_margin_start = 2131166853;

  public static final int mtrl_textinput_outline_box_expanded_padding = 2131166854;

  public static final int mtrl_textinput_start_icon_margin_end = 2131166855;

  public static final int mtrl_toolbar_default_height = 2131166856;

  public static final int mtrl_tooltip_arrowSize = 2131166857;

  public static final int mtrl_tooltip_cornerSize = 2131166858;

  public static final int mtrl_tooltip_minHeight = 2131166859;

  public static final int mtrl_tooltip_minWidth = 2131166860;

  public static final int mtrl_tooltip_padding = 2131166861;

  public static final int mtrl_transition_shared_axis_slide_distance = 2131166862;

  /**
   * hight is spelled this way in the identifier, and references must use it exactly as written.
   * The four new_btn_ fields hold 2131166863 to 2131166866, followed by new_button_level_radius at
   * 2131166867.
   */
  public static final int new_btn_hight = 2131166863;

  public static final int new_btn_margin_left = 2131166864;

  public static final int new_btn_margin_top = 2131166865;

  public static final int new_btn_width = 2131166866;

  public static final int new_button_level_radius = 2131166867;

  public static final int normal_text_size = 2131166868;

  public static final int notification_action_icon_size = 2131166869;

  public static final int notification_action_text_size = 2131166870;

  public static final int notification_big_circle_margin = 2131166871;

  public static final int notification_content_margin_start = 2131166872;

  public static final int notification_large_icon_height = 2131166873;

  public static final int notification_large_icon_width = 2131166874;

  public static final int notification_main_column_padding_top = 2131166875;

  public static final int notification_media_narrow_margin = 2131166876;

  public static final int notification_right_icon_size = 2131166877;

  public static final int notification_right_side_padding_top = 2131166878;

  public static final int notification_small_icon_background_padding = 2131166879;

  public static final int notification_small_icon_size_as_large = 2131166880;

  public static final int notification_subtext_size = 2131166881;

  public static final int notification_top_pad = 2131166882;

  public static final int notification_top_pad_large_text = 2131166883;

  public static final int overflow_padding = 2131166884;

  public static final int padding_large = 2131166885;

  public static final int padding_medium = 2131166886;

  public static final int padding_small = 2131166887;

  public static final int padding_timeline = 2131166888;

  public static final int patient_photo_height = 2131166889;

  public static final int patient_photo_width = 2131166890;

  public static final int photo_crop_stroke_width = 2131166891;

  public static final int photo_crop_width = 2131166892;

  public static final int photo_icon_height = 2131166893;

  public static final int photo_icon_width = 2131166894;

  public static final int photo_preview_size = 2131166895;

  /**
   * The 14 places_autocomplete_ fields run from 2131166896 here to 2131166909, which closes the
   * long gap-free run that began at margin_content's neighbour map_icon_padding_vertical.
   */
  public static final int places_autocomplete_button_padding = 2131166896;

  public static final int places_autocomplete_overlay_padding = 2131166897;

  public static final int places_autocomplete_powered_by_google_height = 2131166898;

  public static final int places_autocomplete_prediction_height = 2131166899;

  public static final int places_autocomplete_prediction_primary_text = 2131166900;

  public static final int places_autocomplete_prediction_secondary_text = 2131166901;

  public static final int places_autocomplete_progress_horizontal_margin = 2131166902;

  public static final int places_autocomplete_progress_size = 2131166903;

  public static final int places_autocomplete_search_bar_button_padding = 2131166904;

  public static final int places_autocomplete_search_bar_margin = 2131166905;

  public static final int places_autocomplete_search_bar_padding = 2131166906;

  public static final int places_autocomplete_search_input_padding = 2131166907;

  public static final int places_autocomplete_search_input_text = 2131166908;

  public static final int places_autocomplete_vertical_dropdown = 2131166909;

  /**
   * 2131166910 is skipped here, the values going from 2131166909 to 2131166911. From this point
   * skips of one to five numbers recur often until summary_promo_card_vertical_padding.
   */
  public static final int prescription_content_padding = 2131166911;

  public static final int prime_online_doctor_img_hight = 2131166912;

  public static final int prime_online_doctor_img_margin_top = 2131166913;

  /**
   * 2131166914 is unused, the values rising from 2131166913 to 2131166915.
   */
  public static final int profile_clinic_latlng_pic_height = 2131166915;

  public static final int profile_clinic_pic_height = 2131166916;

  /**
   * Four numbers, 2131166917 through 2131166920, are skipped here. The values go from 2131166916
   * to 2131166921. The next line holds 2131166922, and a further skip of one follows.
   */
  public static final int progress_bar_media_height = 2131166921;

  public static final int progress_bar_media_margin = 2131166922;

  /**
   * 2131166923 is skipped, the values going from 2131166922 to 2131166924. progress_bar_size and
   * its medium and small forms then hold 2131166925 to 2131166927.
   */
  public static final int progress_bar_round_radius = 2131166924;

  public static final int progress_bar_size = 2131166925;

  public static final int progress_bar_size_medium = 2131166926;

  public static final int progress_bar_size_small = 2131166927;

  /**
   * 2131166928 is skipped, from 2131166927 to 2131166929. This field and progress_bar_size_small,
   * two lines up, are separate constants with different numbers despite the similar names.
   */
  public static final int progress_bar_small_size = 2131166929;

  /**
   * 2131166930 is skipped here. The promo_ fields then rise by one from 2131166931 to 2131166934.
   */
  public static final int promo_height = 2131166931;

  public static final int promo_small_height = 2131166932;

  public static final int promo_small_width = 2131166933;

  public static final int promo_width = 2131166934;

  public static final int proof_icon_size = 2131166935;

  public static final int radio_btn_small = 2131166936;

  public static final int radio_group_pel_2 = 2131166937;

  public static final int radio_group_pel_3 = 2131166938;

  public static final int ray_bullet_height = 2131166939;

  public static final int ray_enable_feedback_benefit_icon_height_width = 2131166940;

  /**
   * 2131166941 is skipped, the values going from 2131166940 to 2131166942.
   */
  public static final int rectangular_edit_text_height = 2131166942;

  /**
   * The 44 in this name is part of the identifier, not its value. The field holds 2131166943, one
   * above rectangular_edit_text_height.
   */
  public static final int rectangular_edit_text_height_44 = 2131166943;

  public static final int rectangular_edit_text_margin = 2131166944;

  public static final int rectangular_edit_text_width = 2131166945;

  public static final int recycler_view_grid_divider_height = 2131166946;

  public static final int recycler_view_grid_item_margin_vertical = 2131166947;

  /**
   * 2131166948 is skipped, from 2131166947 to 2131166949.
   */
  public static final int recycler_view_item_image_view_height = 2131166949;

  public static final int recycler_view_item_image_view_width = 2131166950;

  public static final int recycler_view_item_label_margin_vertical = 2131166951;

  public static final int recycler_view_progress_item_view_height = 2131166952;

  /**
   * Five numbers, 2131166953 through 2131166957, are skipped here. The values rise from 2131166952
   * to 2131166958 and then run by one through 2131166970.
   */
  public static final int small_text_size = 2131166958;

  public static final int splash_logo_top_margin = 2131166959;

  public static final int splash_logo_width = 2131166960;

  public static final int splash_message_margin_top = 2131166961;

  public static final int splash_toolbar_logo_width = 2131166962;

  public static final int stat_card_corner_radius = 2131166963;

  public static final int stat_card_elevation_default = 2131166964;

  public static final int subtitle_corner_radius = 2131166965;

  public static final int subtitle_outline_width = 2131166966;

  public static final int subtitle_shadow_offset = 2131166967;

  public static final int subtitle_shadow_radius = 2131166968;

  public static final int summary_promo_card_text_vertical_padding = 2131166969;

  public static final int summary_promo_card_vertical_padding = 2131166970;

  /**
   * The values jump from 2131166970 to 2131167023. That leaves 52 numbers, 2131166971 through
   * 2131167022, held by no field in this class. It is the second-largest skip after the one at
   * disabled_alpha_material_dark.
   */
  public static final int swipe_calendar_view_elevation = 2131167023;

  public static final int tab_elevation = 2131167024;

  /**
   * The 12 test_ fields hold 2131167025 to 2131167036, one apart. The word test is only part of
   * each name. The fields are public constants like the rest and reachable from any code that
   * names them.
   */
  public static final int test_mtrl_calendar_day_cornerSize = 2131167025;

  public static final int test_navigation_bar_active_item_max_width = 2131167026;

  public static final int test_navigation_bar_active_item_min_width = 2131167027;

  public static final int test_navigation_bar_active_text_size = 2131167028;

  public static final int test_navigation_bar_elevation = 2131167029;

  public static final int test_navigation_bar_height = 2131167030;

  public static final int test_navigation_bar_icon_size = 2131167031;

  public static final int test_navigation_bar_item_max_width = 2131167032;

  public static final int test_navigation_bar_item_min_width = 2131167033;

  public static final int test_navigation_bar_label_padding = 2131167034;

  public static final int test_navigation_bar_shadow_height = 2131167035;

  public static final int test_navigation_bar_text_size = 2131167036;

  public static final int text_checkbox_label_margin = 2131167037;

  public static final int text_display = 2131167038;

  public static final int text_error = 2131167039;

  public static final int text_hint = 2131167040;

  public static final int text_inline_margin_default = 2131167041;

  public static final int text_input_layout_button_margin_vertical = 2131167042;

  public static final int text_input_layout_padding_horizontal = 2131167043;

  public static final int text_input_layout_separator_margin_bottom = 2131167044;

  public static final int text_label = 2131167045;

  public static final int text_line_spacing = 2131167046;

  public static final int text_margin_default = 2131167047;

  public static final int text_margin_dense = 2131167048;

  public static final int text_margin_empty = 2131167049;

  public static final int text_margin_header = 2131167050;

  public static final int text_padding_alternate = 2131167051;

  public static final int text_padding_default = 2131167052;

  public static final int text_padding_dense = 2131167053;

  public static final int text_padding_label = 2131167054;

  /**
   * text_primary at 2131167055, text_primary_branding at 2131167056 and text_secondary at
   * 2131167057 are consecutive. text_special then skips 2131167058.
   */
  public static final int text_primary = 2131167055;

  public static final int text_primary_branding = 2131167056;

  public static final int text_secondary = 2131167057;

  /**
   * 2131167058 is skipped here, the values going from 2131167057 to 2131167059.
   */
  public static final int text_special = 2131167059;

  public static final int text_tertiary = 2131167060;

  public static final int text_tile_height = 2131167061;

  public static final int text_tile_height_alternate = 2131167062;

  public static final int text_tile_height_dense = 2131167063;

  public static final int time_line_item_padding = 2131167064;

  public static final int timeline_item_content_left_margin = 2131167065;

  /**
   * 2131167066 is unused, the values going from 2131167065 to 2131167067.
   */
  public static final int toolbar_button_bar_internal_padding = 2131167067;

  public static final int toolbar_text_padding_vertical_dense = 2131167068;

  public static final int tooltip_corner_radius = 2131167069;

  /**
   * 2131167070 is skipped, from 2131167069 to 2131167071. The tooltip_ fields otherwise rise by
   * one until the next skip, before tooltip_y_offset_non_touch.
   */
  public static final int tooltip_horizontal_padding = 2131167071;

  public static final int tooltip_margin = 2131167072;

  public static final int tooltip_precise_anchor_extra_offset = 2131167073;

  public static final int tooltip_precise_anchor_threshold = 2131167074;

  public static final int tooltip_round_bg_radius = 2131167075;

  public static final int tooltip_side_margin = 2131167076;

  public static final int tooltip_text_padding_default = 2131167077;

  public static final int tooltip_text_padding_top = 2131167078;

  public static final int tooltip_text_size = 2131167079;

  public static final int tooltip_text_size_small = 2131167080;

  public static final int tooltip_top_margin = 2131167081;

  public static final int tooltip_vertical_padding = 2131167082;

  /**
   * 2131167083 is skipped here, the values going from 2131167082 to 2131167084.
   */
  public static final int tooltip_y_offset_non_touch = 2131167084;

  public static final int tooltip_y_offset_touch = 2131167085;

  public static final int touch_raise = 2131167086;

  /**
   * The six txt_size_ fields hold 2131167087 to 2131167092, one apart. They end just before a skip
   * of seven.
   */
  public static final int txt_size_inapp_button = 2131167087;

  public static final int txt_size_inapp_half_button = 2131167088;

  public static final int txt_size_inapp_half_message = 2131167089;

  public static final int txt_size_inapp_half_title = 2131167090;

  public static final int txt_size_inapp_message = 2131167091;

  public static final int txt_size_inapp_title = 2131167092;

  /**
   * Seven numbers, 2131167093 through 2131167099, belong to no field here. The values jump from
   * 2131167092 to 2131167100.
   */
  public static final int widget_min_height = 2131167100;

  /**
   * The last 29 fields, from here to the end, run from 2131167101 to 2131167129 without a skip. As
   * a check, 2131167129 minus 2131167101 plus one gives 29.
   */
  public static final int wootric_anchors_margin_bottom = 2131167101;

  public static final int wootric_anchors_text_size = 2131167102;

  public static final int wootric_btn_padding = 2131167103;

  public static final int wootric_button_height = 2131167104;

  public static final int wootric_button_margin = 2131167105;

  public static final int wootric_button_padding = 2131167106;

  public static final int wootric_button_size = 2131167107;

  public static final int wootric_button_text = 2131167108;

  public static final int wootric_et_feedback_padding = 2131167109;

  public static final int wootric_et_feedback_text_size = 2131167110;

  public static final int wootric_not_selected_score_text_size = 2131167111;

  public static final int wootric_rating_bar_padding_vertical = 2131167112;

  public static final int wootric_rating_notch_margin_horizontal = 2131167113;

  public static final int wootric_rating_notch_radius = 2131167114;

  public static final int wootric_rating_track_width = 2131167115;

  public static final int wootric_score_layout_height = 2131167116;

  public static final int wootric_score_layout_padding_horizontal = 2131167117;

  public static final int wootric_selected_score_text_size = 2131167118;

  public static final int wootric_social_drawable_padding = 2131167119;

  public static final int wootric_social_height = 2131167120;

  public static final int wootric_social_text_size = 2131167121;

  public static final int wootric_social_tv_padding_vertical = 2131167122;

  public static final int wootric_survey_layout_body_padding = 2131167123;

  public static final int wootric_survey_layout_header_padding = 2131167124;

  public static final int wootric_survey_layout_header_text_size = 2131167125;

  public static final int wootric_thank_you_action_button_margin = 2131167126;

  public static final int wootric_thank_you_layout_padding = 2131167127;

  public static final int wootric_tv_thank_you_margin = 2131167128;

  /**
   * The 813th field and the largest value, 2131167129. It lies 16316518 below Integer.MAX_VALUE,
   * 2147483647, so every value here is a positive int. Adding more than that to any of them
   * overflows to a negative number.
   */
  public static final int wootric_tv_thank_you_size = 2131167129;
}

/*
 * Holds a flat table of named int constants and nothing else, with no methods and no instance
 * state. Every value shares the high half 0x7f07, and the low half rises strictly down the list,
 * sometimes with holes, so no two names share a value. All fields but one are constant variables,
 * so other classes copy each value into their own code when they are compiled. The exception is
 * list_item_margin_horizontal, which the static block at the end sets, so callers read it from
 * this class at run time and its first read starts class initialization.
 */
package app.res.strings;

/**
 * The class is final, so no subclass can add constants or hide these ones. Callers name the static
 * fields directly, as in Dimens.button_height, and need no instance. An edited value here reaches
 * other classes only after they are recompiled, because the compiler copies each
 * constant-initialized field's number into the code that names it. list_item_margin_horizontal is
 * the one field this does not apply to.
 */
public final class Dimens {
    /**
     * First and lowest value in the table is 0x7f070001, low half 1. The low half then grows by
     * exactly one per line up to 0x7f070052 at activity_horizontal_padding. In that opening run,
     * the distance in value between two fields equals the distance in lines:
     * abc_action_bar_stacked_max_height is 0x7f07000a, nine above this field and nine lines below
     * it. Later parts of the table do not keep this pattern.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070001;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070002;
    public static final int abc_action_bar_default_height_material = 0x7f070003;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070004;
    public static final int abc_action_bar_default_padding_start_material = 0x7f070005;
    public static final int abc_action_bar_elevation_material = 0x7f070006;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070007;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f070008;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070009;
    public static final int abc_action_bar_stacked_max_height = 0x7f07000a;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000b;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000c;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07000d;
    public static final int abc_action_button_min_height_material = 0x7f07000e;
    public static final int abc_action_button_min_width_material = 0x7f07000f;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070010;
    public static final int abc_alert_dialog_button_bar_height = 0x7f070011;
    public static final int abc_alert_dialog_button_dimen = 0x7f070012;
    public static final int abc_button_inset_horizontal_material = 0x7f070013;
    public static final int abc_button_inset_vertical_material = 0x7f070014;
    public static final int abc_button_padding_horizontal_material = 0x7f070015;
    public static final int abc_button_padding_vertical_material = 0x7f070016;
    /**
     * Like nearly all its neighbours, this is a constant variable, so it can serve as a case label
     * in a switch over an int. That only compiles while all labels in one switch are distinct, and
     * the strictly rising values here make sure they are. For example, a switch with cases for
     * this field (0x7f070017) and abc_config_prefDialogWidth (0x7f070018) is accepted.
     */
    public static final int abc_cascading_menus_min_smallest_width = 0x7f070017;
    public static final int abc_config_prefDialogWidth = 0x7f070018;
    public static final int abc_control_corner_material = 0x7f070019;
    public static final int abc_control_inset_material = 0x7f07001a;
    public static final int abc_control_padding_material = 0x7f07001b;
    public static final int abc_dialog_corner_radius_material = 0x7f07001c;
    public static final int abc_dialog_fixed_height_major = 0x7f07001d;
    public static final int abc_dialog_fixed_height_minor = 0x7f07001e;
    public static final int abc_dialog_fixed_width_major = 0x7f07001f;
    public static final int abc_dialog_fixed_width_minor = 0x7f070020;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070021;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070022;
    public static final int abc_dialog_min_width_major = 0x7f070023;
    public static final int abc_dialog_min_width_minor = 0x7f070024;
    public static final int abc_dialog_padding_material = 0x7f070025;
    public static final int abc_dialog_padding_top_material = 0x7f070026;
    public static final int abc_dialog_title_divider_material = 0x7f070027;
    /**
     * The name mentions alpha, yet the field is an int declared exactly like every other line.
     * Nothing in this class attaches a fraction or a unit to it. Its value 0x7f070028 is one above
     * the line before, the same step as its neighbours. The table therefore carries no marker that
     * tells one kind of entry from another.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f070028;
    public static final int abc_disabled_alpha_material_light = 0x7f070029;
    public static final int abc_dropdownitem_icon_width = 0x7f07002a;
    public static final int abc_dropdownitem_text_padding_left = 0x7f07002b;
    public static final int abc_dropdownitem_text_padding_right = 0x7f07002c;
    public static final int abc_edit_text_inset_bottom_material = 0x7f07002d;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f07002e;
    public static final int abc_edit_text_inset_top_material = 0x7f07002f;
    public static final int abc_floating_window_z = 0x7f070030;
    public static final int abc_list_item_height_large_material = 0x7f070031;
    public static final int abc_list_item_height_material = 0x7f070032;
    public static final int abc_list_item_height_small_material = 0x7f070033;
    public static final int abc_list_item_padding_horizontal_material = 0x7f070034;
    public static final int abc_panel_menu_list_width = 0x7f070035;
    public static final int abc_progress_bar_height_material = 0x7f070036;
    public static final int abc_search_view_preferred_height = 0x7f070037;
    public static final int abc_search_view_preferred_width = 0x7f070038;
    public static final int abc_seekbar_track_background_height_material = 0x7f070039;
    public static final int abc_seekbar_track_progress_height_material = 0x7f07003a;
    public static final int abc_select_dialog_padding_start_material = 0x7f07003b;
    public static final int abc_switch_padding = 0x7f07003c;
    public static final int abc_text_size_body_1_material = 0x7f07003d;
    public static final int abc_text_size_body_2_material = 0x7f07003e;
    public static final int abc_text_size_button_material = 0x7f07003f;
    public static final int abc_text_size_caption_material = 0x7f070040;
    public static final int abc_text_size_display_1_material = 0x7f070041;
    public static final int abc_text_size_display_2_material = 0x7f070042;
    public static final int abc_text_size_display_3_material = 0x7f070043;
    public static final int abc_text_size_display_4_material = 0x7f070044;
    public static final int abc_text_size_headline_material = 0x7f070045;
    public static final int abc_text_size_large_material = 0x7f070046;
    public static final int abc_text_size_medium_material = 0x7f070047;
    public static final int abc_text_size_menu_header_material = 0x7f070048;
    public static final int abc_text_size_menu_material = 0x7f070049;
    public static final int abc_text_size_small_material = 0x7f07004a;
    public static final int abc_text_size_subhead_material = 0x7f07004b;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f07004c;
    public static final int abc_text_size_title_material = 0x7f07004d;
    public static final int abc_text_size_title_material_toolbar = 0x7f07004e;
    /**
     * action_bar_size (0x7f07004f) is the first entry after the names with the abc_ prefix end at
     * 0x7f07004e. The numbering carries straight across that change of prefix with no hole. A
     * boundary between name prefixes is therefore not a boundary in the numbers. Grouping entries
     * by prefix has to look at names, not at value ranges.
     */
    public static final int action_bar_size = 0x7f07004f;
    public static final int activity_horizontal_margin = 0x7f070050;
    public static final int activity_horizontal_margin_large = 0x7f070051;
    public static final int activity_horizontal_padding = 0x7f070052;
    /**
     * This is the first hole in the numbering. activity_horizontal_padding ends at 0x7f070052 and
     * this field starts at 0x7f070055, so 0x7f070053 and 0x7f070054 belong to no name here.
     * Stepping from one constant to the next by adding one would reach those undeclared numbers.
     * So would sizing a lookup by last minus first plus one.
     */
    public static final int activity_margin_dense_horizontal = 0x7f070055;
    public static final int activity_margin_dense_vertical = 0x7f070056;
    public static final int activity_vertical_margin = 0x7f070057;
    public static final int activity_vertical_padding = 0x7f070058;
    public static final int appcompat_dialog_background_inset = 0x7f070059;
    public static final int appointment_prepaid_margin_bottom = 0x7f07005a;
    public static final int appointment_prepaid_margin_top = 0x7f07005b;
    public static final int appointment_view_row_height = 0x7f07005c;
    /**
     * The values jump again, from appointment_view_row_height at 0x7f07005c to 0x7f070060, passing
     * over 0x5d, 0x5e and 0x5f. Counting names therefore undercounts the span. Low halves 1
     * through 0x60 cover 96 numbers, yet this is only the 91st field declared. The five numbers
     * not declared are 0x53, 0x54, 0x5d, 0x5e and 0x5f.
     */
    public static final int base_graph_height = 0x7f070060;
    public static final int bottom_bar_divider_height = 0x7f070061;
    public static final int bottom_sheet_doctor_color_size = 0x7f070062;
    public static final int bottomsheet_horizontal_margin = 0x7f070063;
    public static final int bottomsheet_list_item_height = 0x7f070064;
    public static final int bottomsheet_vertical_margin = 0x7f070065;
    public static final int browser_actions_context_menu_max_width = 0x7f070066;
    public static final int browser_actions_context_menu_min_padding = 0x7f070067;
    public static final int btn_min_width_take_calendar = 0x7f070068;
    public static final int button_bar_text = 0x7f070069;
    public static final int button_circular_large = 0x7f07006a;
    public static final int button_control_inset_material = 0x7f07006b;
    public static final int button_control_inset_vertical_material = 0x7f07006c;
    public static final int button_corner_radius = 0x7f07006d;
    public static final int button_dense_height = 0x7f07006e;
    public static final int button_dense_min_width = 0x7f07006f;
    public static final int button_dialog_bottom_bar_height = 0x7f070070;
    public static final int button_dialog_button_height = 0x7f070071;
    public static final int button_dialog_minimum_width = 0x7f070072;
    public static final int button_dialog_padding = 0x7f070073;
    public static final int button_dialog_padding_vertical_dense = 0x7f070074;
    public static final int button_dialog_text_bottom_padding = 0x7f070075;
    public static final int button_dialog_text_padding = 0x7f070076;
    public static final int button_edit_margin_top = 0x7f070077;
    public static final int button_flat_full_with_corner_radius = 0x7f070078;
    public static final int button_flat_margin_vertical = 0x7f070079;
    public static final int button_height = 0x7f07007a;
    public static final int button_horizontal_dialog_margin_vertical = 0x7f07007b;
    public static final int button_icon_width = 0x7f07007c;
    public static final int button_inline_margin_horizontal = 0x7f07007d;
    public static final int button_inline_padding_horizontal = 0x7f07007e;
    public static final int button_internal_padding = 0x7f07007f;
    public static final int button_internal_padding_dense = 0x7f070080;
    public static final int button_margin_empty = 0x7f070081;
    public static final int button_padding = 0x7f070082;
    public static final int button_stroke = 0x7f070083;
    public static final int button_text = 0x7f070084;
    public static final int button_vertical_dialog_margin_vertical = 0x7f070085;
    public static final int calendar_bottom_bar_elevation = 0x7f070086;
    public static final int caller_id_button_padding = 0x7f070087;
    public static final int caller_id_close_button_height = 0x7f070088;
    public static final int caller_id_close_button_height_width = 0x7f070089;
    public static final int caller_id_close_button_width = 0x7f07008a;
    public static final int caller_id_height_width = 0x7f07008b;
    public static final int caller_id_text_padding = 0x7f07008c;
    public static final int caller_id_top_left_margin = 0x7f07008d;
    public static final int cancel_type_text_view_width = 0x7f07008e;
    public static final int card_corner_radius = 0x7f07008f;
    public static final int card_elevation = 0x7f070090;
    public static final int card_elevation_min = 0x7f070091;
    public static final int card_margin_horizontal = 0x7f070092;
    public static final int card_margin_no_shadow = 0x7f070093;
    public static final int card_margin_vertical = 0x7f070094;
    public static final int card_padding_horizontal = 0x7f070095;
    public static final int cardview_compat_inset_shadow = 0x7f070096;
    public static final int cardview_default_elevation = 0x7f070097;
    public static final int cardview_default_radius = 0x7f070098;
    /**
     * checked_text_view_height is 0x7f07009b, while cardview_default_radius just above is
     * 0x7f070098, so 0x7f070099 and 0x7f07009a go undeclared. The values keep rising across such
     * holes. Comparing two of these constants with < or > therefore gives the same order as their
     * places in the list.
     */
    public static final int checked_text_view_height = 0x7f07009b;
    public static final int checked_text_view_height_dense = 0x7f07009c;
    public static final int checked_text_view_width = 0x7f07009d;
    public static final int checked_text_view_width_dense = 0x7f07009e;
    public static final int circle_page_indicator_padding = 0x7f07009f;
    public static final int circle_page_indicator_radius = 0x7f0700a0;
    public static final int cl_rv_divider_margin = 0x7f0700a1;
    public static final int clock_face_margin_start = 0x7f0700a2;
    public static final int compat_button_inset_horizontal_material = 0x7f0700a3;
    public static final int compat_button_inset_vertical_material = 0x7f0700a4;
    public static final int compat_button_padding_horizontal_material = 0x7f0700a5;
    public static final int compat_button_padding_vertical_material = 0x7f0700a6;
    public static final int compat_control_corner_material = 0x7f0700a7;
    public static final int compat_notification_large_icon_max_height = 0x7f0700a8;
    public static final int compat_notification_large_icon_max_width = 0x7f0700a9;
    /**
     * This is the largest jump so far. compat_notification_large_icon_max_width stops at
     * 0x7f0700a9 and default_dimension begins at 0x7f0700cb. That leaves 0xaa through 0xca, which
     * is 0xca - 0xaa + 1 = 0x21 or 33 numbers, claimed by no name in this class.
     */
    public static final int default_dimension = 0x7f0700cb;
    public static final int default_drawable_padding = 0x7f0700cc;
    /**
     * default_drawable_padding at 0x7f0700cc is followed here by 0x7f0700d0, leaving 0xcd, 0xce
     * and 0xcf undeclared. The next line, at 0x7f0700d1, goes back to a step of one.
     */
    public static final int default_stroke_width = 0x7f0700d0;
    public static final int default_tab_indicator_height = 0x7f0700d1;
    /**
     * After default_tab_indicator_height at 0x7f0700d1, the next value is 0x7f0700da, skipping the
     * eight numbers 0xd2 through 0xd9. From this line the run climbs by one per line with no holes
     * up to 0x7f070113 at dialog_min_width. That run is 58 lines long and covers 0x113 - 0xda + 1
     * = 58 numbers.
     */
    public static final int design_appbar_elevation = 0x7f0700da;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f0700db;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f0700dc;
    public static final int design_bottom_navigation_active_text_size = 0x7f0700dd;
    public static final int design_bottom_navigation_elevation = 0x7f0700de;
    public static final int design_bottom_navigation_height = 0x7f0700df;
    public static final int design_bottom_navigation_icon_size = 0x7f0700e0;
    public static final int design_bottom_navigation_item_max_width = 0x7f0700e1;
    public static final int design_bottom_navigation_item_min_width = 0x7f0700e2;
    public static final int design_bottom_navigation_label_padding = 0x7f0700e3;
    public static final int design_bottom_navigation_margin = 0x7f0700e4;
    public static final int design_bottom_navigation_shadow_height = 0x7f0700e5;
    public static final int design_bottom_navigation_text_size = 0x7f0700e6;
    public static final int design_bottom_sheet_elevation = 0x7f0700e7;
    public static final int design_bottom_sheet_modal_elevation = 0x7f0700e8;
    public static final int design_bottom_sheet_peek_height_min = 0x7f0700e9;
    public static final int design_fab_border_width = 0x7f0700ea;
    public static final int design_fab_elevation = 0x7f0700eb;
    public static final int design_fab_image_size = 0x7f0700ec;
    public static final int design_fab_size_mini = 0x7f0700ed;
    public static final int design_fab_size_normal = 0x7f0700ee;
    public static final int design_fab_translation_z_hovered_focused = 0x7f0700ef;
    public static final int design_fab_translation_z_pressed = 0x7f0700f0;
    public static final int design_navigation_elevation = 0x7f0700f1;
    public static final int design_navigation_icon_padding = 0x7f0700f2;
    public static final int design_navigation_icon_size = 0x7f0700f3;
    public static final int design_navigation_item_horizontal_padding = 0x7f0700f4;
    public static final int design_navigation_item_icon_padding = 0x7f0700f5;
    public static final int design_navigation_max_width = 0x7f0700f6;
    public static final int design_navigation_padding_bottom = 0x7f0700f7;
    public static final int design_navigation_separator_vertical_padding = 0x7f0700f8;
    public static final int design_snackbar_action_inline_max_width = 0x7f0700f9;
    public static final int design_snackbar_action_text_color_alpha = 0x7f0700fa;
    public static final int design_snackbar_background_corner_radius = 0x7f0700fb;
    public static final int design_snackbar_elevation = 0x7f0700fc;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f0700fd;
    public static final int design_snackbar_max_width = 0x7f0700fe;
    public static final int design_snackbar_min_width = 0x7f0700ff;
    /**
     * The low byte rolls over here: the line above is 0x7f0700ff and this one is 0x7f070100, still
     * a step of exactly one. Code that compares the whole int sees ordinary succession. Code that
     * looks only at the low byte would see 0xff drop to 0x00.
     */
    public static final int design_snackbar_padding_horizontal = 0x7f070100;
    public static final int design_snackbar_padding_vertical = 0x7f070101;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f070102;
    public static final int design_snackbar_text_size = 0x7f070103;
    public static final int design_tab_max_width = 0x7f070104;
    public static final int design_tab_scrollable_min_width = 0x7f070105;
    public static final int design_tab_text_size = 0x7f070106;
    public static final int design_tab_text_size_2line = 0x7f070107;
    public static final int design_textinput_caption_translate_y = 0x7f070108;
    public static final int detail_item_min_height = 0x7f070109;
    public static final int dialog_default_button_bar_padding = 0x7f07010a;
    public static final int dialog_default_button_padding_horizontal = 0x7f07010b;
    public static final int dialog_default_text_input_layout_padding_horizontal = 0x7f07010c;
    public static final int dialog_default_text_padding_horizontal = 0x7f07010d;
    public static final int dialog_default_text_padding_vertical = 0x7f07010e;
    public static final int dialog_default_text_padding_vertical_dense = 0x7f07010f;
    public static final int dialog_default_vertical_button_bar_padding_horizontal = 0x7f070110;
    public static final int dialog_default_vertical_button_bar_padding_vertical = 0x7f070111;
    public static final int dialog_min_height = 0x7f070112;
    public static final int dialog_min_width = 0x7f070113;
    /**
     * This is the widest hole in the table. dialog_min_width ends at 0x7f070113 and
     * disabled_alpha_material_dark starts at 0x7f070502. The numbers 0x114 through 0x501, which is
     * 0x3ee or 1006 values, have no name here. Searching or sorting by value still works, since
     * the order holds. A table indexed by value minus 0x7f070001, however, would need 1945 slots
     * for 741 names.
     */
    public static final int disabled_alpha_material_dark = 0x7f070502;
    public static final int disabled_alpha_material_light = 0x7f070503;
    public static final int divider_calendar_width_vertical = 0x7f070504;
    public static final int divider_height_horizontal = 0x7f070505;
    public static final int divider_height_horizontal_2dp = 0x7f070506;
    public static final int divider_thick_height = 0x7f070507;
    public static final int divider_width_vertical = 0x7f070508;
    public static final int doctorColorWidth = 0x7f070509;
    /**
     * doctorColorWidth is 0x7f070509 and this field is 0x7f07050b, so 0x7f07050a is skipped. One
     * line further on, edit_text_margin_discount at 0x7f07050d skips 0x7f07050c as well. Unlike
     * nearly every other name in the class, the line above uses mixed case rather than
     * underscores, so a text search for an underscored form will not find it.
     */
    public static final int edit_text_full_width_padding_horizontal = 0x7f07050b;
    public static final int edit_text_margin_discount = 0x7f07050d;
    public static final int edit_text_margin_horizontal = 0x7f07050e;
    public static final int edit_text_padding_horizontal = 0x7f07050f;
    public static final int edit_text_padding_horizontal_drawable = 0x7f070510;
    public static final int edit_text_transparent_padding = 0x7f070511;
    public static final int education_icon_size = 0x7f070512;
    public static final int exo_media_button_height = 0x7f070513;
    public static final int exo_media_button_width = 0x7f070514;
    /**
     * fab_elevation at 0x7f070516 follows exo_media_button_width at 0x7f070514, skipping 0x515.
     * The next two lines skip again, to 0x7f070519 and 0x7f07051a. Then
     * fastscroll_default_thickness lands at 0x7f070522, after the seven numbers 0x51b through
     * 0x521 with no name.
     */
    public static final int fab_elevation = 0x7f070516;
    public static final int fab_margin = 0x7f070519;
    public static final int fab_on_pressed = 0x7f07051a;
    public static final int fastscroll_default_thickness = 0x7f070522;
    public static final int fastscroll_margin = 0x7f070523;
    public static final int fastscroll_minimum_range = 0x7f070524;
    public static final int file_view_layout_common = 0x7f070525;
    public static final int file_view_layout_common_small = 0x7f070526;
    public static final int file_view_layout_height = 0x7f070527;
    public static final int file_view_margin_small = 0x7f070528;
    /**
     * flow_layout_image_margin at 0x7f07052a leaves 0x7f070529 undeclared after
     * file_view_margin_small at 0x7f070528. The next three lines go back to a step of one.
     */
    public static final int flow_layout_image_margin = 0x7f07052a;
    public static final int flow_layout_padding = 0x7f07052b;
    public static final int flow_layout_view_divider = 0x7f07052c;
    public static final int flow_layout_view_height = 0x7f07052d;
    public static final int graph_indicator_height = 0x7f07052e;
    public static final int graph_indicator_margin_left = 0x7f07052f;
    public static final int graph_indicator_margin_right = 0x7f070530;
    public static final int graph_indicator_margin_top = 0x7f070531;
    /**
     * header_margin jumps to 0x7f070535 from graph_indicator_margin_top at 0x7f070531, passing
     * over 0x532, 0x533 and 0x534. The three lines below it keep steps of one.
     */
    public static final int header_margin = 0x7f070535;
    public static final int highlight_alpha_material_colored = 0x7f070536;
    public static final int highlight_alpha_material_dark = 0x7f070537;
    public static final int highlight_alpha_material_light = 0x7f070538;
    public static final int hint_alpha_material_dark = 0x7f070539;
    public static final int hint_alpha_material_light = 0x7f07053a;
    public static final int hint_pressed_alpha_material_dark = 0x7f07053b;
    public static final int hint_pressed_alpha_material_light = 0x7f07053c;
    public static final int home_app_grid_margin = 0x7f07053d;
    public static final int home_icon_height = 0x7f07053e;
    public static final int home_icon_width = 0x7f07053f;
    public static final int home_item_image_view_height = 0x7f070540;
    public static final int home_item_image_view_width = 0x7f070541;
    public static final int horizontal_picker_margin_activity_horizontal = 0x7f070542;
    public static final int horizontal_picker_overlay_height = 0x7f070543;
    public static final int horizontal_picker_overlay_min_width = 0x7f070544;
    public static final int horizontal_picker_text_size = 0x7f070545;
    public static final int horizontal_progressbar_height = 0x7f070546;
    public static final int icon_height = 0x7f070547;
    public static final int icon_width = 0x7f070548;
    public static final int image_background_corner_radius = 0x7f070549;
    public static final int image_detail_pager_margin = 0x7f07054a;
    public static final int image_height_banner = 0x7f07054b;
    public static final int image_icon_size = 0x7f07054c;
    public static final int image_small_size = 0x7f07054d;
    public static final int inapp_button_height = 0x7f07054e;
    public static final int indefinite_progress_margin_bottom = 0x7f07054f;
    public static final int indefinite_progress_margin_top = 0x7f070550;
    public static final int indicator_height = 0x7f070551;
    public static final int indicator_width = 0x7f070552;
    public static final int indicator_width_height_toolbar = 0x7f070553;
    /**
     * item_square_min_size at 0x7f070556 follows indicator_width_height_toolbar at 0x7f070553, so
     * 0x554 and 0x555 have no name in this class.
     */
    public static final int item_square_min_size = 0x7f070556;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070557;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070558;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f070559;
    public static final int legend_corner_radius = 0x7f07055a;
    public static final int legend_internal_padding = 0x7f07055b;
    public static final int legend_min_width = 0x7f07055c;
    public static final int list_header_height = 0x7f07055d;
    public static final int list_header_padding_horizontal = 0x7f07055e;
    public static final int list_item_content_margin = 0x7f07055f;
    public static final int list_item_height = 0x7f070560;
    public static final int list_item_height_single_line = 0x7f070561;
    public static final int list_item_height_single_line_dense = 0x7f070562;
    public static final int list_item_height_two_line = 0x7f070563;
    public static final int list_item_height_two_line_dense = 0x7f070564;
    public static final int list_item_icon_size = 0x7f070565;
    public static final int list_item_icon_size_big = 0x7f070566;
    /**
     * This is the only blank final in the class. It has no initializer here; the static block at
     * the end stores 0x7f070567 into it. Java requires that block to assign the field exactly
     * once, so removing the assignment or adding a second one fails to compile. Because the field
     * is not a constant variable, it cannot be a switch case label or an annotation element value.
     * Callers read it from this class at run time instead of copying the number.
     */
    public static final int list_item_margin_horizontal;
    /**
     * Once the field above is set, it holds 0x7f070567, exactly between list_item_icon_size_big at
     * 0x7f070566 and this line's 0x7f070568. Ordering by value still matches list order for it
     * too. Reading the field above from another class makes the JVM initialize Dimens first, which
     * is when its value is stored. Reading this field does not, because its number is already
     * copied into the caller.
     */
    public static final int list_item_margin_vertical = 0x7f070568;
    public static final int list_item_notification_icon_size = 0x7f070569;
    public static final int list_item_padding_horizontal = 0x7f07056a;
    public static final int list_item_padding_vertical = 0x7f07056b;
    public static final int list_item_padding_vertical_alternate = 0x7f07056c;
    public static final int list_text_padding_horizontal = 0x7f07056d;
    public static final int list_text_padding_horizontal_dense = 0x7f07056e;
    public static final int list_text_padding_vertical = 0x7f07056f;
    public static final int list_text_padding_vertical_dense = 0x7f070570;
    /**
     * map_icon_padding_vertical at 0x7f070573 follows list_text_padding_vertical_dense at
     * 0x7f070570, skipping 0x571 and 0x572.
     */
    public static final int map_icon_padding_vertical = 0x7f070573;
    public static final int margin_appointment_details_view = 0x7f070574;
    public static final int margin_content = 0x7f070575;
    public static final int margin_practice = 0x7f070576;
    public static final int margin_small = 0x7f070577;
    public static final int margin_tiny = 0x7f070578;
    public static final int marketing_body_margin_top = 0x7f070579;
    public static final int marketing_button_margin_top = 0x7f07057a;
    public static final int marketing_button_min_width = 0x7f07057b;
    public static final int marketing_card_button_margin_top = 0x7f07057c;
    public static final int marketing_card_button_min_width = 0x7f07057d;
    public static final int marketing_title_margin_top = 0x7f07057e;
    public static final int material_bottom_sheet_max_width = 0x7f07057f;
    public static final int material_clock_display_padding = 0x7f070580;
    public static final int material_clock_face_margin_top = 0x7f070581;
    public static final int material_clock_hand_center_dot_radius = 0x7f070582;
    public static final int material_clock_hand_padding = 0x7f070583;
    public static final int material_clock_hand_stroke_width = 0x7f070584;
    public static final int material_clock_number_text_size = 0x7f070585;
    public static final int material_clock_period_toggle_height = 0x7f070586;
    public static final int material_clock_period_toggle_margin_left = 0x7f070587;
    public static final int material_clock_period_toggle_width = 0x7f070588;
    public static final int material_clock_size = 0x7f070589;
    public static final int material_cursor_inset_bottom = 0x7f07058a;
    public static final int material_cursor_inset_top = 0x7f07058b;
    public static final int material_cursor_width = 0x7f07058c;
    public static final int material_emphasis_disabled = 0x7f07058d;
    public static final int material_emphasis_high_type = 0x7f07058e;
    public static final int material_emphasis_medium = 0x7f07058f;
    public static final int material_filled_edittext_font_1_3_padding_bottom = 0x7f070590;
    public static final int material_filled_edittext_font_1_3_padding_top = 0x7f070591;
    public static final int material_filled_edittext_font_2_0_padding_bottom = 0x7f070592;
    public static final int material_filled_edittext_font_2_0_padding_top = 0x7f070593;
    public static final int material_font_1_3_box_collapsed_padding_top = 0x7f070594;
    public static final int material_font_2_0_box_collapsed_padding_top = 0x7f070595;
    public static final int material_helper_text_default_padding_top = 0x7f070596;
    public static final int material_helper_text_font_1_3_padding_horizontal = 0x7f070597;
    public static final int material_helper_text_font_1_3_padding_top = 0x7f070598;
    public static final int material_input_text_to_prefix_suffix_padding = 0x7f070599;
    public static final int material_text_view_test_line_height = 0x7f07059a;
    public static final int material_text_view_test_line_height_override = 0x7f07059b;
    public static final int material_textinput_default_width = 0x7f07059c;
    public static final int material_textinput_max_width = 0x7f07059d;
    public static final int material_textinput_min_width = 0x7f07059e;
    public static final int material_time_picker_minimum_screen_height = 0x7f07059f;
    public static final int material_time_picker_minimum_screen_width = 0x7f0705a0;
    public static final int material_timepicker_dialog_buttons_margin_top = 0x7f0705a1;
    /**
     * This line starts at 0x7f0705cc, while material_timepicker_dialog_buttons_margin_top just
     * above ends at 0x7f0705a1. The numbers 0x5a2 through 0x5cb, which is 0x2a or 42 values,
     * belong to no name here. From this line the values rise by one per line with no hole for a
     * long stretch.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f0705cc;
    public static final int mtrl_alert_dialog_background_inset_end = 0x7f0705cd;
    public static final int mtrl_alert_dialog_background_inset_start = 0x7f0705ce;
    public static final int mtrl_alert_dialog_background_inset_top = 0x7f0705cf;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7f0705d0;
    public static final int mtrl_badge_horizontal_edge_offset = 0x7f0705d1;
    public static final int mtrl_badge_long_text_horizontal_padding = 0x7f0705d2;
    public static final int mtrl_badge_radius = 0x7f0705d3;
    public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f0705d4;
    public static final int mtrl_badge_text_size = 0x7f0705d5;
    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 0x7f0705d6;
    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 0x7f0705d7;
    public static final int mtrl_badge_with_text_radius = 0x7f0705d8;
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0705d9;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f0705da;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0705db;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0705dc;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0705dd;
    public static final int mtrl_bottomappbar_height = 0x7f0705de;
    public static final int mtrl_btn_corner_radius = 0x7f0705df;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f0705e0;
    public static final int mtrl_btn_disabled_elevation = 0x7f0705e1;
    public static final int mtrl_btn_disabled_z = 0x7f0705e2;
    public static final int mtrl_btn_elevation = 0x7f0705e3;
    public static final int mtrl_btn_focused_z = 0x7f0705e4;
    public static final int mtrl_btn_hovered_z = 0x7f0705e5;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f0705e6;
    public static final int mtrl_btn_icon_padding = 0x7f0705e7;
    public static final int mtrl_btn_inset = 0x7f0705e8;
    public static final int mtrl_btn_letter_spacing = 0x7f0705e9;
    public static final int mtrl_btn_max_width = 0x7f0705ea;
    public static final int mtrl_btn_padding_bottom = 0x7f0705eb;
    public static final int mtrl_btn_padding_left = 0x7f0705ec;
    public static final int mtrl_btn_padding_right = 0x7f0705ed;
    public static final int mtrl_btn_padding_top = 0x7f0705ee;
    public static final int mtrl_btn_pressed_z = 0x7f0705ef;
    public static final int mtrl_btn_snackbar_margin_horizontal = 0x7f0705f0;
    public static final int mtrl_btn_stroke_size = 0x7f0705f1;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f0705f2;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f0705f3;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f0705f4;
    public static final int mtrl_btn_text_size = 0x7f0705f5;
    public static final int mtrl_btn_z = 0x7f0705f6;
    public static final int mtrl_calendar_action_confirm_button_min_width = 0x7f0705f7;
    public static final int mtrl_calendar_action_height = 0x7f0705f8;
    public static final int mtrl_calendar_action_padding = 0x7f0705f9;
    public static final int mtrl_calendar_bottom_padding = 0x7f0705fa;
    public static final int mtrl_calendar_content_padding = 0x7f0705fb;
    public static final int mtrl_calendar_day_corner = 0x7f0705fc;
    public static final int mtrl_calendar_day_height = 0x7f0705fd;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7f0705fe;
    public static final int mtrl_calendar_day_today_stroke = 0x7f0705ff;
    /**
     * The low byte rolls over again: 0x7f0705ff on the line above, plus one, gives 0x7f070600
     * here. Comparisons on the whole int are unaffected by the carry.
     */
    public static final int mtrl_calendar_day_vertical_padding = 0x7f070600;
    public static final int mtrl_calendar_day_width = 0x7f070601;
    public static final int mtrl_calendar_days_of_week_height = 0x7f070602;
    public static final int mtrl_calendar_dialog_background_inset = 0x7f070603;
    public static final int mtrl_calendar_header_content_padding = 0x7f070604;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f070605;
    public static final int mtrl_calendar_header_divider_thickness = 0x7f070606;
    public static final int mtrl_calendar_header_height = 0x7f070607;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7f070608;
    public static final int mtrl_calendar_header_selection_line_height = 0x7f070609;
    public static final int mtrl_calendar_header_text_padding = 0x7f07060a;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f07060b;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7f07060c;
    public static final int mtrl_calendar_landscape_header_width = 0x7f07060d;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f07060e;
    public static final int mtrl_calendar_month_horizontal_padding = 0x7f07060f;
    public static final int mtrl_calendar_month_vertical_padding = 0x7f070610;
    public static final int mtrl_calendar_navigation_bottom_padding = 0x7f070611;
    public static final int mtrl_calendar_navigation_height = 0x7f070612;
    public static final int mtrl_calendar_navigation_top_padding = 0x7f070613;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f070614;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f070615;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f070616;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f070617;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f070618;
    public static final int mtrl_calendar_text_input_padding_top = 0x7f070619;
    public static final int mtrl_calendar_title_baseline_to_top = 0x7f07061a;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f07061b;
    public static final int mtrl_calendar_year_corner = 0x7f07061c;
    public static final int mtrl_calendar_year_height = 0x7f07061d;
    public static final int mtrl_calendar_year_horizontal_padding = 0x7f07061e;
    public static final int mtrl_calendar_year_vertical_padding = 0x7f07061f;
    public static final int mtrl_calendar_year_width = 0x7f070620;
    public static final int mtrl_card_checked_icon_margin = 0x7f070621;
    public static final int mtrl_card_checked_icon_size = 0x7f070622;
    public static final int mtrl_card_corner_radius = 0x7f070623;
    public static final int mtrl_card_dragged_z = 0x7f070624;
    public static final int mtrl_card_elevation = 0x7f070625;
    public static final int mtrl_card_spacing = 0x7f070626;
    public static final int mtrl_chip_pressed_translation_z = 0x7f070627;
    public static final int mtrl_chip_text_size = 0x7f070628;
    public static final int mtrl_edittext_rectangle_top_offset = 0x7f070629;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f07062a;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f07062b;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f07062c;
    public static final int mtrl_extended_fab_bottom_padding = 0x7f07062d;
    public static final int mtrl_extended_fab_corner_radius = 0x7f07062e;
    public static final int mtrl_extended_fab_disabled_elevation = 0x7f07062f;
    public static final int mtrl_extended_fab_disabled_translation_z = 0x7f070630;
    public static final int mtrl_extended_fab_elevation = 0x7f070631;
    public static final int mtrl_extended_fab_end_padding = 0x7f070632;
    public static final int mtrl_extended_fab_end_padding_icon = 0x7f070633;
    public static final int mtrl_extended_fab_icon_size = 0x7f070634;
    public static final int mtrl_extended_fab_icon_text_spacing = 0x7f070635;
    public static final int mtrl_extended_fab_min_height = 0x7f070636;
    public static final int mtrl_extended_fab_min_width = 0x7f070637;
    public static final int mtrl_extended_fab_start_padding = 0x7f070638;
    public static final int mtrl_extended_fab_start_padding_icon = 0x7f070639;
    public static final int mtrl_extended_fab_top_padding = 0x7f07063a;
    public static final int mtrl_extended_fab_translation_z_base = 0x7f07063b;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f07063c;
    public static final int mtrl_extended_fab_translation_z_pressed = 0x7f07063d;
    public static final int mtrl_fab_elevation = 0x7f07063e;
    public static final int mtrl_fab_min_touch_target = 0x7f07063f;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f070640;
    public static final int mtrl_fab_translation_z_pressed = 0x7f070641;
    public static final int mtrl_high_ripple_default_alpha = 0x7f070642;
    public static final int mtrl_high_ripple_focused_alpha = 0x7f070643;
    public static final int mtrl_high_ripple_hovered_alpha = 0x7f070644;
    public static final int mtrl_high_ripple_pressed_alpha = 0x7f070645;
    public static final int mtrl_large_touch_target = 0x7f070646;
    public static final int mtrl_low_ripple_default_alpha = 0x7f070647;
    public static final int mtrl_low_ripple_focused_alpha = 0x7f070648;
    public static final int mtrl_low_ripple_hovered_alpha = 0x7f070649;
    public static final int mtrl_low_ripple_pressed_alpha = 0x7f07064a;
    public static final int mtrl_min_touch_target_size = 0x7f07064b;
    public static final int mtrl_navigation_bar_item_default_icon_size = 0x7f07064c;
    public static final int mtrl_navigation_bar_item_default_margin = 0x7f07064d;
    public static final int mtrl_navigation_elevation = 0x7f07064e;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f07064f;
    public static final int mtrl_navigation_item_icon_padding = 0x7f070650;
    public static final int mtrl_navigation_item_icon_size = 0x7f070651;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f070652;
    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f070653;
    public static final int mtrl_navigation_rail_active_text_size = 0x7f070654;
    public static final int mtrl_navigation_rail_compact_width = 0x7f070655;
    public static final int mtrl_navigation_rail_default_width = 0x7f070656;
    public static final int mtrl_navigation_rail_elevation = 0x7f070657;
    public static final int mtrl_navigation_rail_icon_margin = 0x7f070658;
    public static final int mtrl_navigation_rail_icon_size = 0x7f070659;
    public static final int mtrl_navigation_rail_margin = 0x7f07065a;
    public static final int mtrl_navigation_rail_text_bottom_margin = 0x7f07065b;
    public static final int mtrl_navigation_rail_text_size = 0x7f07065c;
    public static final int mtrl_progress_circular_inset = 0x7f07065d;
    public static final int mtrl_progress_circular_inset_extra_small = 0x7f07065e;
    public static final int mtrl_progress_circular_inset_medium = 0x7f07065f;
    public static final int mtrl_progress_circular_inset_small = 0x7f070660;
    public static final int mtrl_progress_circular_radius = 0x7f070661;
    public static final int mtrl_progress_circular_size = 0x7f070662;
    public static final int mtrl_progress_circular_size_extra_small = 0x7f070663;
    public static final int mtrl_progress_circular_size_medium = 0x7f070664;
    public static final int mtrl_progress_circular_size_small = 0x7f070665;
    public static final int mtrl_progress_circular_track_thickness_extra_small = 0x7f070666;
    public static final int mtrl_progress_circular_track_thickness_medium = 0x7f070667;
    public static final int mtrl_progress_circular_track_thickness_small = 0x7f070668;
    public static final int mtrl_progress_indicator_full_rounded_corner_radius = 0x7f070669;
    public static final int mtrl_progress_track_thickness = 0x7f07066a;
    public static final int mtrl_shape_corner_size_large_component = 0x7f07066b;
    public static final int mtrl_shape_corner_size_medium_component = 0x7f07066c;
    public static final int mtrl_shape_corner_size_small_component = 0x7f07066d;
    public static final int mtrl_slider_halo_radius = 0x7f07066e;
    public static final int mtrl_slider_label_padding = 0x7f07066f;
    public static final int mtrl_slider_label_radius = 0x7f070670;
    public static final int mtrl_slider_label_square_side = 0x7f070671;
    public static final int mtrl_slider_thumb_elevation = 0x7f070672;
    public static final int mtrl_slider_thumb_radius = 0x7f070673;
    public static final int mtrl_slider_track_height = 0x7f070674;
    public static final int mtrl_slider_track_side_padding = 0x7f070675;
    public static final int mtrl_slider_track_top = 0x7f070676;
    public static final int mtrl_slider_widget_height = 0x7f070677;
    public static final int mtrl_snackbar_action_text_color_alpha = 0x7f070678;
    public static final int mtrl_snackbar_background_corner_radius = 0x7f070679;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f07067a;
    public static final int mtrl_snackbar_margin = 0x7f07067b;
    public static final int mtrl_snackbar_message_margin_horizontal = 0x7f07067c;
    public static final int mtrl_snackbar_padding_horizontal = 0x7f07067d;
    public static final int mtrl_switch_thumb_elevation = 0x7f07067e;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f07067f;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f070680;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f070681;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f070682;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f070683;
    public static final int mtrl_textinput_counter_margin_start = 0x7f070684;
    public static final int mtrl_textinput_end_icon_margin_start = 0x7f070685;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f070686;
    public static final int mtrl_textinput_start_icon_margin_end = 0x7f070687;
    public static final int mtrl_toolbar_default_height = 0x7f070688;
    public static final int mtrl_tooltip_arrowSize = 0x7f070689;
    public static final int mtrl_tooltip_cornerSize = 0x7f07068a;
    public static final int mtrl_tooltip_minHeight = 0x7f07068b;
    public static final int mtrl_tooltip_minWidth = 0x7f07068c;
    public static final int mtrl_tooltip_padding = 0x7f07068d;
    public static final int mtrl_transition_shared_axis_slide_distance = 0x7f07068e;
    /**
     * new_btn_hight carries on the numbering from the line above without a break: 0x7f07068f is
     * one above mtrl_transition_shared_axis_slide_distance. The unbroken run that began at
     * mtrl_alert_dialog_background_inset_bottom lasts until notification_top_pad_large_text at
     * 0x7f0706a3. That is 216 lines holding the 216 consecutive numbers 0x5cc through 0x6a3. The
     * spelling of this name is part of the identifier, so callers must use it as written.
     */
    public static final int new_btn_hight = 0x7f07068f;
    public static final int new_btn_margin_left = 0x7f070690;
    public static final int new_btn_margin_top = 0x7f070691;
    public static final int new_btn_width = 0x7f070692;
    public static final int new_button_level_radius = 0x7f070693;
    public static final int normal_text_size = 0x7f070694;
    public static final int notification_action_icon_size = 0x7f070695;
    public static final int notification_action_text_size = 0x7f070696;
    public static final int notification_big_circle_margin = 0x7f070697;
    public static final int notification_content_margin_start = 0x7f070698;
    public static final int notification_large_icon_height = 0x7f070699;
    public static final int notification_large_icon_width = 0x7f07069a;
    public static final int notification_main_column_padding_top = 0x7f07069b;
    public static final int notification_media_narrow_margin = 0x7f07069c;
    public static final int notification_right_icon_size = 0x7f07069d;
    public static final int notification_right_side_padding_top = 0x7f07069e;
    public static final int notification_small_icon_background_padding = 0x7f07069f;
    public static final int notification_small_icon_size_as_large = 0x7f0706a0;
    public static final int notification_subtext_size = 0x7f0706a1;
    public static final int notification_top_pad = 0x7f0706a2;
    public static final int notification_top_pad_large_text = 0x7f0706a3;
    /**
     * padding_large at 0x7f0706a5 skips 0x7f0706a4, the only number between it and
     * notification_top_pad_large_text.
     */
    public static final int padding_large = 0x7f0706a5;
    public static final int padding_medium = 0x7f0706a6;
    public static final int padding_small = 0x7f0706a7;
    public static final int padding_timeline = 0x7f0706a8;
    /**
     * photo_crop_stroke_width at 0x7f0706ab follows padding_timeline at 0x7f0706a8, leaving 0x6a9
     * and 0x6aa with no name.
     */
    public static final int photo_crop_stroke_width = 0x7f0706ab;
    public static final int photo_crop_width = 0x7f0706ac;
    public static final int photo_icon_height = 0x7f0706ad;
    public static final int photo_icon_width = 0x7f0706ae;
    public static final int photo_preview_size = 0x7f0706af;
    /**
     * The names sharing the places_autocomplete_ prefix occupy 0x7f0706b0 through 0x7f0706bd. That
     * is fourteen lines and fourteen consecutive numbers. The next field, at 0x7f0706bf, skips
     * 0x6be.
     */
    public static final int places_autocomplete_button_padding = 0x7f0706b0;
    public static final int places_autocomplete_overlay_padding = 0x7f0706b1;
    public static final int places_autocomplete_powered_by_google_height = 0x7f0706b2;
    public static final int places_autocomplete_prediction_height = 0x7f0706b3;
    public static final int places_autocomplete_prediction_primary_text = 0x7f0706b4;
    public static final int places_autocomplete_prediction_secondary_text = 0x7f0706b5;
    public static final int places_autocomplete_progress_horizontal_margin = 0x7f0706b6;
    public static final int places_autocomplete_progress_size = 0x7f0706b7;
    public static final int places_autocomplete_search_bar_button_padding = 0x7f0706b8;
    public static final int places_autocomplete_search_bar_margin = 0x7f0706b9;
    public static final int places_autocomplete_search_bar_padding = 0x7f0706ba;
    public static final int places_autocomplete_search_input_padding = 0x7f0706bb;
    public static final int places_autocomplete_search_input_text = 0x7f0706bc;
    public static final int places_autocomplete_vertical_dropdown = 0x7f0706bd;
    public static final int prescription_content_padding = 0x7f0706bf;
    public static final int prime_online_doctor_img_hight = 0x7f0706c0;
    public static final int prime_online_doctor_img_margin_top = 0x7f0706c1;
    /**
     * profile_clinic_latlng_pic_height at 0x7f0706c3 skips 0x6c2 after
     * prime_online_doctor_img_margin_top at 0x7f0706c1.
     */
    public static final int profile_clinic_latlng_pic_height = 0x7f0706c3;
    public static final int profile_clinic_pic_height = 0x7f0706c4;
    /**
     * progress_bar_media_height at 0x7f0706c9 follows 0x7f0706c4, passing over the four numbers
     * 0x6c5 through 0x6c8. Further on, progress_bar_round_radius at 0x6cc skips 0x6cb, and
     * progress_bar_small_size at 0x6d1 skips 0x6d0.
     */
    public static final int progress_bar_media_height = 0x7f0706c9;
    public static final int progress_bar_media_margin = 0x7f0706ca;
    public static final int progress_bar_round_radius = 0x7f0706cc;
    public static final int progress_bar_size = 0x7f0706cd;
    public static final int progress_bar_size_medium = 0x7f0706ce;
    public static final int progress_bar_size_small = 0x7f0706cf;
    public static final int progress_bar_small_size = 0x7f0706d1;
    /**
     * promo_height at 0x7f0706d3 skips 0x6d2, which lies between it and progress_bar_small_size at
     * 0x7f0706d1.
     */
    public static final int promo_height = 0x7f0706d3;
    public static final int promo_small_height = 0x7f0706d4;
    public static final int promo_small_width = 0x7f0706d5;
    public static final int promo_width = 0x7f0706d6;
    public static final int proof_icon_size = 0x7f0706d7;
    public static final int radio_btn_small = 0x7f0706d8;
    public static final int radio_group_pel_2 = 0x7f0706d9;
    public static final int radio_group_pel_3 = 0x7f0706da;
    public static final int ray_bullet_height = 0x7f0706db;
    /**
     * rectangular_edit_text_height at 0x7f0706de follows ray_bullet_height at 0x7f0706db, so 0x6dc
     * and 0x6dd go undeclared. The digits at the end of the next name are just part of that
     * identifier.
     */
    public static final int rectangular_edit_text_height = 0x7f0706de;
    public static final int rectangular_edit_text_height_44 = 0x7f0706df;
    public static final int rectangular_edit_text_margin = 0x7f0706e0;
    public static final int rectangular_edit_text_width = 0x7f0706e1;
    public static final int recycler_view_grid_divider_height = 0x7f0706e2;
    public static final int recycler_view_grid_item_margin_vertical = 0x7f0706e3;
    /**
     * recycler_view_item_image_view_height at 0x7f0706e5 skips 0x6e4 after
     * recycler_view_grid_item_margin_vertical at 0x7f0706e3.
     */
    public static final int recycler_view_item_image_view_height = 0x7f0706e5;
    public static final int recycler_view_item_image_view_width = 0x7f0706e6;
    public static final int recycler_view_item_label_margin_vertical = 0x7f0706e7;
    public static final int recycler_view_progress_item_view_height = 0x7f0706e8;
    /**
     * small_text_size at 0x7f0706ee follows recycler_view_progress_item_view_height at 0x7f0706e8,
     * passing over the five numbers 0x6e9 through 0x6ed.
     */
    public static final int small_text_size = 0x7f0706ee;
    public static final int splash_logo_top_margin = 0x7f0706ef;
    public static final int splash_logo_width = 0x7f0706f0;
    public static final int splash_message_margin_top = 0x7f0706f1;
    public static final int splash_toolbar_logo_width = 0x7f0706f2;
    /**
     * subtitle_corner_radius at 0x7f0706f5 follows splash_toolbar_logo_width at 0x7f0706f2,
     * skipping 0x6f3 and 0x6f4.
     */
    public static final int subtitle_corner_radius = 0x7f0706f5;
    public static final int subtitle_outline_width = 0x7f0706f6;
    public static final int subtitle_shadow_offset = 0x7f0706f7;
    public static final int subtitle_shadow_radius = 0x7f0706f8;
    public static final int summary_promo_card_text_vertical_padding = 0x7f0706f9;
    public static final int summary_promo_card_vertical_padding = 0x7f0706fa;
    /**
     * This jump is from summary_promo_card_vertical_padding at 0x7f0706fa to 0x7f07072f. The
     * numbers 0x6fb through 0x72e have no name here, which is 0x72e - 0x6fb + 1 = 0x34 or 52
     * values. The run of names with the test_ prefix that follows is made of ordinary constants
     * like the rest, numbered 0x731 through 0x73c.
     */
    public static final int swipe_calendar_view_elevation = 0x7f07072f;
    public static final int tab_elevation = 0x7f070730;
    public static final int test_mtrl_calendar_day_cornerSize = 0x7f070731;
    public static final int test_navigation_bar_active_item_max_width = 0x7f070732;
    public static final int test_navigation_bar_active_item_min_width = 0x7f070733;
    public static final int test_navigation_bar_active_text_size = 0x7f070734;
    public static final int test_navigation_bar_elevation = 0x7f070735;
    public static final int test_navigation_bar_height = 0x7f070736;
    public static final int test_navigation_bar_icon_size = 0x7f070737;
    public static final int test_navigation_bar_item_max_width = 0x7f070738;
    public static final int test_navigation_bar_item_min_width = 0x7f070739;
    public static final int test_navigation_bar_label_padding = 0x7f07073a;
    public static final int test_navigation_bar_shadow_height = 0x7f07073b;
    public static final int test_navigation_bar_text_size = 0x7f07073c;
    public static final int text_checkbox_label_margin = 0x7f07073d;
    public static final int text_display = 0x7f07073e;
    public static final int text_error = 0x7f07073f;
    public static final int text_hint = 0x7f070740;
    public static final int text_inline_margin_default = 0x7f070741;
    public static final int text_input_layout_button_margin_vertical = 0x7f070742;
    public static final int text_input_layout_padding_horizontal = 0x7f070743;
    public static final int text_input_layout_separator_margin_bottom = 0x7f070744;
    public static final int text_label = 0x7f070745;
    public static final int text_line_spacing = 0x7f070746;
    public static final int text_margin_default = 0x7f070747;
    public static final int text_margin_dense = 0x7f070748;
    public static final int text_margin_empty = 0x7f070749;
    public static final int text_margin_header = 0x7f07074a;
    public static final int text_padding_alternate = 0x7f07074b;
    public static final int text_padding_default = 0x7f07074c;
    public static final int text_padding_dense = 0x7f07074d;
    public static final int text_padding_label = 0x7f07074e;
    public static final int text_primary = 0x7f07074f;
    public static final int text_primary_branding = 0x7f070750;
    public static final int text_secondary = 0x7f070751;
    /**
     * text_special at 0x7f070753 skips 0x752, which lies after text_secondary at 0x7f070751.
     */
    public static final int text_special = 0x7f070753;
    public static final int text_tertiary = 0x7f070754;
    public static final int text_tile_height = 0x7f070755;
    public static final int text_tile_height_alternate = 0x7f070756;
    public static final int text_tile_height_dense = 0x7f070757;
    public static final int time_line_item_padding = 0x7f070758;
    public static final int timeline_item_content_left_margin = 0x7f070759;
    /**
     * toolbar_button_bar_internal_padding at 0x7f07075b follows timeline_item_content_left_margin
     * at 0x7f070759, so 0x75a is not declared.
     */
    public static final int toolbar_button_bar_internal_padding = 0x7f07075b;
    public static final int toolbar_text_padding_vertical_dense = 0x7f07075c;
    public static final int tooltip_corner_radius = 0x7f07075d;
    /**
     * tooltip_horizontal_padding at 0x7f07075f skips 0x75e after tooltip_corner_radius at
     * 0x7f07075d. Further down, tooltip_y_offset_non_touch at 0x76c skips 0x76b.
     */
    public static final int tooltip_horizontal_padding = 0x7f07075f;
    public static final int tooltip_margin = 0x7f070760;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f070761;
    public static final int tooltip_precise_anchor_threshold = 0x7f070762;
    public static final int tooltip_round_bg_radius = 0x7f070763;
    public static final int tooltip_side_margin = 0x7f070764;
    public static final int tooltip_text_padding_default = 0x7f070765;
    public static final int tooltip_text_padding_top = 0x7f070766;
    public static final int tooltip_text_size = 0x7f070767;
    public static final int tooltip_text_size_small = 0x7f070768;
    public static final int tooltip_top_margin = 0x7f070769;
    public static final int tooltip_vertical_padding = 0x7f07076a;
    public static final int tooltip_y_offset_non_touch = 0x7f07076c;
    public static final int tooltip_y_offset_touch = 0x7f07076d;
    public static final int touch_raise = 0x7f07076e;
    public static final int txt_size_inapp_button = 0x7f07076f;
    public static final int txt_size_inapp_half_button = 0x7f070770;
    public static final int txt_size_inapp_half_message = 0x7f070771;
    public static final int txt_size_inapp_half_title = 0x7f070772;
    public static final int txt_size_inapp_message = 0x7f070773;
    public static final int txt_size_inapp_title = 0x7f070774;
    /**
     * widget_min_height at 0x7f07077c follows txt_size_inapp_title at 0x7f070774, passing over the
     * seven numbers 0x775 through 0x77b.
     */
    public static final int widget_min_height = 0x7f07077c;
    /**
     * The last names all share one prefix. They run without a hole from 0x7f07077d to 0x7f070799:
     * 29 lines holding 0x799 - 0x77d + 1 = 0x1d, that is 29, consecutive numbers.
     */
    public static final int wootric_anchors_margin_bottom = 0x7f07077d;
    public static final int wootric_anchors_text_size = 0x7f07077e;
    public static final int wootric_btn_padding = 0x7f07077f;
    public static final int wootric_button_height = 0x7f070780;
    public static final int wootric_button_margin = 0x7f070781;
    public static final int wootric_button_padding = 0x7f070782;
    public static final int wootric_button_size = 0x7f070783;
    public static final int wootric_button_text = 0x7f070784;
    public static final int wootric_et_feedback_padding = 0x7f070785;
    public static final int wootric_et_feedback_text_size = 0x7f070786;
    public static final int wootric_not_selected_score_text_size = 0x7f070787;
    public static final int wootric_rating_bar_padding_vertical = 0x7f070788;
    public static final int wootric_rating_notch_margin_horizontal = 0x7f070789;
    public static final int wootric_rating_notch_radius = 0x7f07078a;
    public static final int wootric_rating_track_width = 0x7f07078b;
    public static final int wootric_score_layout_height = 0x7f07078c;
    public static final int wootric_score_layout_padding_horizontal = 0x7f07078d;
    public static final int wootric_selected_score_text_size = 0x7f07078e;
    public static final int wootric_social_drawable_padding = 0x7f07078f;
    public static final int wootric_social_height = 0x7f070790;
    public static final int wootric_social_text_size = 0x7f070791;
    public static final int wootric_social_tv_padding_vertical = 0x7f070792;
    public static final int wootric_survey_layout_body_padding = 0x7f070793;
    public static final int wootric_survey_layout_header_padding = 0x7f070794;
    public static final int wootric_survey_layout_header_text_size = 0x7f070795;
    public static final int wootric_thank_you_action_button_margin = 0x7f070796;
    public static final int wootric_thank_you_layout_padding = 0x7f070797;
    public static final int wootric_tv_thank_you_margin = 0x7f070798;
    /**
     * This is the highest value in the class. With the lowest at 0x7f070001, the values span 1945
     * numbers while 741 fields are declared, so 1204 numbers inside that span have no name here.
     * Any new entry that has to keep the rising order must take a value between its neighbours'
     * values. A value that another field already holds would make switches that list both fail to
     * compile.
     */
    public static final int wootric_tv_thank_you_size = 0x7f070799;

    static {
        // This is the only place list_item_margin_horizontal gets its value. The JVM runs it once,
        // while initializing Dimens. That happens on the first read of that field, but not on
        // reads of the other fields, whose numbers callers already hold. If the value were instead
        // written on the declaration, the field would become a constant variable like the rest.
        // Callers would then copy 0x7f070567 and would need recompiling to see a later edit.
        list_item_margin_horizontal = 0x7f070567;
    }
}

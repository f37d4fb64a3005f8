/*
 * Holds fixed integer resource ids as public constants for code that reads integer values, such as
 * animation durations, through Resources. Each field is an id, not the value itself.
 * getResources().getInteger(AnimTime) returns the configured number, while AnimTime alone is only
 * a lookup key.
 */
package app.common.ui;

/**
 * Simple class to provide ids for integer resources in XML.
 */
public final class AnimationResIds {
    /**
     * Fields with literal initializers are compile-time constants, so javac copies their values
     * into every class that reads them. Editing a number here reaches those classes only once they
     * are recompiled too.
     */
    public static final int AnimTime = 2131427328;
    public static final int abc_config_activityDefaultDur = 2131427329;
    public static final int abc_config_activityShortDur = 2131427330;
    public static final int app_bar_elevation_anim_duration = 2131427331;
    public static final int bottom_sheet_slide_duration = 2131427332;
    public static final int cancel_button_image_alpha = 2131427333;
    public static final int config_tooltipAnimTime = 2131427334;

    public static final int design_snackbar_text_max_lines = 2131427342;
    public static final int design_tab_indicator_anim_duration_ms = 2131427343;
    public static final int hide_password_duration = 2131427345;
    public static final int material_motion_duration_long_1 = 2131427346;
    public static final int material_motion_duration_long_2 = 2131427347;
    public static final int material_motion_duration_medium_1 = 2131427348;
    public static final int material_motion_duration_medium_2 = 2131427349;
    public static final int material_motion_duration_short_1 = 2131427350;
    public static final int material_motion_duration_short_2 = 2131427351;
    public static final int material_motion_path = 2131427352;
    public static final int mtrl_badge_max_character_count = 2131427354;
    public static final int mtrl_btn_anim_delay_ms = 2131427355;
    public static final int mtrl_btn_anim_duration_ms = 2131427356;
    public static final int mtrl_calendar_header_orientation = 2131427357;
    public static final int mtrl_calendar_selection_text_lines = 2131427358;
    public static final int mtrl_calendar_year_selector_span = 2131427359;
    public static final int mtrl_card_anim_delay_ms = 2131427360;
    public static final int mtrl_card_anim_duration_ms = 2131427361;
    public static final int mtrl_chip_anim_duration = 2131427362;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131427363;


    public static final int show_password_duration = 2131427366;
    public static final int status_bar_notification_info_maxnum = 2131427367;

    /**
     * Blank finals assigned in the static block below are not constant expressions. Readers load
     * them at run time, which initializes this class, and they cannot serve as switch case labels.
     */
    public static final int default_min_sweep_angle;
    public static final int default_max_sweep_angle;

    static {
        // The min id is numerically larger than the max id. Id order says nothing about the
        // resolved angles, so compare values only after lookup.
        default_min_sweep_angle = 2131427337;
        default_max_sweep_angle = 2131427336;
    }
}

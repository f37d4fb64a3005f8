/*
 * Holds int constants for plural resource ids, looked up by name elsewhere. Two are blank finals
 * assigned in the static initializer; the rest are assigned inline.
 */
package app.reach.databinding;

/**
 * Resource ids of plurals.
 */
public final class ResourceIds {

    public static final int reach_active;

    public static final int reach_detail_active;

    public static final int reach_active_subscriptions = 2131755064;

    public static final int mtrl_badge_content_description = 2131755051;

    public static final int duration_days = 2131755025;

    public static final int duration_hours = 2131755026;

    public static final int duration_minutes = 2131755028;

    public static final int duration_mins_with_hours = 2131755027;

    public static final int duration_seconds = 2131755029;

    public static final int no_of_days = 2131755054;

    public static final int period_days = 2131755058;
    public static final int period_weeks = 2131755060;
    public static final int period_months = 2131755059;

    static {
        // Java requires each static blank final to be assigned exactly once before class
        // initialization finishes.
        reach_active = 2131755063;
        reach_detail_active = 2131755065;
    }
}

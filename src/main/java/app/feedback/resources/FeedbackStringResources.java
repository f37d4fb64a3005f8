/*
 * Int values for string resources covering durations, periods, counts and a badge description.
 * Most are set inline, so they are compile-time constants that Java copies into calling code. The
 * two set in the static block are not constants and are read from this class at run time.
 */
package app.feedback.resources;

public final class FeedbackStringResources {
    public static final int duration_days = 2131755025;
    public static final int duration_hours = 2131755026;
    public static final int duration_mins_with_hours = 2131755027;
    public static final int duration_minutes = 2131755028;
    public static final int duration_seconds = 2131755029;
    public static final int dorreza_likes;
    public static final int dorreza_views;
    public static final int mtrl_badge_content_description = 2131755051;
    public static final int no_of_days = 2131755054;
    public static final int period_days = 2131755058;
    public static final int period_months = 2131755059;
    public static final int period_weeks = 2131755060;

    static {
        dorreza_likes = 2131755031;
        dorreza_views = 2131755032;
    }
}

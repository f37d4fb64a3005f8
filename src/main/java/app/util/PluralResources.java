package app.util;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class PluralResources {
    public static final int duration_days = R.plurals.duration_days;
    public static final int duration_hours = R.plurals.duration_hours;
    public static final int duration_minutes = R.plurals.duration_minutes;
    public static final int duration_seconds = R.plurals.duration_seconds;
    public static final int period_days = R.plurals.period_days;
    public static final int period_months = R.plurals.period_months;
    public static final int period_weeks = R.plurals.period_weeks;

    private PluralResources() {
    }
}

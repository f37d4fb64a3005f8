package app.resources;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class PluralIds {
    public static final int msg_for_appointment_callerid_months_before = R.plurals.msg_for_appointment_callerid_months_before;
    public static final int msg_for_appointment_callerid_weeks_before = R.plurals.msg_for_appointment_callerid_weeks_before;
    public static final int msg_for_appointment_callerid_years_before = R.plurals.msg_for_appointment_callerid_years_before;

    private PluralIds() {
    }
}

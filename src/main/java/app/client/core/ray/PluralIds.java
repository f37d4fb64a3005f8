package app.client.core.ray;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class PluralIds {
    public static final int in_clinic = R.plurals.in_clinic;
    public static final int upcoming_appointments = R.plurals.upcoming_appointments;
    public static final int upcoming_appointments_with_events = R.plurals.upcoming_appointments_with_events;
    public static final int upcoming_events = R.plurals.upcoming_events;

    private PluralIds() {
    }
}

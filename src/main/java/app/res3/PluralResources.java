package app.res3;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class PluralResources {
    public static final int instant_reminder_notification_pending = R.plurals.instant_reminder_notification_pending;

    private PluralResources() {
    }
}

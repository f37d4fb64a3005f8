/*
 * Fourteen string ids for the clinic screens, each copied from R.string under the same name, so a
 * lookup through this class gets the same text as a lookup through the R id.
 */
package app.mobile.core.clinic;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringResources {
    public static final int add_appt = R.string.add_appt;
    public static final int add_bill = R.string.add_bill;
    public static final int add_file = R.string.add_file;
    public static final int already_renewed = R.string.already_renewed;
    public static final int call = R.string.call;
    public static final int click_here = R.string.click_here;
    public static final int contact_us = R.string.contact_us;
    public static final int edit = R.string.edit;
    public static final int mail = R.string.mail;
    /**
     * This is the same R.string.ok as app.main.base.clinic.StringResources.ok, so either holder
     * yields the same string.
     */
    public static final int ok = R.string.ok;
    public static final int patient_not_synced = R.string.patient_not_synced;
    public static final int prescribe = R.string.prescribe;
    public static final int renewal_pending = R.string.renewal_pending;
    public static final int subscription_not_renewed = R.string.subscription_not_renewed;

    /**
     * Private, so the holder is never instantiated.
     */
    private StringResources() {
    }
}

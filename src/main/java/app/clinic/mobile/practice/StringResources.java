/*
 * Makes a set of the app's string resource ids available to code in this package under their own
 * names, each field copying the matching R.string value. The values are ints, resolved through a
 * Context or Resources, which picks the text for the locale current at that moment. Text read once
 * therefore does not follow a later locale change.
 */
package app.clinic.mobile.practice;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringResources {
    /**
     * Each name must match an R.string entry exactly; a resource that is renamed or removed breaks
     * compilation at its field.
     */
    public static final int add_bill = R.string.add_bill;
    public static final int add_file = R.string.add_file;
    public static final int all_day_label = R.string.all_day_label;
    public static final int call_client = R.string.call_client;
    public static final int call_patient = R.string.call_patient;
    public static final int cancel = R.string.cancel;
    public static final int cancelled = R.string.cancelled;
    public static final int cashless_check_in_failed_dialog_title = R.string.cashless_check_in_failed_dialog_title;
    public static final int check_in = R.string.check_in;
    public static final int check_in_not_allowed_online = R.string.check_in_not_allowed_online;
    public static final int check_out = R.string.check_out;
    public static final int deleting_event = R.string.deleting_event;
    public static final int edit = R.string.edit;
    public static final int engage = R.string.engage;
    public static final int event_delete_success = R.string.event_delete_success;
    public static final int failed_to_delete_event = R.string.failed_to_delete_event;
    public static final int followup = R.string.followup;
    public static final int no_internet = R.string.no_internet;
    public static final int no_show = R.string.no_show;
    public static final int not_editable_message = R.string.not_editable_message;
    /**
     * Even short labels are ids. Passing one to a setText overload that takes an int is what turns
     * it into text.
     */
    public static final int ok = R.string.ok;
    public static final int patient_not_synced = R.string.patient_not_synced;
    public static final int prepaid_unable_to_schedule_message = R.string.prepaid_unable_to_schedule_message;
    public static final int prepaid_unable_to_schedule_title = R.string.prepaid_unable_to_schedule_title;
    public static final int prescribe = R.string.prescribe;
    public static final int schedule = R.string.schedule;
    public static final int visit_reason_not_specified = R.string.visit_reason_not_specified;

    /**
     * Private and empty, so the class only holds constants.
     */
    private StringResources() {
    }
}

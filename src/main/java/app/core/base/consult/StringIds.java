/*
 * Gives string resource ids fixed names in this package. Each field copies the int of the
 * same-named R.string entry, for resource lookups such as getString. The class cannot be
 * instantiated.
 */
package app.core.base.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringIds {
    public static final int button_label_done = R.string.button_label_done;
    public static final int consult_followup_onboarding_manage_description = R.string.consult_followup_onboarding_manage_description;
    public static final int consult_followup_onboarding_manage_enable_ray = R.string.consult_followup_onboarding_manage_enable_ray;
    public static final int consult_followup_online_followup = R.string.consult_followup_online_followup;
    public static final int consult_followup_preference_desc = R.string.consult_followup_preference_desc;
    /**
     * The field name copies the R.string name character for character. Renaming the string
     * resource breaks compilation on this line until the field is renamed too.
     */
    public static final int consult_followup_set_ur_prefernces = R.string.consult_followup_set_ur_prefernces;
    public static final int consult_settings_save_failure = R.string.consult_settings_save_failure;
    public static final int consult_settings_save_progress_message = R.string.consult_settings_save_progress_message;
    public static final int no_internet = R.string.no_internet;

    private StringIds() {
    }
}

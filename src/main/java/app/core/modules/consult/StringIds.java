/*
 * Holds the string resource ids the consult module code uses. Each field equals the R.string id of
 * the same name and can be passed wherever a string resource id is expected.
 */
package app.core.modules.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringIds {
    /**
     * Several names here also appear in app.core.lib.consult.StringIds, such as button_label_yes,
     * no_internet and consult_pop_up_got_it. Both classes point at the same R.string entry, so
     * either one resolves to the same text.
     */
    public static final int button_label_no = R.string.button_label_no;
    public static final int button_label_save = R.string.button_label_save;
    public static final int button_label_yes = R.string.button_label_yes;
    public static final int consult_disable_last_offering_message = R.string.consult_disable_last_offering_message;
    public static final int consult_error_followup_disabled_message = R.string.consult_error_followup_disabled_message;
    public static final int consult_followup_card_home_title = R.string.consult_followup_card_home_title;
    public static final int consult_followup_onboarding_know_more = R.string.consult_followup_onboarding_know_more;
    public static final int consult_followup_online_followup = R.string.consult_followup_online_followup;
    public static final int consult_followup_settings_non_availability_text = R.string.consult_followup_settings_non_availability_text;
    public static final int consult_followup_unavailable_desc = R.string.consult_followup_unavailable_desc;
    public static final int consult_pop_up_got_it = R.string.consult_pop_up_got_it;
    public static final int consult_product_disabled = R.string.consult_product_disabled;
    public static final int consult_product_enabled = R.string.consult_product_enabled;
    public static final int consult_settings_save_failure = R.string.consult_settings_save_failure;
    public static final int consult_settings_save_progress_message = R.string.consult_settings_save_progress_message;
    public static final int no_internet = R.string.no_internet;

    /**
     * The private constructor keeps this a static holder. Code that imports both consult StringIds
     * classes must qualify one of them by package.
     */
    private StringIds() {
    }
}

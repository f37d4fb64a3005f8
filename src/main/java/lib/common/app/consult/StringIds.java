/*
 * Each constant here carries the same value as the R.string entry of the same name, so code in
 * this package can refer to the consult strings by a local name. The class only holds constants
 * and cannot be instantiated.
 */
package lib.common.app.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringIds {
    public static final int consult_followup_card_home_title = R.string.consult_followup_card_home_title;
    public static final int consult_followup_onboarding = R.string.consult_followup_onboarding;
    public static final int consult_onboarding_basic_message = R.string.consult_onboarding_basic_message;
    public static final int consult_onboarding_basic_title = R.string.consult_onboarding_basic_title;
    public static final int consult_onboarding_direct_message = R.string.consult_onboarding_direct_message;
    public static final int consult_onboarding_direct_title = R.string.consult_onboarding_direct_title;
    public static final int consult_onboarding_next_button = R.string.consult_onboarding_next_button;
    public static final int consult_onboarding_start_button = R.string.consult_onboarding_start_button;
    /**
     * These last two lack the consult_ prefix but alias R.string the same way as the rest.
     */
    public static final int no_internet = R.string.no_internet;
    public static final int progress_requesting = R.string.progress_requesting;

    /**
     * Private and empty, so the holder is never created and only its static fields are read.
     */
    private StringIds() {
    }
}

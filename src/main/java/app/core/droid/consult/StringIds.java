/*
 * Gives string resource ids fixed names in this package. Each field copies the int of the
 * same-named R.string entry, for getString-style lookups. The class is never instantiated.
 */
package app.core.droid.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringIds {
    public static final int confirm = R.string.confirm;
    public static final int prime_online_settings_timing_mode_anytime = R.string.prime_online_settings_timing_mode_anytime;
    public static final int prime_online_settings_timing_mode_fixed = R.string.prime_online_settings_timing_mode_fixed;
    /**
     * The enable and disable texts are separate ids for both body and title. Nothing in this class
     * chooses between them; it only supplies the numbers.
     */
    public static final int prime_online_settings_update_body_disable = R.string.prime_online_settings_update_body_disable;
    public static final int prime_online_settings_update_body_enable = R.string.prime_online_settings_update_body_enable;
    public static final int prime_online_settings_update_title_disable = R.string.prime_online_settings_update_title_disable;
    public static final int prime_online_settings_update_title_enable = R.string.prime_online_settings_update_title_enable;
    public static final int progress_saving = R.string.progress_saving;

    private StringIds() {
    }
}

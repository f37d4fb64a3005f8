/*
 * Holds string resource ids for the consult code. Each field equals the R.string id of the same
 * name, so it can go straight into getString, Toast or dialog calls in place of the R reference.
 */
package app.core.lib.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringIds {
    public static final int available_now_message_consult_setting = R.string.available_now_message_consult_setting;
    public static final int button_label_no = R.string.button_label_no;
    public static final int button_label_yes = R.string.button_label_yes;
    public static final int consult_direct = R.string.consult_direct;
    public static final int consult_direct_unavailable_desc = R.string.consult_direct_unavailable_desc;
    public static final int consult_disable_last_offering_message = R.string.consult_disable_last_offering_message;
    public static final int consult_error_all_disabled_message = R.string.consult_error_all_disabled_message;
    public static final int consult_error_direct_disabled_message = R.string.consult_error_direct_disabled_message;
    public static final int consult_pop_up_got_it = R.string.consult_pop_up_got_it;
    public static final int consult_product_disabled = R.string.consult_product_disabled;
    public static final int consult_product_enabled = R.string.consult_product_enabled;
    public static final int consult_setting_get_failure_message = R.string.consult_setting_get_failure_message;
    public static final int no_internet = R.string.no_internet;
    public static final int rs_with_number = R.string.rs_with_number;

    /**
     * The private constructor keeps this a holder of static ids. Classes with the same simple name
     * StringIds exist in other packages, so the import decides which set of names a file sees.
     */
    private StringIds() {
    }
}

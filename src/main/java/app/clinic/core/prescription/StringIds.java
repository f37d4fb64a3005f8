package app.clinic.core.prescription;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class StringIds {
    public static final int add_anyway = R.string.add_anyway;
    public static final int available_substitutes = R.string.available_substitutes;
    public static final int by_manufacturer = R.string.by_manufacturer;
    public static final int test_search_hint = R.string.test_search_hint;
    public static final int warning_generic_product = R.string.warning_generic_product;

    private StringIds() {
    }
}

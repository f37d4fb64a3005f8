package app.core.shared.ray;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class PluralIds {
    public static final int item_template_drug = R.plurals.item_template_drug;
    public static final int item_template_drug_test = R.plurals.item_template_drug_test;
    public static final int item_template_drugs_test = R.plurals.item_template_drugs_test;

    private PluralIds() {
    }
}

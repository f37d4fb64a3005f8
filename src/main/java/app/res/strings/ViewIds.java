package app.res.strings;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    public static final int composition_name = R.id.composition_name;
    public static final int drug_name = R.id.drug_name;
    public static final int image_onboard = R.id.image_onboard;
    public static final int manufacturer_name = R.id.manufacturer_name;
    public static final int medicine_results_recycler_view = R.id.medicine_results_recycler_view;

    private ViewIds() {
    }
}

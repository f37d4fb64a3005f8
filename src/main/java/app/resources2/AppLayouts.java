/*
 * Gives layout ids for the drug, signature, prescription and clinic-address screens and their list
 * items under fixed names, each copying the R.layout entry with the same name.
 */
package app.resources2;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class AppLayouts {
    /**
     * This class shares its simple name with app.resources.AppLayouts, so code that uses both must
     * qualify one of them by package.
     */
    public static final int activity_drug = R.layout.activity_drug;
    public static final int activity_signature = R.layout.activity_signature;
    public static final int fragment_item_list_dialog = R.layout.fragment_item_list_dialog;
    public static final int fragment_prescription = R.layout.fragment_prescription;
    public static final int list_item_clinic_address = R.layout.list_item_clinic_address;
    public static final int list_item_medicine_prescription = R.layout.list_item_medicine_prescription;
    public static final int list_item_prescription_search = R.layout.list_item_prescription_search;
    public static final int list_rx_item_prescription = R.layout.list_rx_item_prescription;

    private AppLayouts() {
    }
}

/*
 * Names the switch view ids used under app.shared.core.ray, each equal to the matching R.id value.
 */
package app.shared.core.ray;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class Ids {
    /**
     * switch_all_record is a separate id from the seven other switch ids below it.
     */
    public static final int switch_all_record = R.id.switch_all_record;
    public static final int switch_bill_invoices = R.id.switch_bill_invoices;
    public static final int switch_clinical_notes = R.id.switch_clinical_notes;
    public static final int switch_files = R.id.switch_files;
    public static final int switch_lab_orders = R.id.switch_lab_orders;
    public static final int switch_prescription = R.id.switch_prescription;
    public static final int switch_treatment_plan = R.id.switch_treatment_plan;
    public static final int switch_vital_signs = R.id.switch_vital_signs;

    /**
     * Private so the class holds constants only and is never instantiated.
     */
    private Ids() {
    }
}

/*
 * Nine view ids for the consult package, each read from R.id under the same name, so renaming an
 * id in a layout also means renaming the R reference here. The private constructor keeps the class
 * a holder of constants only.
 */
package app.main.core.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class ViewIds {
    public static final int card_settlement_item = R.id.card_settlement_item;
    public static final int divider = R.id.divider;
    public static final int settlement_amount_tv = R.id.settlement_amount_tv;
    public static final int settlement_consultation_status_tv = R.id.settlement_consultation_status_tv;
    public static final int settlement_patient_name_tv = R.id.settlement_patient_name_tv;
    public static final int settlement_status_tv = R.id.settlement_status_tv;
    public static final int settlement_transaction_id_tv = R.id.settlement_transaction_id_tv;
    public static final int settlement_user_photo_iv = R.id.settlement_user_photo_iv;
    public static final int tv_header = R.id.tv_header;

    /**
     * No instances are made; every member is static.
     */
    private ViewIds() {
    }
}

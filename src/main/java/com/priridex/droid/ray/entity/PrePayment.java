package com.priridex.droid.ray.entity;

import android.net.Uri;

import com.priridex.droid.common.provider.entity.BaseEntity;

/**
 * The prepayment table of the data provider: advance payments made for appointments.
 */
public class PrePayment extends BaseEntity {

    public static final String PATH = "prepayment";
    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/" + PATH);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.priridex." + PATH;

    public int priridexId;
    public int paymentId;
    public double amountPaid;
    public PaymentSettings paymentSettings = new PaymentSettings();

    /** The columns of the prepayment table that a prepayment from the server fills. */
    public static final class PrePaymentColumns {
        public static final String[] PRE_PAYMENT_COLUMNS_NAMES = {"priridex_id", "payment_id",
                "amount_paid", "cancelled_by_patient_fee"};
    }

    @Override
    public Object get(String column) {
        switch (column) {
            case "priridex_id": return priridexId;
            case "payment_id": return paymentId;
            case "amount_paid": return amountPaid;
            case "cancelled_by_patient_fee": return paymentSettings == null ? null : paymentSettings.cancelledByPatientFee;
            default: return null;
        }
    }

    /** The practice's payment terms that applied to the prepayment. */
    public static class PaymentSettings {
        public double cancelledByPatientFee;
    }
}

package com.priridex.droid.ray.entity;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

/**
 * The prepayment table of the data provider: advance payments made for appointments.
 */
public class PrePayment extends BaseEntity {

    public static final String PATH = "prepayment";
    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/" + PATH);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.priridex." + PATH;

    @SerializedName("id")
    public int priridexId;
    @SerializedName("payment_id")
    public int paymentId;
    @SerializedName("amount_paid")
    public double amountPaid;
    @SerializedName("payment_settings")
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
        @SerializedName("cancelled_by_patient_fee")
        public double cancelledByPatientFee;
    }
}

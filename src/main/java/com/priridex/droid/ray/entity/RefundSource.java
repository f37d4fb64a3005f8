package com.priridex.droid.ray.entity;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

/**
 * One source of a refund: the advance payment an amount was refunded from, as the server sends it
 * with the refund payment; a row of refund_sources.
 */
public class RefundSource extends BaseEntity {

    @SerializedName("refund_payment_id")
    public Integer refund_payment_id;
    @SerializedName("practice_id")
    public Integer practice_id;
    @SerializedName("advance_payment_id")
    public Integer advance_payment_id;
    @SerializedName("amount_refunded")
    public Double amount_refunded;
    @SerializedName("soft_deleted")
    public Boolean soft_deleted;

    public static final class RefundSourceColumns {
        public static final String[] REFUND_SOURCE_COLUMNS_NAMES = {"refund_payment_id", "practice_id",
                "advance_payment_id", "amount_refunded", "soft_deleted"};
    }

    @Override
    public Object get(String column) {
        switch (column) {
            case "refund_payment_id": return refund_payment_id;
            case "practice_id": return practice_id;
            case "advance_payment_id": return advance_payment_id;
            case "amount_refunded": return amount_refunded;
            case "soft_deleted": return soft_deleted;
            default: return null;
        }
    }
}

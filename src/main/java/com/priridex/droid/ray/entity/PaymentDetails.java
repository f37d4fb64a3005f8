package com.priridex.droid.ray.entity;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

/**
 * The part of a payment paid against one invoice line (a row of payment_details).
 */
public class PaymentDetails extends BaseEntity {

    @SerializedName("id")
    public Integer priridex_id = 0;
    public Integer payment_id;
    public Double amount_paid = 0.0;
    public String connected_on = "";
    /** The invoice line paid, as the server sends it back. */
    public InvoiceDetails invoice_detail;
    /** The id of the invoice line paid, as the app sends it. */
    public Integer invoice_detail_id;
    public Boolean soft_deleted = false;

    @Override
    public Object get(String key) {
        switch (key) {
            case PaymentDetailsColumns.PRIRIDEX_ID: return priridex_id;
            case PaymentDetailsColumns.PAYMENT_ID: return payment_id;
            case PaymentDetailsColumns.AMOUNT_PAID: return amount_paid;
            case PaymentDetailsColumns.CONNECTED_ON: return connected_on;
            case PaymentDetailsColumns.INVOICE_DETAIL:
                if (invoice_detail_id != null) {
                    return invoice_detail_id;
                }
                return invoice_detail == null ? null : invoice_detail.priridex_id;
            case PaymentDetailsColumns.SOFT_DELETED: return soft_deleted;
            default: return null;
        }
    }

    public interface PaymentDetailsColumns {
        String PRIRIDEX_ID = "priridex_id";
        String PAYMENT_ID = "payment_id";
        String AMOUNT_PAID = "amount_paid";
        String CONNECTED_ON = "connected_on";
        String INVOICE_DETAIL = "invoice_detail";
        String SOFT_DELETED = "soft_deleted";

        String[] PAYMENT_DETAILS_COLUMNS_NAMES = {PRIRIDEX_ID, PAYMENT_ID, AMOUNT_PAID, CONNECTED_ON, INVOICE_DETAIL,
                SOFT_DELETED};
    }
}

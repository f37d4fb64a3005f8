/*
 * Maps one credit note detail between the server's JSON and the column names of its table. Gson
 * fills the fields by their JSON keys, with "id" landing in priridex_id, and get returns a field's
 * value by column name.
 */
package com.priridex.droid.ray.entity;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

/**
 * An amount of a credit note (a payment) set against one invoice line, as the server sends it
 * with the payment; a row of credit_note_details.
 */
public class CreditNoteDetails extends BaseEntity {

    @SerializedName("id")
    public Integer priridex_id;
    @SerializedName("credit_note_payment_id")
    public Integer credit_note_payment_id;
    @SerializedName("amount_added")
    public Double amount_added;
    @SerializedName("practice_id")
    public Integer practice_id;
    @SerializedName("invoice_detail_id")
    public Integer invoice_detail_id;
    @SerializedName("soft_deleted")
    public Boolean soft_deleted;

    public static final class CreditNoteDetailsColumns {
        /**
         * There are six names here, and each has a matching case in get below, so a column added
         * here needs a case there as well.
         */
        public static final String[] CREDIT_NOTE_DETAILS_COLUMNS_NAMES = {"priridex_id",
                "credit_note_payment_id", "amount_added", "practice_id", "invoice_detail_id", "soft_deleted"};
    }

    @Override
    public Object get(String column) {
        // Any name outside the list, including _id, gives null.
        switch (column) {
            case "priridex_id": return priridex_id;
            case "credit_note_payment_id": return credit_note_payment_id;
            case "amount_added": return amount_added;
            case "practice_id": return practice_id;
            case "invoice_detail_id": return invoice_detail_id;
            case "soft_deleted": return soft_deleted;
            default: return null;
        }
    }
}

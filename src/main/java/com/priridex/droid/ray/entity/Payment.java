/*
 * Carries one payment both as Gson reads it from the server and as get hands it out column by
 * column. Nested lists come with it: details split the payment over invoice lines, while
 * refund_sources and credit_note_details cover refunds and credit notes. get returns most fields
 * as they are but turns details and credit_note_details into JSON strings, so each fits in a
 * single column. refund_sources and the local id have no column.
 */
package com.priridex.droid.ray.entity;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One payment of a patient's record, as the server sends it with the patient; a row of payment.
 * A payment is split over invoice lines by its details; what is left over is its advance amount.
 */
public class Payment extends BaseEntity {

    /** Local row id (_id); Gson skips it. */
    public transient Integer id = 0;
    /**
     * The JSON key id carries the server id.
     */
    @SerializedName("id")
    public Integer priridex_id = 0;
    public Integer practice_id = 0;
    public Integer patient_id = 0;
    public Double amount_paid = 0.0;
    public Boolean refund = false;
    public Boolean cancelled = false;
    /**
     * A primitive, unlike the other numbers, so it defaults to 0.0 and get returns it boxed, never
     * null.
     */
    public double advance_amount;
    public String receipt_number = "";
    public String made_on = "";
    public String vendor_name;
    public Double vendor_fees_percent;
    public String created_at = "";
    public String modified_at = "";
    public Boolean soft_deleted = false;
    public String mode = "";
    public String card_number;
    public String cheque_number;
    public String cheque_bank;
    public List<PaymentDetails> details = new ArrayList<>();
    /** For a refund: the advance payments it was refunded from. */
    public List<RefundSource> refund_sources = new ArrayList<>();
    /** For a credit note: the invoice lines it was set against. */
    public List<CreditNoteDetails> credit_note_details = new ArrayList<>();

    /**
     * A switch on a String compares with equals, so any string equal to a PaymentColumns constant
     * matches; a null key throws NullPointerException.
     */
    @Override
    public Object get(String key) {
        switch (key) {
            case PaymentColumns.PRIRIDEX_ID: return priridex_id;
            case PaymentColumns.PRACTICE_ID: return practice_id;
            case PaymentColumns.PATIENT_ID: return patient_id;
            case PaymentColumns.AMOUNT_PAID: return amount_paid;
            case PaymentColumns.REFUND: return refund;
            case PaymentColumns.CANCELLED: return cancelled;
            case PaymentColumns.ADVANCE_AMOUNT: return advance_amount;
            case PaymentColumns.RECEIPT_NUMBER: return receipt_number;
            case PaymentColumns.MADE_ON: return made_on;
            case PaymentColumns.VENDOR_NAME: return vendor_name;
            case PaymentColumns.VENDOR_FEES_PERCENT: return vendor_fees_percent;
            case PaymentColumns.CREATED_AT: return created_at;
            case PaymentColumns.MODIFIED_AT: return modified_at;
            case PaymentColumns.SOFT_DELETED: return soft_deleted;
            case PaymentColumns.MODE: return mode;
            case PaymentColumns.CARD_NUMBER: return card_number;
            case PaymentColumns.CHEQUE_NUMBER: return cheque_number;
            case PaymentColumns.CHEQUE_BANK: return cheque_bank;
            // Left NULL for a payment against no invoice line: the timeline lists those as credit added.
            case PaymentColumns.DETAILS: return details == null || details.isEmpty() ? null : new com.google.gson.Gson().toJson(details);
            // As with details, an empty list is stored as null, so an empty list and a missing one
            // look the same in the row. Each call builds a new Gson to serialize the list.
            case PaymentColumns.CREDIT_NOTE_DETAILS: return credit_note_details == null || credit_note_details.isEmpty() ? null : new com.google.gson.Gson().toJson(credit_note_details);
            // Any other name, refund_sources included, returns null.
            default: return null;
        }
    }

    /**
     * Column names of the payment table. As interface fields they are compile-time constants,
     * which the case labels in get need.
     */
    public interface PaymentColumns {
        String PRIRIDEX_ID = "priridex_id";
        String PRACTICE_ID = "practice_id";
        String PATIENT_ID = "patient_id";
        String AMOUNT_PAID = "amount_paid";
        String REFUND = "refund";
        String CANCELLED = "cancelled";
        String ADVANCE_AMOUNT = "advance_amount";
        String RECEIPT_NUMBER = "receipt_number";
        String MADE_ON = "made_on";
        String VENDOR_NAME = "vendor_name";
        String VENDOR_FEES_PERCENT = "vendor_fees_percent";
        String CREATED_AT = "created_at";
        String MODIFIED_AT = "modified_at";
        String SOFT_DELETED = "soft_deleted";
        String MODE = "mode";
        String CARD_NUMBER = "card_number";
        String CHEQUE_NUMBER = "cheque_number";
        String CHEQUE_BANK = "cheque_bank";
        String DETAILS = "details";
        String CREDIT_NOTE_DETAILS = "credit_note_details";

        /**
         * The twenty columns get answers for, each with its own case; details and
         * credit_note_details hold JSON text.
         */
        String[] PAYMENT_COLUMNS_NAMES = {PRIRIDEX_ID, PRACTICE_ID, PATIENT_ID, AMOUNT_PAID, REFUND, CANCELLED,
                ADVANCE_AMOUNT, RECEIPT_NUMBER, MADE_ON, VENDOR_NAME, VENDOR_FEES_PERCENT, CREATED_AT, MODIFIED_AT,
                SOFT_DELETED, MODE, CARD_NUMBER, CHEQUE_NUMBER, CHEQUE_BANK, DETAILS, CREDIT_NOTE_DETAILS};
    }
}

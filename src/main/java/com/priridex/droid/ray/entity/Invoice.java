/*
 * Holds one invoice both as JSON and as a table row. Gson reads and writes most fields under their
 * own names; the exceptions are the server's "id", which goes into priridex_id, and
 * has_insured_details, which goes into hasInsuredDetails. get hands back each InvoiceColumns
 * name's field value. The line items in details travel inside the JSON but are not among the
 * columns, and get has no case for them.
 */
package com.priridex.droid.ray.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One invoice of a patient's record, as the server sends it with the patient; a row of invoice.
 */
public class Invoice extends BaseEntity {

    /** Local row id (_id); Gson skips it. */
    public transient Integer id = 0;
    @SerializedName("id")
    public Integer priridex_id = 0;
    public Integer practice_id = 0;
    public Integer patient_id = 0;
    public String generated_on = "";
    public String invoice_number = "";
    public Double total_cost = 0.0;
    public Double total_discount = 0.0;
    public Double total_tax = 0.0;
    public Double total_paid = 0.0;
    public Boolean cancelled = false;
    public Boolean migrated = false;
    public Boolean invoice_level_tax_discount = false;
    public String created_at = "";
    public String modified_at = "";
    public Boolean soft_deleted = false;
    @SerializedName("has_insured_details")
    public Boolean hasInsuredDetails = false;
    /**
     * These are the line items nested in the invoice JSON. They are not a column, so
     * get("details") returns null.
     */
    public List<InvoiceDetails> details = new ArrayList<>();

    @Override
    public Object get(String key) {
        // Each case returns the field named by its constant. For example, get("total_paid")
        // returns total_paid, which is 0.0 on a new invoice, while any name outside
        // INVOICE_COLUMNS_NAMES gives null.
        switch (key) {
            case InvoiceColumns.PRIRIDEX_ID: return priridex_id;
            case InvoiceColumns.PRACTICE_ID: return practice_id;
            case InvoiceColumns.PATIENT_ID: return patient_id;
            case InvoiceColumns.GENERATED_ON: return generated_on;
            case InvoiceColumns.INVOICE_NUMBER: return invoice_number;
            case InvoiceColumns.TOTAL_COST: return total_cost;
            case InvoiceColumns.TOTAL_DISCOUNT: return total_discount;
            case InvoiceColumns.TOTAL_TAX: return total_tax;
            case InvoiceColumns.TOTAL_PAID: return total_paid;
            case InvoiceColumns.CANCELLED: return cancelled;
            case InvoiceColumns.MIGRATED: return migrated;
            case InvoiceColumns.INVOICE_LEVEL_TAX_DISCOUNT: return invoice_level_tax_discount;
            case InvoiceColumns.CREATED_AT: return created_at;
            case InvoiceColumns.MODIFIED_AT: return modified_at;
            case InvoiceColumns.SOFT_DELETED: return soft_deleted;
            case InvoiceColumns.HAS_INSURED_DETAILS: return hasInsuredDetails;
            default: return null;
        }
    }

    /** The invoice as the JSON the server takes (the invoice screens send it as the request body). */
    @Override
    public String toString() {
        // A new Gson with default settings leaves out the transient id and any null field. It
        // nests details together with each line's taxes, doctor and treatment.
        return new Gson().toJson(this);
    }

    public interface InvoiceColumns {
        String PRIRIDEX_ID = "priridex_id";
        String PRACTICE_ID = "practice_id";
        String PATIENT_ID = "patient_id";
        String GENERATED_ON = "generated_on";
        String INVOICE_NUMBER = "invoice_number";
        String TOTAL_COST = "total_cost";
        String TOTAL_DISCOUNT = "total_discount";
        String TOTAL_TAX = "total_tax";
        String TOTAL_PAID = "total_paid";
        String CANCELLED = "cancelled";
        String MIGRATED = "migrated";
        String INVOICE_LEVEL_TAX_DISCOUNT = "invoice_level_tax_discount";
        String CREATED_AT = "created_at";
        String MODIFIED_AT = "modified_at";
        String SOFT_DELETED = "soft_deleted";
        String HAS_INSURED_DETAILS = "has_insured_details";

        /**
         * There are sixteen names, one per case of get. A column added here needs both a matching
         * case there and a field for it to read.
         */
        String[] INVOICE_COLUMNS_NAMES = {PRIRIDEX_ID, PRACTICE_ID, PATIENT_ID, GENERATED_ON, INVOICE_NUMBER, TOTAL_COST,
                TOTAL_DISCOUNT, TOTAL_TAX, TOTAL_PAID, CANCELLED, MIGRATED, INVOICE_LEVEL_TAX_DISCOUNT, CREATED_AT,
                MODIFIED_AT, SOFT_DELETED, HAS_INSURED_DETAILS};
    }
}

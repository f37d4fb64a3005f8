/*
 * Carries one invoice line between the server's JSON and the invoice_details table. Gson fills the
 * fields from the line's JSON, including the nested taxes, doctor and treatment objects, and get
 * turns them into column values by InvoiceDetailsColumns name. Only doctor_id is derived rather
 * than read straight from a field, and taxes and treatment have no column here.
 */
package com.priridex.droid.ray.entity;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of an invoice (a row of invoice_details): unit cost, quantity, discount, its taxes and
 * the treatment it bills.
 */
public class InvoiceDetails extends BaseEntity {

    @SerializedName("id")
    public Integer priridex_id = 0;
    public Integer invoice_id = 0;
    public Double unit_cost = 0.0;
    public Integer quantity = 0;
    public Double discount = 0.0;
    public String discount_type = "";
    public String label = "";
    /**
     * These are the taxes of this line; they are not a column, and get has no case for them.
     */
    public List<InvoiceDetailsTax> taxes = new ArrayList<>();
    public Double total_cost = 0.0;
    public Double total_discount = 0.0;
    public Double total_tax = 0.0;
    public Double total_paid = 0.0;
    /**
     * This is the whole doctor object from the JSON; only its id reaches the table, as doctor_id.
     */
    public Doctor doctor;
    public String type = "";
    public Integer treatment_id = 0;
    public Boolean soft_deleted = false;
    public Treatments.Treatment treatment;
    /**
     * Read and written under the JSON key retail_item_destock_id, and defaults to 0 when the key
     * is absent.
     */
    @SerializedName("retail_item_destock_id")
    public Integer retailItemDestockId = 0;

    @Override
    public Object get(String key) {
        // Each constant returns its field, so for a line with unit_cost 250.0 and quantity 2,
        // get("unit_cost") is 250.0 and get("quantity") is 2. Names outside the array give null.
        switch (key) {
            case InvoiceDetailsColumns.PRIRIDEX_ID: return priridex_id;
            case InvoiceDetailsColumns.INVOICE_ID: return invoice_id;
            case InvoiceDetailsColumns.UNIT_COST: return unit_cost;
            case InvoiceDetailsColumns.QUANTITY: return quantity;
            case InvoiceDetailsColumns.DISCOUNT: return discount;
            case InvoiceDetailsColumns.DISCOUNT_TYPE: return discount_type;
            case InvoiceDetailsColumns.LABEL: return label;
            case InvoiceDetailsColumns.TOTAL_COST: return total_cost;
            case InvoiceDetailsColumns.TOTAL_DISCOUNT: return total_discount;
            case InvoiceDetailsColumns.TOTAL_TAX: return total_tax;
            case InvoiceDetailsColumns.TOTAL_PAID: return total_paid;
            // A line with no doctor gives a null doctor_id. A doctor whose JSON lacked "id" gives
            // 0, which is the default of Doctor.priridexId.
            case InvoiceDetailsColumns.DOCTOR_ID: return doctor == null ? null : doctor.priridexId;
            case InvoiceDetailsColumns.TYPE: return type;
            case InvoiceDetailsColumns.TREATMENT_ID: return treatment_id;
            case InvoiceDetailsColumns.SOFT_DELETED: return soft_deleted;
            case InvoiceDetailsColumns.RETAIL_ITEM_DESTOCK_ID: return retailItemDestockId;
            default: return null;
        }
    }

    public interface InvoiceDetailsColumns {
        String PRIRIDEX_ID = "priridex_id";
        String INVOICE_ID = "invoice_id";
        String UNIT_COST = "unit_cost";
        String QUANTITY = "quantity";
        String DISCOUNT = "discount";
        String DISCOUNT_TYPE = "discount_type";
        String LABEL = "label";
        String TOTAL_COST = "total_cost";
        String TOTAL_DISCOUNT = "total_discount";
        String TOTAL_TAX = "total_tax";
        String TOTAL_PAID = "total_paid";
        String DOCTOR_ID = "doctor_id";
        String TYPE = "type";
        String TREATMENT_ID = "treatment_id";
        String SOFT_DELETED = "soft_deleted";
        String RETAIL_ITEM_DESTOCK_ID = "retail_item_destock_id";

        /**
         * There are sixteen names, matched one to one by the cases of get and listed in the same
         * order.
         */
        String[] INVOICE_DETAILS_COLUMNS_NAMES = {PRIRIDEX_ID, INVOICE_ID, UNIT_COST, QUANTITY, DISCOUNT, DISCOUNT_TYPE,
                LABEL, TOTAL_COST, TOTAL_DISCOUNT, TOTAL_TAX, TOTAL_PAID, DOCTOR_ID, TYPE, TREATMENT_ID, SOFT_DELETED,
                RETAIL_ITEM_DESTOCK_ID};
    }
}

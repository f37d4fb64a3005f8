/*
 * Moves one tax of an invoice line between the server's JSON and its table. Gson fills the fields,
 * skipping the transient local id, and get returns them by column name.
 */
package com.priridex.droid.ray.entity;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

/**
 * One tax of an invoice line (a row of invoice_details_tax): its name and percentage.
 */
public class InvoiceDetailsTax extends BaseEntity {

    /** Local row id (_id); Gson skips it. */
    public transient Integer id = 0;
    @SerializedName("id")
    public Integer priridex_id = 0;
    public Integer invoice_detail_id;
    public String name;
    public Boolean soft_deleted = false;
    public Double tax_percent;

    @Override
    public Object get(String key) {
        switch (key) {
            case InvoiceDetailsTaxColumns.PRIRIDEX_ID: return priridex_id;
            case InvoiceDetailsTaxColumns.INVOICE_DETAIL_ID: return invoice_detail_id;
            case InvoiceDetailsTaxColumns.NAME: return name;
            // Gson sets soft_deleted to null when the JSON holds an explicit null, overriding the
            // false default. This case writes false instead, so the column never receives null
            // from here.
            case InvoiceDetailsTaxColumns.SOFT_DELETED: return soft_deleted == null ? Boolean.FALSE : soft_deleted;
            case InvoiceDetailsTaxColumns.TAX_PERCENT: return tax_percent;
            default: return null;
        }
    }

    public interface InvoiceDetailsTaxColumns {
        String PRIRIDEX_ID = "priridex_id";
        String INVOICE_DETAIL_ID = "invoice_detail_id";
        String NAME = "name";
        String SOFT_DELETED = "soft_deleted";
        String TAX_PERCENT = "tax_percent";

        String[] INVOICE_DETAILS_TAX_COLUMN_NAMES = {PRIRIDEX_ID, INVOICE_DETAIL_ID, NAME, SOFT_DELETED, TAX_PERCENT};
    }
}

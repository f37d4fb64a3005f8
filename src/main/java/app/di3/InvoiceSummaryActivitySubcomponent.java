package app.di3;

import com.priridex.droid.ray.invoices.InvoiceSummaryActivity;

/**
 * The Builder takes the same type argument, InvoiceSummaryActivity, as the outer interface.
 */
public interface InvoiceSummaryActivitySubcomponent extends h.c.b<InvoiceSummaryActivity> {

    public interface Builder extends h.c.b.a<InvoiceSummaryActivity> {
    }
}

package app.di3;

import com.priridex.droid.ray.invoices.InvoiceDetailActivity;

/**
 * The Builder takes the same type argument, InvoiceDetailActivity, as the outer interface.
 */
public interface InvoiceDetailActivitySubcomponent extends h.c.b<InvoiceDetailActivity> {
    public interface Builder extends h.c.b.a<InvoiceDetailActivity> {
    }
}

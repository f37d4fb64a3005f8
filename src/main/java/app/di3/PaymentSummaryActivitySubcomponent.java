package app.di3;

import com.priridex.droid.ray.invoices.PaymentSummaryActivity;

/**
 * The Builder takes the same type argument, PaymentSummaryActivity, as the outer interface.
 */
public interface PaymentSummaryActivitySubcomponent extends h.c.b<PaymentSummaryActivity> {
    public interface Builder extends h.c.b.a<PaymentSummaryActivity> {
    }
}

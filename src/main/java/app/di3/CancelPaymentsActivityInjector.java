package app.di3;

import com.priridex.droid.ray.invoices.CancelPaymentsActivity;

import h.c.b;

/**
 * Ties b to CancelPaymentsActivity; Factory is the matching b.a for it.
 */
public interface CancelPaymentsActivityInjector extends b<CancelPaymentsActivity>{
    interface Factory extends b.a<CancelPaymentsActivity> {}
}

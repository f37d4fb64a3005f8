/*
 * Dagger-Android injector for PaymentSummaryActivity; the nested Builder is the factory that
 * creates it.
 */
package app.di3;

import com.priridex.droid.ray.invoices.PaymentSummaryActivity;

import dagger.android.AndroidInjector;

public interface PaymentSummaryActivitySubcomponent extends AndroidInjector<PaymentSummaryActivity> {
    public interface Builder extends AndroidInjector.Factory<PaymentSummaryActivity> {
    }
}

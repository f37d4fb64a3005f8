/*
 * Dagger-Android injector for InvoiceSummaryActivity; the nested Builder is the factory that
 * creates it.
 */
package app.di3;

import com.priridex.droid.ray.invoices.InvoiceSummaryActivity;

import dagger.android.AndroidInjector;

public interface InvoiceSummaryActivitySubcomponent extends AndroidInjector<InvoiceSummaryActivity> {

    public interface Builder extends AndroidInjector.Factory<InvoiceSummaryActivity> {
    }
}

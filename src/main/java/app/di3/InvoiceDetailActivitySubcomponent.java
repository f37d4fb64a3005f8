/*
 * Dagger-Android injector for InvoiceDetailActivity; the nested Builder is the factory that
 * creates it.
 */
package app.di3;

import com.priridex.droid.ray.invoices.InvoiceDetailActivity;

import dagger.android.AndroidInjector;

public interface InvoiceDetailActivitySubcomponent extends AndroidInjector<InvoiceDetailActivity> {
    public interface Builder extends AndroidInjector.Factory<InvoiceDetailActivity> {
    }
}

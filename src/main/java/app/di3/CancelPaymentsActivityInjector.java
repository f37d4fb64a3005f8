package app.di3;

import com.priridex.droid.ray.invoices.CancelPaymentsActivity;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to CancelPaymentsActivity; Factory is the matching AndroidInjector.Factory for it.
 */
public interface CancelPaymentsActivityInjector extends AndroidInjector<CancelPaymentsActivity>{
    interface Factory extends AndroidInjector.Factory<CancelPaymentsActivity> {}
}

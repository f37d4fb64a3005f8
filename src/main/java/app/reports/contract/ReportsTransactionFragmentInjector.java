/*
 * Dagger Android injector for ReportsTransactionFragment, with a nested Factory that creates an
 * injector per fragment instance.
 */
package app.reports.contract;

import com.priridex.droid.reports.view.ReportsTransactionFragment;

import dagger.android.AndroidInjector;

public interface ReportsTransactionFragmentInjector extends AndroidInjector<ReportsTransactionFragment> {
    interface Factory extends AndroidInjector.Factory<ReportsTransactionFragment> {}
}

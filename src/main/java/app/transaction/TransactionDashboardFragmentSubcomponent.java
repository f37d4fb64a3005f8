/*
 * Dagger Android injector for TransactionDashboardFragment, whose nested Factory creates one
 * injector for each fragment instance.
 */
package app.transaction;

import com.priridex.droid.transactions.view.dashboard.TransactionDashboardFragment;

import dagger.android.AndroidInjector;

public interface TransactionDashboardFragmentSubcomponent extends AndroidInjector<TransactionDashboardFragment> {

    interface Factory extends AndroidInjector.Factory<TransactionDashboardFragment> {}
}

/*
 * Dagger Android injector for TransactionDashboardActivity, whose nested Factory creates one
 * injector for each activity instance.
 */
package app.transaction;

import com.priridex.droid.transactions.view.dashboard.TransactionDashboardActivity;

import dagger.android.AndroidInjector;

public interface TransactionDashboardSubcomponent extends AndroidInjector<TransactionDashboardActivity> {

    interface Factory extends AndroidInjector.Factory<TransactionDashboardActivity> {}
}

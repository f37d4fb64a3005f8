/*
 * Dagger Android injector for AddBudgetActivity, whose nested Factory builds one per activity
 * instance.
 */
package app.transaction;

import com.priridex.droid.transactions.view.dashboard.AddBudgetActivity;

import dagger.android.AndroidInjector;

public interface AddBudgetSubcomponent extends AndroidInjector<AddBudgetActivity> {

    interface Factory extends AndroidInjector.Factory<AddBudgetActivity> {}
}

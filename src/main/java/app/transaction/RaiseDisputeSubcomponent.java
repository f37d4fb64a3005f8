/*
 * Dagger Android injector for RaiseDisputeActivity, whose nested Factory builds one per activity
 * instance.
 */
package app.transaction;

import com.priridex.droid.transactions.view.dispute.RaiseDisputeActivity;

import dagger.android.AndroidInjector;

public interface RaiseDisputeSubcomponent extends AndroidInjector<RaiseDisputeActivity> {

    interface Factory extends AndroidInjector.Factory<RaiseDisputeActivity> {}
}

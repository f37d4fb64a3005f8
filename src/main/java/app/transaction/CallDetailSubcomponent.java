/*
 * Dagger Android injector for CallDetailActivity, whose nested Factory builds one per activity
 * instance.
 */
package app.transaction;

import com.priridex.droid.transactions.view.details.CallDetailActivity;

import dagger.android.AndroidInjector;

public interface CallDetailSubcomponent extends AndroidInjector<CallDetailActivity> {

    interface Factory extends AndroidInjector.Factory<CallDetailActivity> {}
}

/*
 * Dagger Android injector for FilterActivity, whose nested Factory builds one per activity
 * instance.
 */
package app.transaction;

import com.priridex.droid.transactions.view.filters.FilterActivity;

import dagger.android.AndroidInjector;

public interface FilterSubcomponent extends AndroidInjector<FilterActivity> {

    interface Factory extends AndroidInjector.Factory<FilterActivity> {}
}

/*
 * Dagger Android injector for FilterCityFragment, whose nested Factory builds one per fragment
 * instance.
 */
package app.transaction;

import com.priridex.droid.transactions.view.filters.FilterCityFragment;

import dagger.android.AndroidInjector;

public interface FilterCityFragmentSubcomponent extends AndroidInjector<FilterCityFragment> {

    interface Factory extends AndroidInjector.Factory<FilterCityFragment> {}
}

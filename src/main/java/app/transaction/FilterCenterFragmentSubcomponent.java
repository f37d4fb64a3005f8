/*
 * Dagger Android injector for FilterCenterFragment, whose nested Factory builds one per fragment
 * instance.
 */
package app.transaction;

import com.priridex.droid.transactions.view.filters.FilterCenterFragment;

import dagger.android.AndroidInjector;

public interface FilterCenterFragmentSubcomponent extends AndroidInjector<FilterCenterFragment> {

    interface Factory extends AndroidInjector.Factory<FilterCenterFragment> {}
}

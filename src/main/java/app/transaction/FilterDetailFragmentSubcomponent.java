/*
 * Dagger Android injector for FilterDetailFragment, whose nested Factory builds one per fragment
 * instance.
 */
package app.transaction;

import com.priridex.droid.transactions.view.filters.FilterDetailFragment;

import dagger.android.AndroidInjector;

public interface FilterDetailFragmentSubcomponent extends AndroidInjector<FilterDetailFragment> {

    interface Factory extends AndroidInjector.Factory<FilterDetailFragment> {}
}

/*
 * Dagger Android injector for FilterStatusFragment, whose nested Factory builds one per fragment
 * instance.
 */
package app.transaction;

import com.priridex.droid.transactions.view.filters.FilterStatusFragment;

import dagger.android.AndroidInjector;

public interface FilterStatusFragmentSubcomponent extends AndroidInjector<FilterStatusFragment> {

    interface Factory extends AndroidInjector.Factory<FilterStatusFragment> {}
}

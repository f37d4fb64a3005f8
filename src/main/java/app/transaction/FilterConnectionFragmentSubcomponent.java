/*
 * Dagger Android injector for FilterConnectionFragment, whose nested Factory builds one for each
 * fragment instance.
 */
package app.transaction;

import com.priridex.droid.transactions.view.filters.FilterConnectionFragment;

import dagger.android.AndroidInjector;

public interface FilterConnectionFragmentSubcomponent extends AndroidInjector<FilterConnectionFragment> {

    interface Factory extends AndroidInjector.Factory<FilterConnectionFragment> {}
}

package app.filters.injection;

import com.priridex.droid.transactions.view.filters.BaseFilterFragment;

import e.q.j0;

import h.b;

/**
 * Members injector implementation to inject dependencies in {@link BaseFilterFragment}
 */

public final class BaseFilterFragmentInjector implements b<BaseFilterFragment> {

    /**
     * Writes the public field directly, and a later call replaces the earlier factory.
     */
    public static void injectViewModelFactory(
            BaseFilterFragment instance,
            j0.b viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

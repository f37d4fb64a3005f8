package app.filters.injection;

import com.priridex.droid.transactions.view.filters.FilterDetailFragment;

import e.q.j0;

import h.b;

/**
 * Members injector implementation to inject dependencies in {@link FilterDetailFragment}
 */

public final class FilterDetailFragmentInjector implements b<FilterDetailFragment> {

    /**
     * Writes directly to a public field in another package. A null instance throws
     * NullPointerException.
     */
    public static void injectViewModelFactory(
            FilterDetailFragment instance,
            j0.b viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

/*
 * Sets the viewModelFactory field of a filter detail fragment, taking the value from the stored
 * provider in injectMembers or from the caller when the static setter is used directly.
 */
package app.filters.injection;

import com.priridex.droid.transactions.view.filters.FilterDetailFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector implementation to inject dependencies in {@link FilterDetailFragment}
 */

public final class FilterDetailFragmentInjector implements MembersInjector<FilterDetailFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public FilterDetailFragmentInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(FilterDetailFragment instance) {
        // A value is requested from the provider on each injection, so a reused injector can hand
        // different fragments different factories when the provider is unscoped.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(
            FilterDetailFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

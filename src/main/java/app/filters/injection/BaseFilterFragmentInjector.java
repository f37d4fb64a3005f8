/*
 * Sets the viewModelFactory field of a filter fragment, either from the stored provider through
 * injectMembers or directly through the static setter when the caller already has a factory.
 */
package app.filters.injection;

import com.priridex.droid.transactions.view.filters.BaseFilterFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector implementation to inject dependencies in {@link BaseFilterFragment}
 */

public final class BaseFilterFragmentInjector implements MembersInjector<BaseFilterFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public BaseFilterFragmentInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(BaseFilterFragment instance) {
        // Because the parameter type is the base fragment class, this same injector and setter
        // also serve any subclass of BaseFilterFragment.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(
            BaseFilterFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

/*
 * Fills two fields of a filter activity: a DispatchingAndroidInjector, stored as fragmentInjector,
 * and a view-model factory. injectMembers sets the fragment injector first and the factory second.
 * Each field also has a static setter that takes a ready value and writes the field directly.
 */
package app.filters.injection;

import com.priridex.droid.transactions.view.filters.FilterActivity;

import dagger.android.DispatchingAndroidInjector;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector implementation to inject dependencies in {@link FilterActivity}
 */

public final class FilterActivityInjector implements MembersInjector<FilterActivity> {
    /**
     * Holds the dispatching injector that dagger.android uses to hand injection on to objects such
     * as the fragments this activity hosts.
     */
    private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public FilterActivityInjector(Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(FilterActivity instance) {
        // The dispatching injector is fetched and stored before the factory, the reverse of the
        // order in which the setters are declared below.
        injectFragmentInjector(instance, fragmentInjectorProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(
            FilterActivity instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectFragmentInjector(
            FilterActivity instance,
            DispatchingAndroidInjector<Object> androidFragmentInjector) {
        instance.fragmentInjector = androidFragmentInjector;
    }
}

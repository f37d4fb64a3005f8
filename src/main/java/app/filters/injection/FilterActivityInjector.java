package app.filters.injection;

import com.priridex.droid.transactions.view.filters.FilterActivity;

import dagger.android.DispatchingAndroidInjector;

import e.q.j0;

import h.b;

/**
 * Members injector implementation to inject dependencies in {@link FilterActivity}
 */

public final class FilterActivityInjector implements b<FilterActivity> {

    public static void injectViewModelFactory(
            FilterActivity instance,
            j0.b viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Stores the DispatchingAndroidInjector reference itself in fragmentInjector, so the same
     * object is shared between the caller and the activity.
     */
    public static void injectFragmentInjector(
            FilterActivity instance,
            DispatchingAndroidInjector<Object> androidFragmentInjector) {
        instance.fragmentInjector = androidFragmentInjector;
    }
}

/*
 * Injects PrimeOnlineSettingsActivity with two members: a DispatchingAndroidInjector held as its
 * fragment injector, and a MapViewModelFactory. injectMembers resolves each from its own provider
 * and assigns them through the two static helpers.
 */
package app.consult.settings.prime.injection;

import com.priridex.droid.consult.settings.prime.PrimeOnlineSettingsActivity;

import app.viewmodel.factory.MapViewModelFactory;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrimeOnlineSettingsActivityInjector implements MembersInjector<PrimeOnlineSettingsActivity> {
    private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

    private final Provider<MapViewModelFactory> viewModelFactoryProvider;

    public PrimeOnlineSettingsActivityInjector(Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider,
            Provider<MapViewModelFactory> viewModelFactoryProvider) {
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static PrimeOnlineSettingsActivityInjector create(Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider,
            Provider<MapViewModelFactory> viewModelFactoryProvider) {
        return new PrimeOnlineSettingsActivityInjector(fragmentInjectorProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(PrimeOnlineSettingsActivity instance) {
        // Each field comes from a separate provider call. Neither helper reads the other field, so
        // the two assignments have no required order.
        injectFragmentInjector(instance, fragmentInjectorProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectFragmentInjector(PrimeOnlineSettingsActivity instance, DispatchingAndroidInjector<Object> fragmentInjector) {
        // fragmentInjector and viewModelFactory are written from another package, so both must
        // remain public fields on the activity.
        instance.fragmentInjector = fragmentInjector;
    }

    /**
     * Can be called with a ready factory, bypassing the provider.
     */
    public static void injectViewModelFactory(PrimeOnlineSettingsActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

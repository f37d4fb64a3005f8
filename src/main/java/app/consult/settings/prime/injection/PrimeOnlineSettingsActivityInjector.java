package app.consult.settings.prime.injection;

import com.priridex.droid.consult.settings.prime.PrimeOnlineSettingsActivity;

import app.viewmodel.factory.MapViewModelFactory;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

/**
 * Both methods write activity fields directly, so fragmentInjector and viewModelFactory must stay
 * non-private and keep these names.
 */
public final class PrimeOnlineSettingsActivityInjector implements MembersInjector<PrimeOnlineSettingsActivity> {
    public static void injectFragmentInjector(PrimeOnlineSettingsActivity instance, DispatchingAndroidInjector<Object> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }

    public static void injectViewModelFactory(PrimeOnlineSettingsActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}

/*
 * Injects a MapViewModelFactory into PracticeSettingUpdateFragment. injectMembers draws one from
 * the provider on every call and assigns it through injectViewModelFactory.
 */
package app.consult.settings.prime.injection;

import com.priridex.droid.consult.settings.prime.PracticeSettingUpdateFragment;

import app.viewmodel.factory.MapViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PracticeSettingUpdateFragmentInjector implements MembersInjector<PracticeSettingUpdateFragment> {
    private final Provider<MapViewModelFactory> viewModelFactoryProvider;

    public PracticeSettingUpdateFragmentInjector(Provider<MapViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static PracticeSettingUpdateFragmentInjector create(Provider<MapViewModelFactory> viewModelFactoryProvider) {
        return new PracticeSettingUpdateFragmentInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(PracticeSettingUpdateFragment instance) {
        // There is one get() per fragment injected; whether fragments share a factory depends on
        // the provider's scope.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(PracticeSettingUpdateFragment instance, MapViewModelFactory viewModelFactory) {
        // viewModelFactory is set from another package, so the fragment must keep it as a public
        // field under this name.
        instance.viewModelFactory = viewModelFactory;
    }
}

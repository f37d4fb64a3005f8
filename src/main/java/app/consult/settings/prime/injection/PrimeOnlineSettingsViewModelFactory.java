/*
 * Dagger factory that builds a PrimeOnlineSettingsViewModel from a PrimeOnlineRepository provider;
 * get() resolves the repository and delegates to newInstance.
 */
package app.consult.settings.prime.injection;

import com.priridex.droid.consult.settings.prime.PrimeOnlineSettingsViewModel;
import com.priridex.droid.consult.settings.prime.data.PrimeOnlineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrimeOnlineSettingsViewModelFactory implements Factory<PrimeOnlineSettingsViewModel> {
    public final Provider<PrimeOnlineRepository> repositoryProvider;

    public PrimeOnlineSettingsViewModelFactory(Provider<PrimeOnlineRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public PrimeOnlineSettingsViewModel get() {
        // Each get() creates a new view model, while the repository it receives depends on that
        // provider's scope.
        return newInstance(this.repositoryProvider.get());
    }

    public static PrimeOnlineSettingsViewModelFactory create(Provider<PrimeOnlineRepository> repositoryProvider) {
        return new PrimeOnlineSettingsViewModelFactory(repositoryProvider);
    }

    /**
     * Builds the view model directly from a ready repository, without going through a provider.
     */
    public static PrimeOnlineSettingsViewModel newInstance(PrimeOnlineRepository repository) {
        return new PrimeOnlineSettingsViewModel(repository);
    }
}

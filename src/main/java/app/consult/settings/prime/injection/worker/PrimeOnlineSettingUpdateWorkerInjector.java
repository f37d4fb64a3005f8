/*
 * Injects a PrimeOnlineRepository into PrimeOnlineSettingUpdateWorker. injectMembers pulls one
 * from the provider per call and assigns it with injectRepository.
 */
package app.consult.settings.prime.injection.worker;

import com.priridex.droid.consult.settings.prime.data.PrimeOnlineRepository;
import com.priridex.droid.consult.settings.prime.worker.PrimeOnlineSettingUpdateWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrimeOnlineSettingUpdateWorkerInjector implements MembersInjector<PrimeOnlineSettingUpdateWorker> {
    private final Provider<PrimeOnlineRepository> repositoryProvider;

    public PrimeOnlineSettingUpdateWorkerInjector(Provider<PrimeOnlineRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static PrimeOnlineSettingUpdateWorkerInjector create(Provider<PrimeOnlineRepository> repositoryProvider) {
        return new PrimeOnlineSettingUpdateWorkerInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(PrimeOnlineSettingUpdateWorker instance) {
        // There is one provider get() per worker instance; whether workers share a repository
        // depends on the provider's scope.
        injectRepository(instance, repositoryProvider.get());
    }

    public static void injectRepository(PrimeOnlineSettingUpdateWorker instance, PrimeOnlineRepository repository) {
        // The field is set from another package, so repository must stay a public field on the
        // worker.
        instance.repository = repository;
    }
}

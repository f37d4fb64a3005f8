/*
 * Dagger factory that builds a PrimeOnlineRepository from three providers: the PrimeOnlineApi, a
 * SchedulerProvider and ConsultPreferences. get() resolves all three and passes them to
 * newInstance, which is the only place in this class that calls the repository constructor.
 */
package app.consult.settings.prime.api;

import com.priridex.droid.consult.settings.prime.data.PrimeOnlineRepository;

import app.concurrent.SchedulerProvider;
import app.consult.api.ConsultPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrimeOnlineRepositoryFactory implements Factory<PrimeOnlineRepository> {
    public final Provider<PrimeOnlineApi> primeOnlineApiProvider;
    public final Provider<SchedulerProvider> threadManagerProvider;
    public final Provider<ConsultPreferences> consultPreferenceUtilsProvider;

    public PrimeOnlineRepositoryFactory(Provider<PrimeOnlineApi> primeOnlineApiProvider, Provider<SchedulerProvider> threadManagerProvider, Provider<ConsultPreferences> consultPreferenceUtilsProvider) {
        this.primeOnlineApiProvider = primeOnlineApiProvider;
        this.threadManagerProvider = threadManagerProvider;
        this.consultPreferenceUtilsProvider = consultPreferenceUtilsProvider;
    }

    @Override
    public PrimeOnlineRepository get() {
        // Nothing is cached here: each get() returns a new repository, with the arguments resolved
        // in api, scheduler, preferences order.
        return newInstance(this.primeOnlineApiProvider.get(), this.threadManagerProvider.get(), this.consultPreferenceUtilsProvider.get());
    }

    public static PrimeOnlineRepositoryFactory create(Provider<PrimeOnlineApi> primeOnlineApiProvider, Provider<SchedulerProvider> threadManagerProvider, Provider<ConsultPreferences> consultPreferenceUtilsProvider) {
        return new PrimeOnlineRepositoryFactory(primeOnlineApiProvider, threadManagerProvider, consultPreferenceUtilsProvider);
    }

    /**
     * Takes resolved values instead of providers, so a repository can be built without the
     * factory. The argument order must match the PrimeOnlineRepository constructor.
     */
    public static PrimeOnlineRepository newInstance(PrimeOnlineApi dataSource, SchedulerProvider httpClient, ConsultPreferences preferences) {
        return new PrimeOnlineRepository(dataSource, httpClient, preferences);
    }
}

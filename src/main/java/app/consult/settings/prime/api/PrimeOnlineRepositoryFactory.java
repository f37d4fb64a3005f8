package app.consult.settings.prime.api;

import com.priridex.droid.consult.settings.prime.data.PrimeOnlineRepository;

import app.concurrent.SchedulerProvider;
import app.consult.api.ConsultPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrimeOnlineRepositoryFactory implements Factory<PrimeOnlineRepository> {
    public final Provider<PrimeOnlineApi> dataSourceProvider;
    /**
     * This provider yields a SchedulerProvider, which fills the repository's second constructor
     * argument.
     */
    public final Provider<SchedulerProvider> httpClientProvider;
    public final Provider<ConsultPreferences> preferencesProvider;

    public PrimeOnlineRepositoryFactory(Provider<PrimeOnlineApi> dataSourceProvider, Provider<SchedulerProvider> httpClientProvider, Provider<ConsultPreferences> preferencesProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.httpClientProvider = httpClientProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public PrimeOnlineRepository get() {
        // Each call pulls all three dependencies again and builds a separate repository; nothing
        // here is cached.
        return newInstance(this.dataSourceProvider.get(), this.httpClientProvider.get(), this.preferencesProvider.get());
    }

    public static PrimeOnlineRepositoryFactory create(Provider<PrimeOnlineApi> dataSourceProvider, Provider<SchedulerProvider> httpClientProvider, Provider<ConsultPreferences> preferencesProvider) {
        return new PrimeOnlineRepositoryFactory(dataSourceProvider, httpClientProvider, preferencesProvider);
    }

    /**
     * Static path for callers that already hold the three dependencies, bypassing the providers.
     */
    public static PrimeOnlineRepository newInstance(PrimeOnlineApi dataSource, SchedulerProvider httpClient, ConsultPreferences preferences) {
        return new PrimeOnlineRepository(dataSource, httpClient, preferences);
    }
}

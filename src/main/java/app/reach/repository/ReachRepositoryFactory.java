package app.reach.repository;

import app.concurrent.SchedulerProvider;

import com.priridex.droid.reach.data.network.ReachApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() resolves both providers again and builds a new ReachRepository, so nothing here is
 * cached or shared between calls.
 */
public final class ReachRepositoryFactory implements Factory<ReachRepository> {

    public final Provider<ReachApi> reachApiProvider;
    public final Provider<SchedulerProvider> dataSourceProvider;

    public ReachRepositoryFactory(Provider<ReachApi> reachApiProvider,
                                  Provider<SchedulerProvider> dataSourceProvider) {
        this.reachApiProvider = reachApiProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static ReachRepositoryFactory create(Provider<ReachApi> reachApiProvider,
                                                Provider<SchedulerProvider> dataSourceProvider) {
        return new ReachRepositoryFactory(reachApiProvider, dataSourceProvider);
    }

    /**
     * Builds the repository straight from ready instances when no Provider is involved.
     */
    public static ReachRepository newInstance(ReachApi reachApi, SchedulerProvider scheduler) {
        return new ReachRepository(reachApi, scheduler);
    }

    @Override
    public ReachRepository get() {
        return newInstance(reachApiProvider.get(), dataSourceProvider.get());
    }
}

/*
 * Dagger factory that builds a ReachRepository from a ReachApi provider and a SchedulerProvider
 * provider. get() asks each provider for an instance and constructs a new repository on every
 * call, with no caching here. create wires up the providers, while newInstance builds straight
 * from ready instances.
 */
package app.reach.repository;

import app.concurrent.SchedulerProvider;

import com.priridex.droid.reach.data.network.ReachApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReachRepositoryFactory implements Factory<ReachRepository> {

    public final Provider<ReachApi> reachApiProvider;
    public final Provider<SchedulerProvider> schedulerProviderProvider;

    public ReachRepositoryFactory(Provider<ReachApi> reachApiProvider,
                                  Provider<SchedulerProvider> schedulerProviderProvider) {
        this.reachApiProvider = reachApiProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    public static ReachRepositoryFactory create(Provider<ReachApi> reachApiProvider,
                                                Provider<SchedulerProvider> schedulerProviderProvider) {
        return new ReachRepositoryFactory(reachApiProvider, schedulerProviderProvider);
    }

    /**
     * Lets a caller that already holds both dependencies build the repository without providers.
     */
    public static ReachRepository newInstance(ReachApi reachApi, SchedulerProvider scheduler) {
        return new ReachRepository(reachApi, scheduler);
    }

    @Override
    public ReachRepository get() {
        return newInstance(reachApiProvider.get(), schedulerProviderProvider.get());
    }
}

/*
 * Provides a FollowupAlertRepository to Dagger. get() pulls a FollowupAlertAPIDataSource from its
 * provider on each call and passes it to provideInstance, which wraps it through
 * ConsultModule.provideFollowupAlertRepository. The static create() and provideInstance let
 * callers build the factory, or the repository, directly.
 */
package app.consult.di;

import app.consult.alert.factory.FollowupAlertRepository;

import com.priridex.droid.consult.data.network.alert.FollowupAlertAPIDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowupAlertDataSourceFactory implements Factory<FollowupAlertRepository> {
    @Override
    public FollowupAlertRepository get() {
        // A new provider lookup happens on every call, so scoping of the data source is decided by
        // that provider, not here.
        return provideInstance(this.followupAlertAPIDataSourceProvider.get());
    }

    private final Provider<FollowupAlertAPIDataSource> followupAlertAPIDataSourceProvider;

    public FollowupAlertDataSourceFactory(
            Provider<FollowupAlertAPIDataSource> followupAlertAPIDataSourceProvider) {
        this.followupAlertAPIDataSourceProvider = followupAlertAPIDataSourceProvider;
    }

    public static FollowupAlertDataSourceFactory create(
            Provider<FollowupAlertAPIDataSource> followupAlertAPIDataSourceProvider) {
        return new FollowupAlertDataSourceFactory(followupAlertAPIDataSourceProvider);
    }

    public static FollowupAlertRepository provideInstance(FollowupAlertAPIDataSource source) {
        FollowupAlertRepository repository = ConsultModule.provideFollowupAlertRepository(source);
        // A null from the module throws here instead of surfacing later at the injection site.
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }
}

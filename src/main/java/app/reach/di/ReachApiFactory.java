/*
 * Dagger factory for ReachApi. get asks the Retrofit provider for an instance on every call and
 * passes it to ReachModule.createReachApi, with no caching in this class.
 */
package app.reach.di;

import com.priridex.droid.reach.data.network.ReachApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ReachApiFactory implements Factory<ReachApi> {
    public final Provider<Retrofit> retrofitProvider;

    public ReachApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ReachApi get() {
        return provideReachApi(retrofitProvider.get());
    }

    public static ReachApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new ReachApiFactory(retrofitProvider);
    }

    public static ReachApi provideReachApi(Retrofit retrofit) {
        ReachApi api = ReachModule.createReachApi(retrofit);
        // Throws if the module method returned null, since the provided type is not marked
        // nullable.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}

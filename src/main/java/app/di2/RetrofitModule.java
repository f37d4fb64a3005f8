/*
 * Supplies Retrofit by passing the OkHttpClient from the stored provider to
 * NetworkModule.provideRetrofit. get() goes through the static provideRetrofit.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitModule implements Factory<Retrofit> {
    /**
     * Source of the client handed to NetworkModule.
     */
    public final Provider<OkHttpClient> clientProvider;

    public RetrofitModule(Provider<OkHttpClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static RetrofitModule create(Provider<OkHttpClient> clientProvider) {
        return new RetrofitModule(clientProvider);
    }

    /**
     * Each value is made by NetworkModule.provideRetrofit from the client the provider returns at
     * call time.
     */
    public static Retrofit provideRetrofit(OkHttpClient client) {
        Retrofit retrofit = NetworkModule.provideRetrofit(client);
        // Rejects a null Retrofit from NetworkModule with a NullPointerException.
        Preconditions.checkNotNullFromProvides(retrofit);
        return retrofit;
    }

    @Override
    public Retrofit get() {
        // Whether successive Retrofit objects share one client depends on what clientProvider
        // returns.
        return provideRetrofit(clientProvider.get());
    }
}

/*
 * Builds the PrimeOnlineApi service for Dagger. get() takes a Retrofit from the injected provider
 * on each call and passes it to provideInstance, which delegates to
 * ConsultModule.provideProfileApi.
 */
package app.consult.di;

import app.consult.settings.prime.api.PrimeOnlineApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiProviderFactory implements Factory<PrimeOnlineApi> {
    @Override
    public PrimeOnlineApi get() {
        return provideInstance(this.retrofitProvider.get());
    }

    private final Provider<Retrofit> retrofitProvider;


    public ApiProviderFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiProviderFactory create(Provider<Retrofit> retrofitProvider) {
        return new ApiProviderFactory(retrofitProvider);
    }

    public static PrimeOnlineApi provideInstance(Retrofit apiClient) {
        PrimeOnlineApi api = ConsultModule.provideProfileApi(apiClient);
        // Fails fast with an exception when the module returns null, so no null API is injected.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

}

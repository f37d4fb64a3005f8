package app.consult.di;

import app.consult.settings.prime.api.PrimeOnlineApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Yields PrimeOnlineApi through ConsultModule.provideProfileApi; the s provider is read on each
 * get().
 */
public final class ApiProviderFactory implements Factory<PrimeOnlineApi> {
    @Override
    public PrimeOnlineApi get() {
        return provideInstance(this.apiProvider.get());
    }

    private final Provider<Retrofit> apiProvider;


    public ApiProviderFactory(Provider<Retrofit> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static ApiProviderFactory create(Provider<Retrofit> apiProvider) {
        return new ApiProviderFactory(apiProvider);
    }

    /**
     * Static form usable without a factory instance, given an s value.
     */
    public static PrimeOnlineApi provideInstance(Retrofit apiClient) {
        PrimeOnlineApi api = ConsultModule.provideProfileApi(apiClient);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

}

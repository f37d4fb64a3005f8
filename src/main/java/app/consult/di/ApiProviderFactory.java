package app.consult.di;

import app.consult.settings.prime.api.PrimeOnlineApi;

import h.d.d;
import h.d.h_2;

import javax.inject.Provider;

import r.s;

/**
 * Yields PrimeOnlineApi through ConsultModule.provideProfileApi; the s provider is read on each
 * get().
 */
public final class ApiProviderFactory implements d<PrimeOnlineApi> {
    @Override
    public PrimeOnlineApi get() {
        return provideInstance(this.apiProvider.get());
    }

    private final Provider<s> apiProvider;


    public ApiProviderFactory(Provider<s> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static ApiProviderFactory create(Provider<s> apiProvider) {
        return new ApiProviderFactory(apiProvider);
    }

    /**
     * Static form usable without a factory instance, given an s value.
     */
    public static PrimeOnlineApi provideInstance(s apiClient) {
        PrimeOnlineApi api = ConsultModule.provideProfileApi(apiClient);
        h_2.e(api);
        return api;
    }

}

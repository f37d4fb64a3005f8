package app.consult.di;

import app.consult.repository.factory.api.ConsultApi;

import h.d.d;
import h.d.h_2;

import javax.inject.Provider;

import r.s;

/**
 * Each get() reads the s provider and asks ConsultModule again; nothing is cached here.
 */
public final class ApiClientFactory implements d<ConsultApi> {

    @Override
    public ConsultApi get() {
        return provideInstance(this.apiProvider.get());
    }

    private final Provider<s> apiProvider;

    public ApiClientFactory(Provider<s> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static ApiClientFactory create(Provider<s> apiProvider) {
        return new ApiClientFactory(apiProvider);
    }

    /**
     * Static form for callers that already hold an s value.
     */
    public static ConsultApi provideInstance(s apiClient) {
        ConsultApi api = ConsultModule.provideFollowupAlertApi(apiClient);
        h_2.e(api);
        return api;
    }


}

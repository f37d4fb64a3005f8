/*
 * Builds the ConsultApi Retrofit service for Dagger. get() takes a Retrofit from the injected
 * provider on each call and hands it to provideInstance, which delegates to
 * ConsultModule.provideFollowupAlertApi.
 */
package app.consult.di;

import app.consult.repository.factory.api.ConsultApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiClientFactory implements Factory<ConsultApi> {

    @Override
    public ConsultApi get() {
        return provideInstance(this.retrofitProvider.get());
    }

    private final Provider<Retrofit> retrofitProvider;

    public ApiClientFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static ApiClientFactory create(Provider<Retrofit> retrofitProvider) {
        return new ApiClientFactory(retrofitProvider);
    }

    public static ConsultApi provideInstance(Retrofit apiClient) {
        ConsultApi api = ConsultModule.provideFollowupAlertApi(apiClient);
        // A null result from the module throws here instead of reaching the injection site.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }


}

/*
 * Builds the SplitCardApi Retrofit service for Dagger. get() takes a Retrofit from the injected
 * provider on each call and passes it to provideInstance, which delegates to
 * ConsultModule.provideSplitCardApi.
 */
package app.consult.di;

import com.priridex.droid.consult.evbenor.data.api.SplitCardApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SplitCardApiFactory implements Factory<SplitCardApi> {
    @Override
    public SplitCardApi get() {
        return provideInstance(this.retrofitProvider.get());
    }

    private final Provider<Retrofit> retrofitProvider;

    public SplitCardApiFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static SplitCardApiFactory create(Provider<Retrofit> retrofitProvider) {
        return new SplitCardApiFactory(retrofitProvider);
    }

    public static SplitCardApi provideInstance(Retrofit apiClient) {
        SplitCardApi api = ConsultModule.provideSplitCardApi(apiClient);
        // Throws when the module returns null, so callers of get() never receive a null API.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }

}

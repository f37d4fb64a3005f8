/*
 * Dagger factory supplying the SmsLanguageApi that ServiceProviders builds from a Retrofit
 * instance.
 */
package app.di3;

import app.consultation.data.remote.SmsLanguageApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * This holds only its provider; it delegates to ServiceProviders.provideLanguageApi with the given Retrofit.
 */
public final class SmsLanguageApiProvider implements Factory<SmsLanguageApi> {
    private final Provider<Retrofit> httpClientProvider;

    public SmsLanguageApiProvider(Provider<Retrofit> httpClientProvider) {
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public SmsLanguageApi get() {
        // Asks the Retrofit provider on each call; no instance is held here between calls.
        return provideSmsLanguageApi(httpClientProvider.get());
    }

    public static SmsLanguageApi provideSmsLanguageApi(Retrofit httpClient) {
        SmsLanguageApi api = ServiceProviders.provideLanguageApi(httpClient);
        // Turns a null result into a NullPointerException, so an SmsLanguageApi from this factory
        // is never null.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}

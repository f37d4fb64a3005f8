/*
 * Dagger factory that supplies a PatientFileApi built by ServiceProviders from a Retrofit
 * instance.
 */
package app.di3;

import app.consultation.data.remote.PatientFileApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * This holds only its provider; each call builds from the given Retrofit via ServiceProviders.
 */
public final class PatientFileApiProvider implements Factory<PatientFileApi> {
    private final Provider<Retrofit> httpClientProvider;

    public PatientFileApiProvider(Provider<Retrofit> httpClientProvider) {
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public PatientFileApi get() {
        // Pulls a Retrofit from the provider on each call; whether instances repeat depends on how
        // that provider is scoped.
        return providePatientFileApi(httpClientProvider.get());
    }

    public static PatientFileApi providePatientFileApi(Retrofit httpClient) {
        PatientFileApi api = ServiceProviders.providePatientFileApi(httpClient);
        // Throws NullPointerException if ServiceProviders returned null, so callers never receive
        // a null api.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}

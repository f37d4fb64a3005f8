/*
 * Dagger factory that supplies a PatientApi built by ServiceProviders from a Retrofit instance.
 */
package app.di3;

import app.consultation.data.remote.PatientApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * This holds only its provider; each call builds from the given Retrofit via ServiceProviders.
 */
public final class PatientApiProvider implements Factory<PatientApi> {
    private final Provider<Retrofit> httpClientProvider;

    public PatientApiProvider(Provider<Retrofit> httpClientProvider) {
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public PatientApi get() {
        // Takes a Retrofit from the provider on every call; this class keeps no instance of its
        // own.
        return providePatientApi(httpClientProvider.get());
    }

    public static PatientApi providePatientApi(Retrofit httpClient) {
        PatientApi api = ServiceProviders.providePatientApi(httpClient);
        // Throws NullPointerException when ServiceProviders returns null, so the api handed out is
        // never null.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}

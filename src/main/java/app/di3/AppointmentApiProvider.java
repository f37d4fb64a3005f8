/*
 * Dagger factory that supplies an AppointmentApi built by ServiceProviders from a Retrofit
 * instance.
 */
package app.di3;

import app.consultation.data.remote.AppointmentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * This holds only its provider; each call builds from the given Retrofit via ServiceProviders.
 */
public final class AppointmentApiProvider implements Factory<AppointmentApi> {
    private final Provider<Retrofit> httpClientProvider;

    public AppointmentApiProvider(Provider<Retrofit> httpClientProvider) {
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public AppointmentApi get() {
        // Pulls a Retrofit from the provider on each call; whether instances repeat depends on how
        // that provider is scoped.
        return provideAppointmentApi(httpClientProvider.get());
    }

    public static AppointmentApi provideAppointmentApi(Retrofit httpClient) {
        AppointmentApi api = ServiceProviders.provideAppointmentApi(httpClient);
        // Throws NullPointerException if ServiceProviders returned null, so callers never receive
        // a null api.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}

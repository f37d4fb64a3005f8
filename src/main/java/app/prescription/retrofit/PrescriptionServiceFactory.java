/*
 * Supplies a PrescriptionApi to Dagger. get takes a Retrofit from the injected provider and hands
 * it to provideService, which builds the API through PrescriptionApiFactory. provideService is
 * static, so it can also be called directly with any Retrofit client.
 */
package app.prescription.retrofit;

import javax.inject.Provider;

import app.prescription.PrescriptionApi;
import dagger.internal.Factory;
import retrofit2.Retrofit;

/**
 * Dagger factory that calls provideService on every get with a fresh Retrofit from the provider; nothing
 * is cached here.
 */
public final class PrescriptionServiceFactory implements Factory<PrescriptionApi> {

  public final Provider<Retrofit> retrofitProvider;

  public PrescriptionServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static PrescriptionServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new PrescriptionServiceFactory(retrofitProvider);
  }

  public static PrescriptionApi provideService(Retrofit client) {
    PrescriptionApi api = PrescriptionApiFactory
            .createPrescriptionApi(client);
    // Throws if the created API is null, so this binding never hands Dagger a null
    // PrescriptionApi.
    dagger.internal.Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  @Override
  public PrescriptionApi get() {
    return provideService(retrofitProvider.get());
  }


}

package app.prescription.retrofit;

import javax.inject.Provider;

import app.prescription.PrescriptionApi;
import dagger.internal.Factory;
import r.s;

/**
 * Dagger factory that calls provideService on every get with a fresh s from the provider; nothing
 * is cached here.
 */
public final class PrescriptionServiceFactory implements Factory<PrescriptionApi> {

  public final Provider<s> provider;

  public PrescriptionServiceFactory(Provider<s> provider) {
    this.provider = provider;
  }

  public static PrescriptionServiceFactory create(Provider<s> provider) {
    return new PrescriptionServiceFactory(provider);
  }

  public static PrescriptionApi provideService(s client) {
    PrescriptionApi api = PrescriptionApiFactory
            .createPrescriptionApi(client);
    h.d.h_2.e(api);
    return api;
  }

  @Override
  public PrescriptionApi get() {
    return provideService(provider.get());
  }


}

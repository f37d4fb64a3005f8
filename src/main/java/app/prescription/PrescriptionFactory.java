package app.prescription;

import app.concurrent.SchedulerProvider;

import javax.inject.Provider;

/**
 * Builds a fresh PrescriptionRepository on every get(). Despite the field names,
 * httpClientProvider supplies the SchedulerProvider and cacheProvider supplies the
 * PrescriptionApi.
 */
public final class PrescriptionFactory implements dagger.internal.Factory<PrescriptionRepository> {
  public final Provider<SchedulerProvider> httpClientProvider;

  public final Provider<PrescriptionApi> cacheProvider;

  public PrescriptionFactory(Provider<SchedulerProvider> httpClientProvider,
      Provider<PrescriptionApi> cacheProvider) {
    this.httpClientProvider = httpClientProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public PrescriptionRepository get() {
    return newInstance(httpClientProvider.get(), cacheProvider.get());
  }

  public static PrescriptionFactory create(Provider<SchedulerProvider> httpClientProvider,
      Provider<PrescriptionApi> cacheProvider) {
    return new PrescriptionFactory(httpClientProvider, cacheProvider);
  }

  /**
   * Argument order matches the PrescriptionRepository constructor: scheduler provider first, API
   * second.
   */
  public static PrescriptionRepository newInstance(SchedulerProvider httpClient,
      PrescriptionApi cache) {
    return new PrescriptionRepository(httpClient, cache);
  }
}

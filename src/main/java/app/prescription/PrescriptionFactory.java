/*
 * Dagger factory for PrescriptionRepository that holds providers for a SchedulerProvider and a
 * PrescriptionApi, not the values themselves. Each get() reads both providers at that moment and
 * passes the results to newInstance. The scheduler and API therefore come from whatever the
 * providers return at call time. create wraps two providers in a factory, and newInstance builds a
 * repository from values already at hand.
 */
package app.prescription;

import app.concurrent.SchedulerProvider;

import javax.inject.Provider;

/**
 * Builds a fresh PrescriptionRepository on every get().
 */
public final class PrescriptionFactory implements dagger.internal.Factory<PrescriptionRepository> {
  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<PrescriptionApi> prescriptionApiProvider;

  public PrescriptionFactory(Provider<SchedulerProvider> schedulerProvider,
      Provider<PrescriptionApi> prescriptionApiProvider) {
    this.schedulerProvider = schedulerProvider;
    this.prescriptionApiProvider = prescriptionApiProvider;
  }

  @Override
  public PrescriptionRepository get() {
    return newInstance(schedulerProvider.get(), prescriptionApiProvider.get());
  }

  public static PrescriptionFactory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<PrescriptionApi> prescriptionApiProvider) {
    return new PrescriptionFactory(schedulerProvider, prescriptionApiProvider);
  }

  public static PrescriptionRepository newInstance(SchedulerProvider scheduler,
      PrescriptionApi prescriptionApi) {
    return new PrescriptionRepository(scheduler, prescriptionApi);
  }
}

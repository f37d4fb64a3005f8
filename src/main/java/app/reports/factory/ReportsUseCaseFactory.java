/*
 * Builds a ReportsRepository from a ReportsTransactionApi and a SchedulerProvider. get reads both
 * providers on each call and passes them to newInstance, which constructs a new repository. The
 * result has the same type that ReportsAdapterFactory takes as its third view model argument.
 */
package app.reports.factory;

import app.concurrent.SchedulerProvider;
import app.reports.api.ReportsTransactionApi;

import javax.inject.Provider;

public final class ReportsUseCaseFactory implements dagger.internal.Factory<ReportsRepository> {
  public final Provider<ReportsTransactionApi> reportsTransactionApiProvider;

  public final Provider<SchedulerProvider> schedulerProviderProvider;

  public ReportsUseCaseFactory(Provider<ReportsTransactionApi> reportsTransactionApiProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.reportsTransactionApiProvider = reportsTransactionApiProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public ReportsRepository get() {
    return newInstance(reportsTransactionApiProvider.get(), schedulerProviderProvider.get());
  }

  public static ReportsUseCaseFactory create(
      Provider<ReportsTransactionApi> reportsTransactionApiProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new ReportsUseCaseFactory(reportsTransactionApiProvider, schedulerProviderProvider);
  }

  /**
   * Takes ready values, so it can be called without any Provider.
   */
  public static ReportsRepository newInstance(ReportsTransactionApi reportsTransactionApi,
      SchedulerProvider schedulerProvider) {
    return new ReportsRepository(reportsTransactionApi, schedulerProvider);
  }
}

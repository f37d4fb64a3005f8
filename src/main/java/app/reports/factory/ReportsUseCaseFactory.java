package app.reports.factory;

import app.concurrent.SchedulerProvider;
import app.reports.api.ReportsTransactionApi;

import javax.inject.Provider;

/**
 * Each get() yields a new ReportsRepository built from a ReportsTransactionApi and a
 * SchedulerProvider.
 */
public final class ReportsUseCaseFactory implements dagger.internal.Factory<ReportsRepository> {
  public final Provider<ReportsTransactionApi> reportsRepositoryProvider;

  public final Provider<SchedulerProvider> trackerProvider;

  public ReportsUseCaseFactory(Provider<ReportsTransactionApi> reportsRepositoryProvider,
      Provider<SchedulerProvider> trackerProvider) {
    this.reportsRepositoryProvider = reportsRepositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ReportsRepository get() {
    // Both providers are read on every call, so their own scoping, not this class, decides whether
    // dependencies are shared.
    return newInstance(reportsRepositoryProvider.get(), trackerProvider.get());
  }

  public static ReportsUseCaseFactory create(
      Provider<ReportsTransactionApi> reportsRepositoryProvider,
      Provider<SchedulerProvider> trackerProvider) {
    return new ReportsUseCaseFactory(reportsRepositoryProvider, trackerProvider);
  }

  public static ReportsRepository newInstance(ReportsTransactionApi reportsRepository,
      SchedulerProvider tracker) {
    return new ReportsRepository(reportsRepository, tracker);
  }
}

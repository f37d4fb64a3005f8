package app.reports.factory;

import android.content.Context;

import app.reports.api.ReportsRayApi;
import app.reports.data.PracticeDataSource;

import javax.inject.Provider;

/**
 * Each get() builds a new ReportsRayRepository, since nothing here keeps the one it made.
 */
public final class ReportsRepositoryFactory implements dagger.internal.Factory<ReportsRayRepository> {
  public final Provider<ReportsRayApi> dataSourceProvider;

  public final Provider<PracticeDataSource> analyticsProvider;

  public final Provider<Context> contextProvider;

  public ReportsRepositoryFactory(
      Provider<ReportsRayApi> dataSourceProvider,
      Provider<PracticeDataSource> analyticsProvider,
      Provider<Context> contextProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.analyticsProvider = analyticsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReportsRayRepository get() {
    // Order must match newInstance: the ReportsRayApi, then the PracticeDataSource, then the
    // Context. Each provider is read again on every call.
    return newInstance(dataSourceProvider.get(), analyticsProvider.get(), contextProvider.get());
  }

  public static ReportsRepositoryFactory create(
      Provider<ReportsRayApi> dataSourceProvider,
      Provider<PracticeDataSource> analyticsProvider,
      Provider<Context> contextProvider) {
    return new ReportsRepositoryFactory(dataSourceProvider, analyticsProvider, contextProvider);
  }

  /**
   * Lets callers that already hold all three dependencies build the repository without going
   * through providers.
   */
  public static ReportsRayRepository newInstance(ReportsRayApi dataSource,
      PracticeDataSource analytics,
      Context context) {
    return new ReportsRayRepository(dataSource, analytics, context);
  }
}

/*
 * Builds a ReportsDateRangeViewModel from an Application, a ReportsAnalytics and a
 * SchedulerProvider. The three providers are fixed at construction, either directly or through
 * create, and kept in public final fields. get resolves them and delegates to newInstance, which
 * only calls the constructor, so each get yields a separate view model. newInstance can also be
 * called with ready values, without any Provider.
 */
package app.reports.di;

import android.app.Application;

import app.concurrent.SchedulerProvider;
import app.reports.provider.ReportsAnalytics;

import javax.inject.Provider;

public final class ReportsTrackerFactory implements dagger.internal.Factory<ReportsDateRangeViewModel> {
  public final Provider<Application> applicationProvider;

  /**
   * Supplies the ReportsAnalytics that becomes the view model's second constructor argument.
   */
  public final Provider<ReportsAnalytics> reportsEventTrackerProvider;

  public final Provider<SchedulerProvider> schedulerProviderProvider;

  public ReportsTrackerFactory(Provider<Application> applicationProvider,
      Provider<ReportsAnalytics> reportsEventTrackerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.reportsEventTrackerProvider = reportsEventTrackerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public ReportsDateRangeViewModel get() {
    // Order must match newInstance: Application, then ReportsAnalytics from reportsEventTrackerProvider,
    // then SchedulerProvider. All three providers are read on every call.
    return newInstance(applicationProvider.get(), reportsEventTrackerProvider.get(), schedulerProviderProvider.get());
  }

  public static ReportsTrackerFactory create(Provider<Application> applicationProvider,
      Provider<ReportsAnalytics> reportsEventTrackerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new ReportsTrackerFactory(applicationProvider, reportsEventTrackerProvider, schedulerProviderProvider);
  }

  public static ReportsDateRangeViewModel newInstance(Application application,
      ReportsAnalytics reportsEventTracker, SchedulerProvider schedulerProvider) {
    return new ReportsDateRangeViewModel(application, reportsEventTracker, schedulerProvider);
  }
}

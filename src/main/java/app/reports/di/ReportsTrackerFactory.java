package app.reports.di;

import android.app.Application;

import app.concurrent.SchedulerProvider;
import app.reports.provider.ReportsAnalytics;

import javax.inject.Provider;

/**
 * Each get() returns a new ReportsDateRangeViewModel built from an Application, a ReportsAnalytics
 * and a SchedulerProvider.
 */
public final class ReportsTrackerFactory implements dagger.internal.Factory<ReportsDateRangeViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<ReportsAnalytics> presenterProvider;

  public final Provider<SchedulerProvider> analyticsProvider;

  public ReportsTrackerFactory(Provider<Application> applicationProvider,
      Provider<ReportsAnalytics> presenterProvider,
      Provider<SchedulerProvider> analyticsProvider) {
    this.applicationProvider = applicationProvider;
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ReportsDateRangeViewModel get() {
    // Order must match newInstance: Application, then ReportsAnalytics from presenterProvider,
    // then SchedulerProvider. All three providers are read on every call.
    return newInstance(applicationProvider.get(), presenterProvider.get(), analyticsProvider.get());
  }

  public static ReportsTrackerFactory create(Provider<Application> applicationProvider,
      Provider<ReportsAnalytics> presenterProvider,
      Provider<SchedulerProvider> analyticsProvider) {
    return new ReportsTrackerFactory(applicationProvider, presenterProvider, analyticsProvider);
  }

  public static ReportsDateRangeViewModel newInstance(Application application,
      ReportsAnalytics presenter, SchedulerProvider analytics) {
    return new ReportsDateRangeViewModel(application, presenter, analytics);
  }
}

/*
 * Builds a ReportsViewModel from an Application, a NetworkUtils, a ReportsRayRepository and a
 * SchedulerProvider, each held behind a Provider. get reads all four providers on every call and
 * passes the values to newInstance in that order. newInstance calls the constructor directly, so
 * no instance is reused between calls. create is a static shortcut for the constructor.
 */
package app.reports.di;

import android.app.Application;

import app.concurrent.SchedulerProvider;
import app.reports.factory.ReportsRayRepository;
import app.util.NetworkUtils;

import javax.inject.Provider;

public final class ReportsViewModelFactory implements dagger.internal.Factory<ReportsViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<NetworkUtils> connectionUtilsProvider;

  /**
   * The ReportsRayRepository type here is the one ReportsRepositoryFactory.newInstance returns.
   */
  public final Provider<ReportsRayRepository> rayRepositoryProvider;

  public final Provider<SchedulerProvider> schedulerProviderProvider;

  public ReportsViewModelFactory(Provider<Application> applicationProvider,
      Provider<NetworkUtils> connectionUtilsProvider,
      Provider<ReportsRayRepository> rayRepositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
    this.rayRepositoryProvider = rayRepositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public ReportsViewModel get() {
    // Arguments are positional, but all four types differ, so putting two providers in the wrong
    // places would fail to compile rather than feed a wrong value.
    return newInstance(applicationProvider.get(), connectionUtilsProvider.get(), rayRepositoryProvider.get(), schedulerProviderProvider.get());
  }

  public static ReportsViewModelFactory create(
      Provider<Application> applicationProvider,
      Provider<NetworkUtils> connectionUtilsProvider,
      Provider<ReportsRayRepository> rayRepositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new ReportsViewModelFactory(applicationProvider, connectionUtilsProvider, rayRepositoryProvider, schedulerProviderProvider);
  }

  public static ReportsViewModel newInstance(Application application,
      NetworkUtils connectionUtils, ReportsRayRepository rayRepository, SchedulerProvider schedulerProvider) {
    return new ReportsViewModel(application, connectionUtils, rayRepository, schedulerProvider);
  }
}

package app.consult.repository;

import app.consult.repository.factory.api.ConsultApi;
import app.concurrent.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a NudgeRepositoryImpl from an api and a scheduler provider. A new instance is made on every
 * get().
 */
public final class ConsultDataSource_Factory implements Factory<NudgeRepositoryImpl> {
  private final Provider<ConsultApi> dataProvider;

  private final Provider<SchedulerProvider> networkProvider;

  public ConsultDataSource_Factory(Provider<ConsultApi> dataProvider,
      Provider<SchedulerProvider> networkProvider) {
    this.dataProvider = dataProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public NudgeRepositoryImpl get() {
    // Argument order must follow the NudgeRepositoryImpl constructor: api first, then scheduler.
    return newInstance(dataProvider.get(), networkProvider.get());
  }

  public static ConsultDataSource_Factory create(
      Provider<ConsultApi> dataProvider, Provider<SchedulerProvider> networkProvider) {
    return new ConsultDataSource_Factory(dataProvider, networkProvider);
  }

  public static NudgeRepositoryImpl newInstance(ConsultApi dataManager,
      SchedulerProvider networkHelper) {
    return new NudgeRepositoryImpl(dataManager, networkHelper);
  }
}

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
  private final Provider<ConsultApi> consultApiProvider;

  private final Provider<SchedulerProvider> threadManagerProvider;

  public ConsultDataSource_Factory(Provider<ConsultApi> consultApiProvider,
      Provider<SchedulerProvider> threadManagerProvider) {
    this.consultApiProvider = consultApiProvider;
    this.threadManagerProvider = threadManagerProvider;
  }

  @Override
  public NudgeRepositoryImpl get() {
    // Argument order must follow the NudgeRepositoryImpl constructor: api first, then scheduler.
    return newInstance(consultApiProvider.get(), threadManagerProvider.get());
  }

  public static ConsultDataSource_Factory create(
      Provider<ConsultApi> consultApiProvider, Provider<SchedulerProvider> threadManagerProvider) {
    return new ConsultDataSource_Factory(consultApiProvider, threadManagerProvider);
  }

  public static NudgeRepositoryImpl newInstance(ConsultApi consultApi,
      SchedulerProvider threadManager) {
    return new NudgeRepositoryImpl(consultApi, threadManager);
  }
}

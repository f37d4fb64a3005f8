package app.medicine.search;

import com.priridex.droid.medicine.repository.MedicineApi;
import com.priridex.droid.medicine.repository.MedicineDataSource;

import app.concurrent.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() pulls a value from all three providers and builds a new MedicineRepository. Nothing
 * is cached here.
 */
public final class MedicineRepositoryFactory implements Factory<MedicineRepository> {
  public final Provider<SchedulerProvider> dependencyProvider;

  public final Provider<MedicineApi> apiProvider;

  public final Provider<MedicineDataSource> dataSourceProvider;

  public MedicineRepositoryFactory(Provider<SchedulerProvider> dependencyProvider,
                                   Provider<MedicineApi> apiProvider,
                                   Provider<MedicineDataSource> dataSourceProvider) {
    this.dependencyProvider = dependencyProvider;
    this.apiProvider = apiProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public MedicineRepository get() {
    // The argument order must match the MedicineRepository constructor: schedulers, then API, then
    // data source.
    return newMedicineRepository(dependencyProvider.get(), apiProvider.get(), dataSourceProvider.get());
  }

  public static MedicineRepositoryFactory create(Provider<SchedulerProvider> dependencyProvider,
                                                 Provider<MedicineApi> apiProvider,
                                                 Provider<MedicineDataSource> dataSourceProvider) {
    return new MedicineRepositoryFactory(dependencyProvider, apiProvider, dataSourceProvider);
  }

  /**
   * Static, so the repository can be built without creating a factory instance.
   */
  public static MedicineRepository newMedicineRepository(
      SchedulerProvider schedulerProvider, MedicineApi api, MedicineDataSource dataSource) {
    return new MedicineRepository(schedulerProvider, api, dataSource);
  }
}

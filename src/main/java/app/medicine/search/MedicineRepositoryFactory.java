/*
 * Dagger factory for MedicineRepository that holds three providers: one for the scheduler source,
 * one for the network api and one for the local data source. Each get builds a new repository from
 * them. The static create wraps the providers in a factory, and newMedicineRepository builds a
 * repository from ready instances without any providers.
 */
package app.medicine.search;

import com.priridex.droid.medicine.repository.MedicineApi;
import com.priridex.droid.medicine.repository.MedicineDataSource;

import app.concurrent.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicineRepositoryFactory implements Factory<MedicineRepository> {
  public final Provider<SchedulerProvider> schedulerProvider;

  public final Provider<MedicineApi> medicineApiProvider;

  public final Provider<MedicineDataSource> medicineDataSourceProvider;

  public MedicineRepositoryFactory(Provider<SchedulerProvider> schedulerProvider,
                                   Provider<MedicineApi> medicineApiProvider,
                                   Provider<MedicineDataSource> medicineDataSourceProvider) {
    this.schedulerProvider = schedulerProvider;
    this.medicineApiProvider = medicineApiProvider;
    this.medicineDataSourceProvider = medicineDataSourceProvider;
  }

  @Override
  public MedicineRepository get() {
    // Asks each provider once per call, in the constructor's argument order, then passes the three
    // results to a fresh repository.
    return newMedicineRepository(schedulerProvider.get(), medicineApiProvider.get(), medicineDataSourceProvider.get());
  }

  public static MedicineRepositoryFactory create(Provider<SchedulerProvider> schedulerProvider,
                                                 Provider<MedicineApi> medicineApiProvider,
                                                 Provider<MedicineDataSource> medicineDataSourceProvider) {
    return new MedicineRepositoryFactory(schedulerProvider, medicineApiProvider, medicineDataSourceProvider);
  }

  public static MedicineRepository newMedicineRepository(
      SchedulerProvider schedulerProvider, MedicineApi api, MedicineDataSource dataSource) {
    return new MedicineRepository(schedulerProvider, api, dataSource);
  }
}

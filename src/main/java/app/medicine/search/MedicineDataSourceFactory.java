package app.medicine.search;

import com.priridex.droid.medicine.repository.MedicineDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new MedicineDataSource from whatever MedicinePreferences the provider
 * returns. This factory caches nothing.
 */
public final class MedicineDataSourceFactory implements Factory<MedicineDataSource> {
  public final Provider<MedicinePreferences> dataSourceProvider;

  public MedicineDataSourceFactory(Provider<MedicinePreferences> dataSourceProvider) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public MedicineDataSource get() {
    return provideMedicineDataSource(dataSourceProvider.get());
  }

  public static MedicineDataSourceFactory create(
          Provider<MedicinePreferences> dataSourceProvider) {
    return new MedicineDataSourceFactory(dataSourceProvider);
  }

  public static MedicineDataSource provideMedicineDataSource(MedicinePreferences preferences) {
    return new MedicineDataSource(preferences);
  }
}

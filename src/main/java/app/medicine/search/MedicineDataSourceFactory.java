/*
 * Dagger factory that wraps a MedicinePreferences in a new MedicineDataSource. get asks the
 * provider for preferences on each call, so each call builds a new data source. The static create
 * builds the factory, and provideMedicineDataSource builds a source straight from preferences.
 */
package app.medicine.search;

import com.priridex.droid.medicine.repository.MedicineDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicineDataSourceFactory implements Factory<MedicineDataSource> {
  public final Provider<MedicinePreferences> medicinePreferencesProvider;

  public MedicineDataSourceFactory(Provider<MedicinePreferences> medicinePreferencesProvider) {
    this.medicinePreferencesProvider = medicinePreferencesProvider;
  }

  @Override
  public MedicineDataSource get() {
    return provideMedicineDataSource(medicinePreferencesProvider.get());
  }

  public static MedicineDataSourceFactory create(
          Provider<MedicinePreferences> medicinePreferencesProvider) {
    return new MedicineDataSourceFactory(medicinePreferencesProvider);
  }

  public static MedicineDataSource provideMedicineDataSource(MedicinePreferences preferences) {
    return new MedicineDataSource(preferences);
  }
}

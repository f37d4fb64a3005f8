/*
 * Dagger factory that builds a new MedicinePreferences from an Android Context on each get. The
 * static create wraps a context provider, and newMedicineStore builds the preferences object
 * straight from a context.
 */
package app.medicine.search;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicineStoreFactory implements Factory<MedicinePreferences> {
  public final Provider<Context> contextProvider;

  public MedicineStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MedicinePreferences get() {
    return newMedicineStore(contextProvider.get());
  }

  public static MedicineStoreFactory create(
          Provider<Context> contextProvider) {
    return new MedicineStoreFactory(contextProvider);
  }

  public static MedicinePreferences newMedicineStore(Context context) {
    return new MedicinePreferences(context);
  }
}

package app.medicine.network;

import com.priridex.droid.medicine.repository.MedicineApi;

import dagger.internal.Factory;

import h.d.h_2;

import javax.inject.Provider;

import r.s;

/**
 * Dagger factory. Each get() asks retrofitProvider for a value and passes it through
 * provideMedicineApi, and nothing is cached here.
 */
public final class MedicineApiFactory implements Factory<MedicineApi> {
  public final Provider<s> retrofitProvider;

  public MedicineApiFactory(Provider<s> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MedicineApi get() {
    return provideMedicineApi(retrofitProvider.get());
  }

  public static MedicineApiFactory create(Provider<s> retrofitProvider) {
    return new MedicineApiFactory(retrofitProvider);
  }

  /**
   * Proxies {@link MedicineApiProvider#createMedicineApi(s)}.
   */
  public static MedicineApi provideMedicineApi(s retrofit) {
    MedicineApi api = MedicineApiProvider.createMedicineApi(retrofit);
    h_2.e(api);
    return api;
  }
}

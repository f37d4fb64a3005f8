/*
 * Dagger factory that builds a MedicineApi from a Retrofit instance. get asks the provider for
 * Retrofit on each call and hands it to MedicineApiProvider.createMedicineApi, and the static
 * create wraps a provider in a new factory.
 */
package app.medicine.network;

import com.priridex.droid.medicine.repository.MedicineApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MedicineApiFactory implements Factory<MedicineApi> {
  public final Provider<Retrofit> retrofitProvider;

  public MedicineApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MedicineApi get() {
    return provideMedicineApi(retrofitProvider.get());
  }

  public static MedicineApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new MedicineApiFactory(retrofitProvider);
  }

  /**
   * Proxies {@link MedicineApiProvider#createMedicineApi(Retrofit)}.
   */
  public static MedicineApi provideMedicineApi(Retrofit retrofit) {
    MedicineApi api = MedicineApiProvider.createMedicineApi(retrofit);
    // Throws when createMedicineApi returns null, so a null api never reaches an injection site.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}

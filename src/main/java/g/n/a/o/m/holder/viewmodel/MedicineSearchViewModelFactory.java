/*
 * Dagger factory that creates a new MedicineSearchViewModel on each get. It draws Resources, the
 * MedicineRepository and NetworkUtils from three providers and passes them to the constructor in
 * that order. create builds the factory from providers, and newInstance constructs the view model
 * from ready values. Neither static method caches anything.
 */
package g.n.a.o.m.holder.viewmodel;

import android.content.res.Resources;

import com.health.app.medicine.ui.holder.viewmodel.MedicineSearchViewModel;

import app.util.NetworkUtils;
import app.medicine.search.MedicineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicineSearchViewModelFactory implements Factory<MedicineSearchViewModel> {
  public final Provider<Resources> resourcesProvider;

  public final Provider<MedicineRepository> repositoryProvider;

  public final Provider<NetworkUtils> connectionUtilsProvider;

  public MedicineSearchViewModelFactory(Provider<Resources> resourcesProvider,
      Provider<MedicineRepository> repositoryProvider,
      Provider<NetworkUtils> connectionUtilsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.repositoryProvider = repositoryProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
  }

  public static MedicineSearchViewModelFactory create(Provider<Resources> resourcesProvider,
      Provider<MedicineRepository> repositoryProvider,
      Provider<NetworkUtils> connectionUtilsProvider) {
    return new MedicineSearchViewModelFactory(resourcesProvider, repositoryProvider, connectionUtilsProvider);
  }

  public static MedicineSearchViewModel newInstance(Resources resources,
      MedicineRepository repository, NetworkUtils connectionUtils) {
    return new MedicineSearchViewModel(resources, repository, connectionUtils);
  }

  @Override
  public MedicineSearchViewModel get() {
    return newInstance(resourcesProvider.get(), repositoryProvider.get(), connectionUtilsProvider.get());
  }
}

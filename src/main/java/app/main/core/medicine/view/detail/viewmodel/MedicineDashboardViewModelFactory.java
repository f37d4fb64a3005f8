/*
 * Dagger factory that creates a new MedicineDashboardViewModel on each get, taking Resources and
 * NetworkUtils from its providers. create builds the factory from providers, and newInstance
 * constructs the view model from ready values in the constructor's order: resources first.
 */
package app.main.core.medicine.view.detail.viewmodel;

import android.content.res.Resources;

import app.util.NetworkUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicineDashboardViewModelFactory implements Factory<MedicineDashboardViewModel> {
  public final Provider<Resources> resourcesProvider;

  public final Provider<NetworkUtils> preferencesProvider;

  public MedicineDashboardViewModelFactory(Provider<Resources> resourcesProvider,
      Provider<NetworkUtils> preferencesProvider) {
    this.resourcesProvider = resourcesProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MedicineDashboardViewModelFactory create(Provider<Resources> resourcesProvider,
      Provider<NetworkUtils> preferencesProvider) {
    return new MedicineDashboardViewModelFactory(resourcesProvider, preferencesProvider);
  }

  public static MedicineDashboardViewModel newInstance(Resources resources,
      NetworkUtils preferences) {
    return new MedicineDashboardViewModel(resources, preferences);
  }

  @Override
  public MedicineDashboardViewModel get() {
    return newInstance(resourcesProvider.get(), preferencesProvider.get());
  }
}

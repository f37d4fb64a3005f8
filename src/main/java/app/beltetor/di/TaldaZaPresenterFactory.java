/*
 * Dagger Factory that creates TaldaZaViewModel instances from a repository provider and a
 * resources provider.
 */
package app.beltetor.di;

import android.content.res.Resources;

import app.di.factory.TaldaZaSource;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new TaldaZaViewModel on every get(), taking the repository and resources from their
 * providers each time.
 */
public final class TaldaZaPresenterFactory implements Factory<TaldaZaViewModel> {
  public final Provider<TaldaZaSource> repositoryProvider;

  public final Provider<Resources> resourcesProvider;

  public TaldaZaPresenterFactory(
      Provider<TaldaZaSource> repositoryProvider, Provider<Resources> resourcesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static TaldaZaPresenterFactory create(
      Provider<TaldaZaSource> repositoryProvider, Provider<Resources> resourcesProvider) {
    return new TaldaZaPresenterFactory(repositoryProvider, resourcesProvider);
  }

  /**
   * Lets callers that already hold a repository and resources build the view model without going
   * through providers.
   */
  public static TaldaZaViewModel newInstance(TaldaZaSource repository, Resources resources) {
    return new TaldaZaViewModel(repository, resources);
  }

  @Override
  public TaldaZaViewModel get() {
    // Both providers are asked on every call; whether they hand back the same objects each time
    // depends on how they are scoped.
    return newInstance(repositoryProvider.get(), resourcesProvider.get());
  }
}

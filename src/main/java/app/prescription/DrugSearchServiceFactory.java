/*
 * Dagger factory that builds a DrugSearchService from a Context provider and a HeaderProvider
 * provider. Each get() asks both providers for values and passes them to newInstance, so every
 * call returns a new service. create wraps two providers in a factory, and newInstance builds a
 * service directly from values already at hand.
 */
package app.prescription;

import android.content.Context;

import app.session2.HeaderProvider;

import javax.inject.Provider;

public final class DrugSearchServiceFactory implements dagger.internal.Factory<DrugSearchService> {
  public final Provider<Context> contextProvider;

  public final Provider<HeaderProvider> cacheProvider;

  public DrugSearchServiceFactory(Provider<Context> contextProvider,
      Provider<HeaderProvider> cacheProvider) {
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public DrugSearchService get() {
    return newInstance(contextProvider.get(), cacheProvider.get());
  }

  public static DrugSearchServiceFactory create(Provider<Context> contextProvider,
      Provider<HeaderProvider> cacheProvider) {
    return new DrugSearchServiceFactory(contextProvider, cacheProvider);
  }

  public static DrugSearchService newInstance(Context context, HeaderProvider cache) {
    return new DrugSearchService(context, cache);
  }
}

package app.reports.di;

import android.content.res.Resources;

import app.reports.factory.ReportsRepository;
import app.util.NetworkUtils;

import javax.inject.Provider;

/**
 * Each get() returns a new ReportsTransactionViewModel built from Resources, NetworkUtils and a
 * ReportsRepository.
 */
public final class ReportsAdapterFactory implements dagger.internal.Factory<ReportsTransactionViewModel> {
  public final Provider<Resources> resourcesProvider;

  public final Provider<NetworkUtils> preferencesProvider;

  public final Provider<ReportsRepository> factoryProvider;

  public ReportsAdapterFactory(Provider<Resources> resourcesProvider,
      Provider<NetworkUtils> preferencesProvider,
      Provider<ReportsRepository> factoryProvider) {
    this.resourcesProvider = resourcesProvider;
    this.preferencesProvider = preferencesProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ReportsTransactionViewModel get() {
    // The order is fixed by newInstance: Resources, then NetworkUtils, then ReportsRepository.
    // Match arguments by type, since field names do not say it.
    return newInstance(resourcesProvider.get(), preferencesProvider.get(), factoryProvider.get());
  }

  public static ReportsAdapterFactory create(
      Provider<Resources> resourcesProvider,
      Provider<NetworkUtils> preferencesProvider,
      Provider<ReportsRepository> factoryProvider) {
    return new ReportsAdapterFactory(resourcesProvider, preferencesProvider, factoryProvider);
  }

  public static ReportsTransactionViewModel newInstance(Resources resources,
      NetworkUtils preferences, ReportsRepository factory) {
    return new ReportsTransactionViewModel(resources, preferences, factory);
  }
}

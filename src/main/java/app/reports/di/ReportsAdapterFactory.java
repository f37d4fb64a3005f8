/*
 * Builds a ReportsTransactionViewModel from a Resources, a NetworkUtils and a ReportsRepository,
 * each taken from its own Provider. create wraps the three providers in a new factory. get reads
 * one value from each provider per call and hands them to newInstance, which calls the view model
 * constructor. Every get therefore returns a new view model, and the argument order in get must
 * match the parameter order of newInstance.
 */
package app.reports.di;

import android.content.res.Resources;

import app.reports.factory.ReportsRepository;
import app.util.NetworkUtils;

import javax.inject.Provider;

public final class ReportsAdapterFactory implements dagger.internal.Factory<ReportsTransactionViewModel> {
  public final Provider<Resources> resourcesProvider;

  public final Provider<NetworkUtils> connectionUtilsProvider;

  public final Provider<ReportsRepository> reportsTransactionRepositoryProvider;

  public ReportsAdapterFactory(Provider<Resources> resourcesProvider,
      Provider<NetworkUtils> connectionUtilsProvider,
      Provider<ReportsRepository> reportsTransactionRepositoryProvider) {
    this.resourcesProvider = resourcesProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
    this.reportsTransactionRepositoryProvider = reportsTransactionRepositoryProvider;
  }

  @Override
  public ReportsTransactionViewModel get() {
    // Providers are read in parameter order, and a null from any of them is passed to the
    // constructor as is.
    return newInstance(resourcesProvider.get(), connectionUtilsProvider.get(), reportsTransactionRepositoryProvider.get());
  }

  public static ReportsAdapterFactory create(
      Provider<Resources> resourcesProvider,
      Provider<NetworkUtils> connectionUtilsProvider,
      Provider<ReportsRepository> reportsTransactionRepositoryProvider) {
    return new ReportsAdapterFactory(resourcesProvider, connectionUtilsProvider, reportsTransactionRepositoryProvider);
  }

  public static ReportsTransactionViewModel newInstance(Resources resources,
      NetworkUtils connectionUtils, ReportsRepository reportsTransactionRepository) {
    return new ReportsTransactionViewModel(resources, connectionUtils, reportsTransactionRepository);
  }
}

/*
 * Builds a ReportsRayRepository from a ReportsRayApi, a PracticeDataSource and a Context. Each get
 * resolves the three providers in that order and calls newInstance, which constructs a new
 * repository, so two get calls give two separate repositories.
 */
package app.reports.factory;

import android.content.Context;

import app.reports.api.ReportsRayApi;
import app.reports.data.PracticeDataSource;

import javax.inject.Provider;

public final class ReportsRepositoryFactory implements dagger.internal.Factory<ReportsRayRepository> {
  public final Provider<ReportsRayApi> reportsRayApiProvider;

  public final Provider<PracticeDataSource> practiceDataSourceProvider;

  /**
   * Provides the Context passed last to the repository. Because it is typed as Context, an
   * Application or any other Context subtype fits.
   */
  public final Provider<Context> contextProvider;

  public ReportsRepositoryFactory(
      Provider<ReportsRayApi> reportsRayApiProvider,
      Provider<PracticeDataSource> practiceDataSourceProvider,
      Provider<Context> contextProvider) {
    this.reportsRayApiProvider = reportsRayApiProvider;
    this.practiceDataSourceProvider = practiceDataSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReportsRayRepository get() {
    return newInstance(reportsRayApiProvider.get(), practiceDataSourceProvider.get(), contextProvider.get());
  }

  public static ReportsRepositoryFactory create(
      Provider<ReportsRayApi> reportsRayApiProvider,
      Provider<PracticeDataSource> practiceDataSourceProvider,
      Provider<Context> contextProvider) {
    return new ReportsRepositoryFactory(reportsRayApiProvider, practiceDataSourceProvider, contextProvider);
  }

  public static ReportsRayRepository newInstance(ReportsRayApi reportsRayApi,
      PracticeDataSource practiceDataSource,
      Context context) {
    return new ReportsRayRepository(reportsRayApi, practiceDataSource, context);
  }
}

/*
 * Supplies the ReportsRayApi to the dependency graph. get pulls the Retrofit instance from its
 * provider and passes it to provideDao, which asks ReportsApiProvider for the API. If that call
 * returns null, Dagger's checkNotNullFromProvides throws a NullPointerException, so a null never
 * enters the graph.
 */
package app.reports.contract;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.reports.api.ReportsRayApi;
import retrofit2.Retrofit;

import dagger.internal.Factory;

public final class ReportsDaoFactory implements Factory<ReportsRayApi> {
  public final Provider<Retrofit> retrofitProvider;

  public ReportsDaoFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReportsRayApi get() {
    return provideDao(retrofitProvider.get());
  }

  public static ReportsDaoFactory create(Provider<Retrofit> retrofitProvider) {
    return new ReportsDaoFactory(retrofitProvider);
  }

  public static ReportsRayApi provideDao(Retrofit httpClient) {
    return Preconditions.checkNotNullFromProvides(ReportsApiProvider.provideReportsRayApi(httpClient));
  }
}

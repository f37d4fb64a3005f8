/*
 * Supplies the ReportsTransactionApi to the graph by the same path as ReportsDaoFactory. get
 * resolves Retrofit, and provideDao hands it to ReportsApiProvider. It rejects a null result
 * through Dagger's checkNotNullFromProvides, which throws rather than returning null.
 */
package app.reports.contract;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.reports.api.ReportsTransactionApi;
import retrofit2.Retrofit;

import dagger.internal.Factory;

public final class ReportsSecondDaoFactory implements Factory<ReportsTransactionApi> {
  public final Provider<Retrofit> retrofitProvider;

  public ReportsSecondDaoFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReportsTransactionApi get() {
    return provideDao(retrofitProvider.get());
  }

  public static ReportsSecondDaoFactory create(Provider<Retrofit> retrofitProvider) {
    return new ReportsSecondDaoFactory(retrofitProvider);
  }

  public static ReportsTransactionApi provideDao(Retrofit httpClient) {
    return Preconditions.checkNotNullFromProvides(ReportsApiProvider.provideReportsTransactionApi(httpClient));
  }
}

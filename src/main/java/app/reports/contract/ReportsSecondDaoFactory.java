package app.reports.contract;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.reports.api.ReportsTransactionApi;
import retrofit2.Retrofit;

import dagger.internal.Factory;

public final class ReportsSecondDaoFactory implements Factory<ReportsTransactionApi> {
  public final Provider<Retrofit> httpClient;

  public ReportsSecondDaoFactory(Provider<Retrofit> httpClient) {
    this.httpClient = httpClient;
  }

  /**
   * Asks the Retrofit provider again on every call; this class caches nothing itself.
   */
  @Override
  public ReportsTransactionApi get() {
    return provideDao(httpClient.get());
  }

  public static ReportsSecondDaoFactory create(Provider<Retrofit> httpClient) {
    return new ReportsSecondDaoFactory(httpClient);
  }

  /**
   * Throws NullPointerException if the API provider returns null, so consumers never receive a
   * null ReportsTransactionApi.
   */
  public static ReportsTransactionApi provideDao(Retrofit httpClient) {
    return Preconditions.checkNotNullFromProvides(ReportsApiProvider.provideReportsTransactionApi(httpClient));
  }
}

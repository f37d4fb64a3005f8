package app.splash;

import app.welrano.api.SplashApi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class SplashRepositoryProvider {
  /**
   * Each call asks SplashApiProvider for a SplashApi built on the given httpClient.
   */
  public static SplashApi provideSplashRepository(Retrofit httpClient) {
    SplashApi splashApi = SplashApiProvider.createSplashApi(httpClient);
    // null check on the instance handed out by the module
    Preconditions.checkNotNullFromProvides(splashApi);
    return splashApi;
  }
}

package app.splash;

import app.welrano.api.SplashApi;

import h.d.Preconditions;

import r.s;

public final class SplashRepositoryProvider implements h.d.Factory<SplashApi> {
  /**
   * Each call asks SplashApiProvider for a SplashApi built on the given httpClient.
   */
  public static SplashApi provideSplashRepository(s httpClient) {
    SplashApi splashApi = SplashApiProvider.createSplashApi(httpClient);
    // null check on the instance handed out by the module
    Preconditions.e(splashApi);
    return splashApi;
  }
}

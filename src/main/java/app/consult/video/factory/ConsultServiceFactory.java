package app.consult.video.factory;

import h.d.d;
import h.d.h_2;

import javax.inject.Provider;

import app.consult.video.api.VideoConsultApi;
import r.s;

/**
 * Supplies VideoConsultApi built from the client that httpClientProvider returns.
 */
public final class ConsultServiceFactory implements d<VideoConsultApi> {
  public final Provider<s> httpClientProvider;

  public ConsultServiceFactory(Provider<s> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static ConsultServiceFactory create(Provider<s> httpClientProvider) {
    return new ConsultServiceFactory(httpClientProvider);
  }

  /**
   * The API is built from whatever client is passed in, and h_2.e(api) runs on it before it is
   * returned.
   */
  public static VideoConsultApi provideConsultService(s httpClient) {
    VideoConsultApi api = VideoConsultApiFactory.createApi(httpClient);
    h_2.e(api);
    return api;
  }

  @Override
  public VideoConsultApi get() {
    // Each get() asks the provider for a client again and builds the API through
    // provideConsultService.
    return provideConsultService(httpClientProvider.get());
  }
}

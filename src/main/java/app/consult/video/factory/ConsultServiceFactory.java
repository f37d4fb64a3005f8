package app.consult.video.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.consult.video.api.VideoConsultApi;
import retrofit2.Retrofit;

/**
 * Supplies VideoConsultApi built from the client that httpClientProvider returns.
 */
public final class ConsultServiceFactory implements Factory<VideoConsultApi> {
  public final Provider<Retrofit> httpClientProvider;

  public ConsultServiceFactory(Provider<Retrofit> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  public static ConsultServiceFactory create(Provider<Retrofit> httpClientProvider) {
    return new ConsultServiceFactory(httpClientProvider);
  }

  /**
   * The API is built from whatever client is passed in, and checkNotNullFromProvides(api) runs on it before it is
   * returned.
   */
  public static VideoConsultApi provideConsultService(Retrofit httpClient) {
    VideoConsultApi api = VideoConsultApiFactory.createApi(httpClient);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  @Override
  public VideoConsultApi get() {
    // Each get() asks the provider for a client again and builds the API through
    // provideConsultService.
    return provideConsultService(httpClientProvider.get());
  }
}

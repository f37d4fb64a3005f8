package app.consult.video.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.consult.video.api.VideoConsultApi;
import retrofit2.Retrofit;

/**
 * Supplies VideoConsultApi built from the client that retrofitProvider returns.
 */
public final class ConsultServiceFactory implements Factory<VideoConsultApi> {
  public final Provider<Retrofit> retrofitProvider;

  public ConsultServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ConsultServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ConsultServiceFactory(retrofitProvider);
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
    return provideConsultService(retrofitProvider.get());
  }
}

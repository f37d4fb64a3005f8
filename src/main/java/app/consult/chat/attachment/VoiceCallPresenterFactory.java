package app.consult.chat.attachment;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BucketViewModel from the provided BucketRepository. Every get() makes a new instance;
 * nothing is cached here.
 */
public final class VoiceCallPresenterFactory implements Factory<BucketViewModel> {
  public final Provider<BucketRepository> provider;

  public VoiceCallPresenterFactory(Provider<BucketRepository> provider) {
    this.provider = provider;
  }

  @Override
  public BucketViewModel get() {
    return newInstance(provider.get());
  }

  public static VoiceCallPresenterFactory create(Provider<BucketRepository> provider) {
    return new VoiceCallPresenterFactory(provider);
  }

  public static BucketViewModel newInstance(BucketRepository repository) {
    return new BucketViewModel(repository);
  }
}

/*
 * Dagger factory that creates a BucketViewModel from a BucketRepository provider, building a new
 * view model on every get() call.
 */
package app.consult.chat.attachment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VoiceCallPresenterFactory implements Factory<BucketViewModel> {
  public final Provider<BucketRepository> bucketRepositoryProvider;

  public VoiceCallPresenterFactory(Provider<BucketRepository> bucketRepositoryProvider) {
    this.bucketRepositoryProvider = bucketRepositoryProvider;
  }

  @Override
  public BucketViewModel get() {
    return newInstance(bucketRepositoryProvider.get());
  }

  public static VoiceCallPresenterFactory create(Provider<BucketRepository> bucketRepositoryProvider) {
    return new VoiceCallPresenterFactory(bucketRepositoryProvider);
  }

  /**
   * Builds the view model directly from a given repository, bypassing the provider.
   */
  public static BucketViewModel newInstance(BucketRepository repository) {
    return new BucketViewModel(repository);
  }
}

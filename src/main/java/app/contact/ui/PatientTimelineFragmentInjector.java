/*
 * A Dagger members injector for PatientTimelineFragment with one dependency. On each call,
 * injectMembers fetches an ImageRequestFactory from its provider and stores it in the fragment's
 * imageLoaderFactory field through the static setter. The setter can also be called directly.
 */
package app.contact.ui;

import com.priridex.droid.ray.contacts.PatientTimelineFragment;

import app.common.resource.ImageRequestFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatientTimelineFragmentInjector implements MembersInjector<PatientTimelineFragment> {
  private final Provider<ImageRequestFactory> imageLoaderFactoryProvider;

  public PatientTimelineFragmentInjector(Provider<ImageRequestFactory> imageLoaderFactoryProvider) {
    this.imageLoaderFactoryProvider = imageLoaderFactoryProvider;
  }

  @Override
  public void injectMembers(PatientTimelineFragment instance) {
    injectImageLoaderFactory(instance, imageLoaderFactoryProvider.get());
  }

  public static void injectImageLoaderFactory(PatientTimelineFragment instance,
      ImageRequestFactory imageLoaderFactory) {
    instance.imageLoaderFactory = imageLoaderFactory;
  }
}

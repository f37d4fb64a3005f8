package app.contact.ui;

import com.priridex.droid.ray.contacts.PatientTimelineFragment;

import app.common.resource.ImageRequestFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Its only injection point puts the image request factory into the public imageLoaderFactory
 * field.
 */
public final class PatientTimelineFragmentInjector implements MembersInjector<PatientTimelineFragment> {
  private final Provider<ImageRequestFactory> navigatorProvider;

  public PatientTimelineFragmentInjector(Provider<ImageRequestFactory> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(PatientTimelineFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectNavigator(PatientTimelineFragment instance,
      ImageRequestFactory navigator) {
    instance.imageLoaderFactory = navigator;
  }
}

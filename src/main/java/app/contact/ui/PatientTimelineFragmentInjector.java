package app.contact.ui;

import com.priridex.droid.ray.contacts.PatientTimelineFragment;

import app.common.resource.ImageRequestFactory;

import dagger.MembersInjector;

/**
 * Its only injection point puts the image request factory into the public imageLoaderFactory
 * field.
 */
public final class PatientTimelineFragmentInjector implements MembersInjector<PatientTimelineFragment> {
  public static void injectNavigator(PatientTimelineFragment instance,
      ImageRequestFactory navigator) {
    instance.imageLoaderFactory = navigator;
  }
}

/*
 * Dagger members injector for SelectPatientActivity. injectMembers pulls one value from each
 * provider per call and assigns them in order, the factory first; the static methods let callers
 * inject a single field with a value they already hold.
 */
package app.appointments;

import com.priridex.droid.ray.appointments.SelectPatientActivity;

import app.common.resource.ImageRequestFactory;
import app.res2.TextValue;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the factory to imageRequestFactory and the TextValue to tourHelper, by the field names as
 * they stand.
 */
public final class SelectPatientActivityInjector implements MembersInjector<SelectPatientActivity> {
  /**
   * Providers are queried only inside injectMembers, not at construction.
   */
  private final Provider<ImageRequestFactory> imageRequestFactoryProvider;
  private final Provider<TextValue> tourHelperProvider;

  public SelectPatientActivityInjector(Provider<ImageRequestFactory> imageRequestFactoryProvider, Provider<TextValue> tourHelperProvider) {
    this.imageRequestFactoryProvider = imageRequestFactoryProvider;
    this.tourHelperProvider = tourHelperProvider;
  }

  @Override
  public void injectMembers(SelectPatientActivity instance) {
    injectImageRequestFactory(instance, imageRequestFactoryProvider.get());
    injectTourHelper(instance, tourHelperProvider.get());
  }

  public static void injectImageRequestFactory(SelectPatientActivity instance, ImageRequestFactory imageRequestFactory) {
    instance.imageRequestFactory = imageRequestFactory;
  }

  public static void injectTourHelper(SelectPatientActivity instance, TextValue tourHelper) {
    instance.tourHelper = tourHelper;
  }
}

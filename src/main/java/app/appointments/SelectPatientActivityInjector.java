package app.appointments;

import com.priridex.droid.ray.appointments.SelectPatientActivity;

import app.common.resource.ImageRequestFactory;
import app.res2.TextValue;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the factory to tourController and the TextValue to tourHelper, by the field names as
 * they stand.
 */
public final class SelectPatientActivityInjector implements MembersInjector<SelectPatientActivity> {
  private final Provider<ImageRequestFactory> factoryProvider;
  private final Provider<TextValue> tourHelperProvider;

  public SelectPatientActivityInjector(Provider<ImageRequestFactory> factoryProvider, Provider<TextValue> tourHelperProvider) {
    this.factoryProvider = factoryProvider;
    this.tourHelperProvider = tourHelperProvider;
  }

  @Override
  public void injectMembers(SelectPatientActivity instance) {
    injectFactory(instance, factoryProvider.get());
    injectTourHelper(instance, tourHelperProvider.get());
  }

  public static void injectFactory(SelectPatientActivity instance, ImageRequestFactory factory) {
    instance.tourController = factory;
  }

  public static void injectTourHelper(SelectPatientActivity instance, TextValue tourHelper) {
    instance.tourHelper = tourHelper;
  }
}

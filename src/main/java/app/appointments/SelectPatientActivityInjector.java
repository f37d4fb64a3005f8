package app.appointments;

import com.priridex.droid.ray.appointments.SelectPatientActivity;

import app.common.resource.ImageRequestFactory;
import app.res2.TextValue;

import h.b;

/**
 * Assigns the factory to tourController and the repository to tourHelper, by the field names as
 * they stand.
 */
public final class SelectPatientActivityInjector implements b<SelectPatientActivity> {
  public static void injectFactory(SelectPatientActivity instance, ImageRequestFactory factory) {
    instance.tourController = factory;
  }

  public static void injectRepository(SelectPatientActivity instance, TextValue repository) {
    instance.tourHelper = repository;
  }
}

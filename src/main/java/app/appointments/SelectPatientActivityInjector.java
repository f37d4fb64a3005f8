package app.appointments;

import com.priridex.droid.ray.appointments.SelectPatientActivity;

import app.common.resource.ImageRequestFactory;
import app.res2.TextValue;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the factory to tourController and the repository to tourHelper, by the field names as
 * they stand.
 */
public final class SelectPatientActivityInjector implements MembersInjector<SelectPatientActivity> {
  private final Provider<ImageRequestFactory> factoryProvider;
  private final Provider<TextValue> repositoryProvider;

  public SelectPatientActivityInjector(Provider<ImageRequestFactory> factoryProvider, Provider<TextValue> repositoryProvider) {
    this.factoryProvider = factoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(SelectPatientActivity instance) {
    injectFactory(instance, factoryProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectFactory(SelectPatientActivity instance, ImageRequestFactory factory) {
    instance.tourController = factory;
  }

  public static void injectRepository(SelectPatientActivity instance, TextValue repository) {
    instance.tourHelper = repository;
  }
}

/*
 * Fills the two injected fields of AppointmentAddEditActivity: injectMembers pulls one value from
 * each provider and hands it to a static setter, and those setters can also be called alone to set
 * a single field. Each injectMembers call asks the providers afresh, so whether the activity gets
 * shared or new objects depends on how the providers were bound.
 */
package app.appointments;

import com.priridex.droid.ray.appointments.AppointmentAddEditActivity;

import dagger.MembersInjector;

import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector;

import app.res2.TextValue;

/**
 * Each method writes one field directly, so the target fields must stay non-private.
 */
public final class AppointmentAddEditActivityMembersInjector implements MembersInjector<AppointmentAddEditActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> injectorProvider;
  private final Provider<TextValue> appointmentPresenterProvider;

  public AppointmentAddEditActivityMembersInjector(Provider<DispatchingAndroidInjector<Object>> injectorProvider, Provider<TextValue> appointmentPresenterProvider) {
    this.injectorProvider = injectorProvider;
    this.appointmentPresenterProvider = appointmentPresenterProvider;
  }

  @Override
  public void injectMembers(AppointmentAddEditActivity instance) {
    // The injector is set before the presenter, but each setter only assigns, so the order matters
    // only for which get() runs first.
    injectInjector(instance, injectorProvider.get());
    injectAppointmentPresenter(instance, appointmentPresenterProvider.get());
  }

  public static void injectInjector(AppointmentAddEditActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.injector = androidInjector;
  }

  public static void injectAppointmentPresenter(AppointmentAddEditActivity instance, TextValue appointmentPresenter) {
    instance.appointmentPresenter = appointmentPresenter;
  }
}

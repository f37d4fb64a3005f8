package app.appointments;

import com.priridex.droid.ray.appointments.AppointmentAddEditActivity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import app.res2.TextValue;

/**
 * Each method writes one field directly, so the target fields must stay non-private;
 * injectViewModel fills appointmentPresenter.
 */
public final class AppointmentAddEditActivityMembersInjector implements MembersInjector<AppointmentAddEditActivity> {
  public static void injectAndroidInjector(AppointmentAddEditActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.injector = androidInjector;
  }

  public static void injectViewModel(AppointmentAddEditActivity instance, TextValue appointmentPresenter) {
    instance.appointmentPresenter = appointmentPresenter;
  }
}

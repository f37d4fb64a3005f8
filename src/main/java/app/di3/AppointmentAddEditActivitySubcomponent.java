/*
 * Dagger-Android injector for AppointmentAddEditActivity; the nested Builder is the factory that
 * creates that injector.
 */
package app.di3;

import com.priridex.droid.ray.appointments.AppointmentAddEditActivity;

import dagger.android.AndroidInjector;

public interface AppointmentAddEditActivitySubcomponent extends AndroidInjector<AppointmentAddEditActivity> {

    interface Builder extends AndroidInjector.Factory<AppointmentAddEditActivity> {
    }
}

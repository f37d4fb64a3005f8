/*
 * Dagger-Android injector for AppointmentAddEditFragment; the nested Builder is the factory that
 * creates that injector.
 */
package app.di3;

import com.priridex.droid.ray.appointments.AppointmentAddEditFragment;

import dagger.android.AndroidInjector;

public interface AppointmentAddEditFragmentSubcomponent extends AndroidInjector<AppointmentAddEditFragment> {

    interface Builder extends AndroidInjector.Factory<AppointmentAddEditFragment> {
    }
}

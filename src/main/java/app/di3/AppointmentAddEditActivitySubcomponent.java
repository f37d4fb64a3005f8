package app.di3;

import dagger.android.AndroidInjector;

import com.priridex.droid.ray.appointments.AppointmentAddEditActivity;

/**
 * The Builder takes the same type argument, AppointmentAddEditActivity, as the outer interface.
 */
public interface AppointmentAddEditActivitySubcomponent extends AndroidInjector<AppointmentAddEditActivity> {

    interface Builder extends AndroidInjector.Factory<AppointmentAddEditActivity> {
    }
}

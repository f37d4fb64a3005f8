package app.di3;

import com.priridex.droid.ray.appointments.AppointmentAddEditActivity;

/**
 * The Builder takes the same type argument, AppointmentAddEditActivity, as the outer interface.
 */
public interface AppointmentAddEditActivitySubcomponent extends h.c.b<AppointmentAddEditActivity> {

    interface Builder extends h.c.b.a<AppointmentAddEditActivity> {
    }
}

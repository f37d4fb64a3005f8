package app.di3;

import com.priridex.droid.ray.appointments.AppointmentAddEditFragment;

/**
 * The Builder takes the same type argument, AppointmentAddEditFragment, as the outer interface.
 */
public interface AppointmentAddEditFragmentSubcomponent extends h.c.b<AppointmentAddEditFragment> {

    interface Builder extends h.c.b.a<AppointmentAddEditFragment> {
    }
}

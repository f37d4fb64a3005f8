package app.di3;

import com.priridex.droid.ray.appointments.AppointmentViewCancelFragment;

/**
 * The Builder takes the same type argument, AppointmentViewCancelFragment, as the outer interface.
 */
public interface AppointmentViewCancelFragmentSubcomponent extends h.c.b<AppointmentViewCancelFragment> {

    interface Builder extends h.c.b.a<AppointmentViewCancelFragment> {
    }
}

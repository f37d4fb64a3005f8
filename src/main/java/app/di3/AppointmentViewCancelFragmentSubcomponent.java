/*
 * Dagger-Android injector for AppointmentViewCancelFragment; the nested Builder is the factory
 * that creates that injector.
 */
package app.di3;

import com.priridex.droid.ray.appointments.AppointmentViewCancelFragment;

import dagger.android.AndroidInjector;

public interface AppointmentViewCancelFragmentSubcomponent extends AndroidInjector<AppointmentViewCancelFragment> {

    interface Builder extends AndroidInjector.Factory<AppointmentViewCancelFragment> {
    }
}

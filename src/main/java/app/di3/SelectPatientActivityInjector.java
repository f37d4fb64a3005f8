package app.di3;

import com.priridex.droid.ray.appointments.SelectPatientActivity;

import h.c.b;

/**
 * Ties b to SelectPatientActivity; Factory is the matching b.a for it.
 */
public interface SelectPatientActivityInjector extends b<SelectPatientActivity>{
    interface Factory extends b.a<SelectPatientActivity> {}
}

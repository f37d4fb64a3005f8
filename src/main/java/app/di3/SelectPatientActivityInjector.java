package app.di3;

import com.priridex.droid.ray.appointments.SelectPatientActivity;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to SelectPatientActivity; Factory is the matching AndroidInjector.Factory for it.
 */
public interface SelectPatientActivityInjector extends AndroidInjector<SelectPatientActivity>{
    interface Factory extends AndroidInjector.Factory<SelectPatientActivity> {}
}

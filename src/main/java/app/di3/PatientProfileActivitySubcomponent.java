/*
 * Dagger-Android injector for PatientProfileActivity; the nested Builder is the factory that
 * creates it.
 */
package app.di3;

import com.priridex.droid.ray.contacts.PatientProfileActivity;

import dagger.android.AndroidInjector;

public interface PatientProfileActivitySubcomponent extends AndroidInjector<PatientProfileActivity> {

    interface Builder extends AndroidInjector.Factory<PatientProfileActivity> {
    }
}

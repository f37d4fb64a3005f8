/*
 * Dagger-Android injector for PatientAddEditActivity; the nested Builder is the factory that
 * creates it.
 */
package app.di3;

import com.priridex.droid.ray.contacts.PatientAddEditActivity;

import dagger.android.AndroidInjector;

public interface PatientAddEditActivitySubcomponent extends AndroidInjector<PatientAddEditActivity> {

    interface Builder extends AndroidInjector.Factory<PatientAddEditActivity> {
    }
}

/*
 * Dagger-Android injector for PatientAddEditFragment; the nested Builder is the factory that
 * creates it.
 */
package app.di3;

import com.priridex.droid.ray.contacts.PatientAddEditFragment;

import dagger.android.AndroidInjector;

public interface PatientAddEditFragmentSubcomponent extends AndroidInjector<PatientAddEditFragment> {

    interface Builder extends AndroidInjector.Factory<PatientAddEditFragment> {
    }
}

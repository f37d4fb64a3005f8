/*
 * Dagger-Android injector for PatientFragment, created through its nested Builder factory.
 */
package app.di3;

import com.priridex.droid.ray.contacts.PatientFragment;

import dagger.android.AndroidInjector;

public interface PatientFragmentSubcomponent extends AndroidInjector<PatientFragment> {

    interface Builder extends AndroidInjector.Factory<PatientFragment> {
    }
}

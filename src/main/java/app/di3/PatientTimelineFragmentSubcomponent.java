/*
 * Dagger-Android injector for PatientTimelineFragment; the nested Builder is the factory that
 * creates it.
 */
package app.di3;

import com.priridex.droid.ray.contacts.PatientTimelineFragment;

import dagger.android.AndroidInjector;

public interface PatientTimelineFragmentSubcomponent extends AndroidInjector<PatientTimelineFragment> {

    interface Builder extends AndroidInjector.Factory<PatientTimelineFragment> {
    }
}

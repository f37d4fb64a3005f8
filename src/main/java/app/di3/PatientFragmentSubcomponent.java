package app.di3;

import dagger.android.AndroidInjector;

import com.priridex.droid.ray.contacts.PatientFragment;

/**
 * The Builder takes the same type argument, PatientFragment, as the outer interface.
 */
public interface PatientFragmentSubcomponent extends AndroidInjector<PatientFragment> {

    interface Builder extends AndroidInjector.Factory<PatientFragment> {
    }
}

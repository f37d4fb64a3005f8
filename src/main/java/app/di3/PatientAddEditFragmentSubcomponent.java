package app.di3;

import dagger.android.AndroidInjector;

import com.priridex.droid.ray.contacts.PatientAddEditFragment;

/**
 * The Builder takes the same type argument, PatientAddEditFragment, as the outer interface.
 */
public interface PatientAddEditFragmentSubcomponent extends AndroidInjector<PatientAddEditFragment> {

    interface Builder extends AndroidInjector.Factory<PatientAddEditFragment> {
    }
}

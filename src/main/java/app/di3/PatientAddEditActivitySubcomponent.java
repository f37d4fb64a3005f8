package app.di3;

import dagger.android.AndroidInjector;

import com.priridex.droid.ray.contacts.PatientAddEditActivity;

/**
 * The Builder takes the same type argument, PatientAddEditActivity, as the outer interface.
 */
public interface PatientAddEditActivitySubcomponent extends AndroidInjector<PatientAddEditActivity> {

    interface Builder extends AndroidInjector.Factory<PatientAddEditActivity> {
    }
}

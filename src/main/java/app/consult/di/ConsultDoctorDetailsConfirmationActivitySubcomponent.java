/*
 * Declares the Dagger Android injector for ConsultDoctorDetailsConfirmationActivity, with a nested
 * factory that creates it for a given activity.
 */
package app.consult.di;

import com.priridex.droid.consult.onboarding.ConsultDoctorDetailsConfirmationActivity;

import dagger.android.AndroidInjector;

public interface ConsultDoctorDetailsConfirmationActivitySubcomponent extends
        AndroidInjector<ConsultDoctorDetailsConfirmationActivity> {


    interface ConsultDoctorDetailsConfirmationActivitySubcomponentFactory
            extends AndroidInjector.Factory<ConsultDoctorDetailsConfirmationActivity> {

    }
}

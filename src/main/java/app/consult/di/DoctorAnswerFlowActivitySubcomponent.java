/*
 * Declares the Dagger Android injector for DoctorAnswerFlowActivity, with a nested factory that
 * creates it per activity.
 */
package app.consult.di;

import com.priridex.droid.consult.DoctorAnswerFlowActivity;

import dagger.android.AndroidInjector;

public interface DoctorAnswerFlowActivitySubcomponent extends
        AndroidInjector<DoctorAnswerFlowActivity> {


    interface DoctorAnswerFlowActivitySubcomponentFactory
            extends AndroidInjector.Factory<DoctorAnswerFlowActivity> {

    }
}

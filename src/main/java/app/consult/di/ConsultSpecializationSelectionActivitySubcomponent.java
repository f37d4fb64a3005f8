/*
 * Declares the Dagger Android injector for ConsultSpecializationSelectionActivity, with a nested
 * factory that creates it for a given activity.
 */
package app.consult.di;

import com.priridex.droid.consult.selection.ConsultSpecializationSelectionActivity;

import dagger.android.AndroidInjector;

public interface ConsultSpecializationSelectionActivitySubcomponent extends
        AndroidInjector<ConsultSpecializationSelectionActivity> {


    interface ConsultSpecializationSelectionActivitySubcomponentFactory
            extends AndroidInjector.Factory<ConsultSpecializationSelectionActivity> {

    }
}

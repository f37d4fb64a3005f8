/*
 * Declares the Dagger Android injector for ConsultSettingsActivity, with a nested factory that
 * creates it per activity.
 */
package app.consult.di;

import com.priridex.droid.consult.settings.ConsultSettingsActivity;

import dagger.android.AndroidInjector;

public interface ConsultSettingsActivitySubcomponent extends
        AndroidInjector<ConsultSettingsActivity> {


    interface ConsultSettingsActivitySubcomponentFactory
            extends AndroidInjector.Factory<ConsultSettingsActivity> {

    }
}

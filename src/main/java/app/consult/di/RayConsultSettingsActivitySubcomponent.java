/*
 * Declares the Dagger Android injector for RayConsultSettingsActivity, with a nested factory that
 * creates it for a given activity.
 */
package app.consult.di;

import com.priridex.droid.consult.settings.RayConsultSettingsActivity;

import dagger.android.AndroidInjector;

public interface RayConsultSettingsActivitySubcomponent extends
        AndroidInjector<RayConsultSettingsActivity> {


    interface RayConsultSettingsActivitySubcomponentFactory
            extends AndroidInjector.Factory<RayConsultSettingsActivity> {

    }
}

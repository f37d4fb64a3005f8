/*
 * Declares the Dagger Android injector for PrimeOnlineSettingsActivity, with a nested factory that
 * creates it for a given activity.
 */
package app.consult.di;

import com.priridex.droid.consult.settings.prime.PrimeOnlineSettingsActivity;

import dagger.android.AndroidInjector;

public interface PrimeOnlineSettingsActivitySubcomponent extends
        AndroidInjector<PrimeOnlineSettingsActivity> {


    interface PrimeOnlineSettingsActivitySubcomponentFactory
            extends AndroidInjector.Factory<PrimeOnlineSettingsActivity> {

    }
}

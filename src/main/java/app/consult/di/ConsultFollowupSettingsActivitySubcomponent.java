/*
 * Declares the Dagger Android injector for ConsultFollowupSettingsActivity, with a nested factory
 * that creates it for a given activity.
 */
package app.consult.di;

import com.priridex.droid.consult.settings.followupsettings.ConsultFollowupSettingsActivity;

import dagger.android.AndroidInjector;

public interface ConsultFollowupSettingsActivitySubcomponent extends
        AndroidInjector<ConsultFollowupSettingsActivity> {


    interface ConsultFollowupSettingsActivitySubcomponentFactory
            extends AndroidInjector.Factory<ConsultFollowupSettingsActivity> {

    }
}

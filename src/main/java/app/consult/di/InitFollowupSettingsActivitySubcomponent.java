/*
 * Declares the Dagger Android injector for InitFollowupSettingsActivity, with a nested factory
 * that creates it for a given activity.
 */
package app.consult.di;

import com.priridex.droid.consult.onboarding.followup.InitFollowupSettingsActivity;

import dagger.android.AndroidInjector;

public interface InitFollowupSettingsActivitySubcomponent extends
        AndroidInjector<InitFollowupSettingsActivity> {


    interface InitFollowupSettingsActivitySubcomponentFactory
            extends AndroidInjector.Factory<InitFollowupSettingsActivity> {

    }
}

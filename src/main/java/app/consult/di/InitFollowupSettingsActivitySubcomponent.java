package app.consult.di;

import com.priridex.droid.consult.onboarding.followup.InitFollowupSettingsActivity;

import h.c.b;

/**
 * Typed to InitFollowupSettingsActivity; the nested factory must name the same type.
 */
public interface InitFollowupSettingsActivitySubcomponent extends
        b<InitFollowupSettingsActivity> {


    interface InitFollowupSettingsActivitySubcomponentFactory
            extends b.a<InitFollowupSettingsActivity> {

    }
}

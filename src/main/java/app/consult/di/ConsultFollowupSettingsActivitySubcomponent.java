package app.consult.di;

import com.priridex.droid.consult.settings.followupsettings.ConsultFollowupSettingsActivity;

import h.c.b;

/**
 * Typed to ConsultFollowupSettingsActivity; the nested factory must name the same type.
 */
public interface ConsultFollowupSettingsActivitySubcomponent extends
        b<ConsultFollowupSettingsActivity> {


    interface ConsultFollowupSettingsActivitySubcomponentFactory
            extends b.a<ConsultFollowupSettingsActivity> {

    }
}

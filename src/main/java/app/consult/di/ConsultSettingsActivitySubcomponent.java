package app.consult.di;

import com.priridex.droid.consult.settings.ConsultSettingsActivity;

import h.c.b;

/**
 * Typed to ConsultSettingsActivity; the nested factory must name the same type.
 */
public interface ConsultSettingsActivitySubcomponent extends
        b<ConsultSettingsActivity> {


    interface ConsultSettingsActivitySubcomponentFactory
            extends b.a<ConsultSettingsActivity> {

    }
}

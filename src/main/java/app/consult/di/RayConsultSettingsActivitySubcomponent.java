package app.consult.di;

import com.priridex.droid.consult.settings.RayConsultSettingsActivity;

import h.c.b;

/**
 * Typed to RayConsultSettingsActivity; the nested factory must name the same type.
 */
public interface RayConsultSettingsActivitySubcomponent extends
        b<RayConsultSettingsActivity> {


    interface RayConsultSettingsActivitySubcomponentFactory
            extends b.a<RayConsultSettingsActivity> {

    }
}

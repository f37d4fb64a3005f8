package app.consult.di;

import com.priridex.droid.consult.settings.prime.PrimeOnlineSettingsActivity;

import h.c.b;

/**
 * Typed to PrimeOnlineSettingsActivity; the nested factory must name the same type.
 */
public interface PrimeOnlineSettingsActivitySubcomponent extends
        b<PrimeOnlineSettingsActivity> {


    interface PrimeOnlineSettingsActivitySubcomponentFactory
            extends b.a<PrimeOnlineSettingsActivity> {

    }
}

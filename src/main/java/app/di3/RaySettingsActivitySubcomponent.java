package app.di3;

import com.priridex.droid.ray.settings.RaySettingsActivity;

/**
 * The Builder takes the same type argument, RaySettingsActivity, as the outer interface.
 */
public interface RaySettingsActivitySubcomponent extends h.c.b<RaySettingsActivity> {
    interface Builder extends h.c.b.a<RaySettingsActivity> {
    }
}

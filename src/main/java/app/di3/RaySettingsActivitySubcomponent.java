/*
 * Dagger-Android injector for RaySettingsActivity, created through its nested Builder factory.
 */
package app.di3;

import com.priridex.droid.ray.settings.RaySettingsActivity;

public interface RaySettingsActivitySubcomponent extends dagger.android.AndroidInjector<RaySettingsActivity> {
    interface Builder extends dagger.android.AndroidInjector.Factory<RaySettingsActivity> {
    }
}

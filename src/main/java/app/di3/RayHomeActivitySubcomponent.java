/*
 * Dagger-Android injector for RayHomeActivity, with a nested Builder factory that creates it.
 */
package app.di3;

import com.priridex.droid.ray.home.RayHomeActivity;

public interface RayHomeActivitySubcomponent extends dagger.android.AndroidInjector<RayHomeActivity> {
    interface Builder extends dagger.android.AndroidInjector.Factory<RayHomeActivity> {
    }
}

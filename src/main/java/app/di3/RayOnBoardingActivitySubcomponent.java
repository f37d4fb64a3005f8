/*
 * Dagger-Android injector for RayOnBoardingActivity; the nested Builder is the factory that
 * creates it.
 */
package app.di3;

import com.priridex.droid.ray.activity.RayOnBoardingActivity;

public interface RayOnBoardingActivitySubcomponent extends dagger.android.AndroidInjector<RayOnBoardingActivity> {

    interface Builder extends dagger.android.AndroidInjector.Factory<RayOnBoardingActivity> {
    }
}

package app.di3;

import com.priridex.droid.ray.activity.RayOnBoardingActivity;

/**
 * The Builder takes the same type argument, RayOnBoardingActivity, as the outer interface.
 */
public interface RayOnBoardingActivitySubcomponent extends h.c.b<RayOnBoardingActivity> {

    interface Builder extends h.c.b.a<RayOnBoardingActivity> {
    }
}

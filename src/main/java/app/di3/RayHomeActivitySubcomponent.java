package app.di3;

import com.priridex.droid.ray.home.RayHomeActivity;

/**
 * The Builder takes the same type argument, RayHomeActivity, as the outer interface.
 */
public interface RayHomeActivitySubcomponent extends h.c.b<RayHomeActivity> {
    interface Builder extends h.c.b.a<RayHomeActivity> {
    }
}

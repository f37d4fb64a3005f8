package app.di3;

import com.priridex.droid.ray.home.NearExpiryActivity;

/**
 * The Builder takes the same type argument, NearExpiryActivity, as the outer interface.
 */
public interface NearExpiryActivitySubcomponent extends h.c.b<NearExpiryActivity> {

    interface Builder extends h.c.b.a<NearExpiryActivity> {
    }
}

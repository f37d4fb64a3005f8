package app.di3;

import com.priridex.droid.ray.instant.service.InstantService;

/**
 * The Builder takes the same type argument, InstantService, as the outer interface.
 */
public interface InstantServiceSubcomponent extends h.c.b<InstantService> {
    interface Builder extends h.c.b.a<InstantService> {
    }
}

package app.di3;

import com.priridex.droid.ray.service.APIService;

/**
 * The Builder takes the same type argument, APIService, as the outer interface.
 */
public interface APIServiceSubcomponent extends h.c.b<APIService> {
    interface Builder extends h.c.b.a<APIService> {
    }
}

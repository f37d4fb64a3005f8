package app.di3;

import com.priridex.droid.ray.callerid.CallerIdService;

import h.c.b;

/**
 * Ties b to CallerIdService; Factory is the matching b.a for it.
 */
public interface CallerIdServiceInjector extends b<CallerIdService>{
    interface Factory extends b.a<CallerIdService> {}
}

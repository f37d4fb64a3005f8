package app.di3;

import com.priridex.droid.ray.service.SyncForegroundService;

import h.c.b;

/**
 * Ties b to SyncForegroundService; Factory is the matching b.a for it.
 */
public interface SyncForegroundServiceInjector extends b<SyncForegroundService>{
    interface Factory extends b.a<SyncForegroundService> {}
}

package app.di3;

import com.priridex.droid.ray.service.SyncWorker;

import h.c.b;

/**
 * Ties b to SyncWorker; Factory is the matching b.a for it.
 */
public interface SyncWorkerInjector extends b<SyncWorker>{
    interface Factory extends b.a<SyncWorker> {}
}

package app.di3;

import com.priridex.droid.ray.service.SyncWorker;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to SyncWorker; Factory is the matching AndroidInjector.Factory for it.
 */
public interface SyncWorkerInjector extends AndroidInjector<SyncWorker>{
    interface Factory extends AndroidInjector.Factory<SyncWorker> {}
}

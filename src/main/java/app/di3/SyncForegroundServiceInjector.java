package app.di3;

import com.priridex.droid.ray.service.SyncForegroundService;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to SyncForegroundService; Factory is the matching AndroidInjector.Factory for it.
 */
public interface SyncForegroundServiceInjector extends AndroidInjector<SyncForegroundService>{
    interface Factory extends AndroidInjector.Factory<SyncForegroundService> {}
}

package app.sync;

import com.priridex.droid.ray.service.SyncForegroundService;

import app.consultation.data.SyncRunner;

import dagger.MembersInjector;

public final class SyncForegroundService_MembersInjector implements MembersInjector<SyncForegroundService> {

    /**
     * Writes syncServiceHelper directly, so that field must not be private.
     */
    public static void injectSyncRunner(SyncForegroundService instance, SyncRunner syncRunner) {
        instance.syncServiceHelper = syncRunner;
    }
}

package app.sync;

import com.priridex.droid.ray.service.SyncForegroundService;

import app.consultation.data.SyncRunner;

import h.b;

public final class SyncForegroundService_MembersInjector implements b<SyncForegroundService> {

    /**
     * Writes syncServiceHelper directly, so that field must not be private.
     */
    public static void injectSyncRunner(SyncForegroundService instance, SyncRunner syncRunner) {
        instance.syncServiceHelper = syncRunner;
    }
}

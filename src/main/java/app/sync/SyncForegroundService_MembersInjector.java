/*
 * Sets the syncRunner field of a SyncForegroundService: injectMembers takes one SyncRunner from
 * the provider and passes it to the static setter, which can also be called directly with an
 * existing instance.
 */
package app.sync;

import com.priridex.droid.ray.service.SyncForegroundService;

import app.consultation.data.SyncRunner;

import dagger.MembersInjector;

public final class SyncForegroundService_MembersInjector implements MembersInjector<SyncForegroundService> {
    private final javax.inject.Provider<SyncRunner> syncRunnerProvider;

    public SyncForegroundService_MembersInjector(javax.inject.Provider<SyncRunner> syncRunnerProvider) {
        this.syncRunnerProvider = syncRunnerProvider;
    }

    @Override
    public void injectMembers(SyncForegroundService instance) {
        injectSyncRunner(instance, syncRunnerProvider.get());
    }



    /**
     * Writes syncRunner directly, so that field must not be private.
     */
    public static void injectSyncRunner(SyncForegroundService instance, SyncRunner syncRunner) {
        instance.syncRunner = syncRunner;
    }
}

/*
 * Fills three fields of a SyncWorker: injectMembers takes an AccountUtils, a SyncRunner and a
 * WorkSyncScheduler from their providers in that order and hands each to its static setter, which
 * assigns the field directly.
 */
package app.sync;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.ray.service.SyncWorker;

import app.consultation.data.SyncRunner;
import app.consultation.data.WorkSyncScheduler;

import dagger.MembersInjector;

public final class SyncWorker_MembersInjector implements MembersInjector<SyncWorker> {
    private final javax.inject.Provider<AccountUtils> accountUtilsProvider;
    private final javax.inject.Provider<SyncRunner> syncRunnerProvider;
    private final javax.inject.Provider<WorkSyncScheduler> workSyncSchedulerProvider;

    public SyncWorker_MembersInjector(javax.inject.Provider<AccountUtils> accountUtilsProvider, javax.inject.Provider<SyncRunner> syncRunnerProvider, javax.inject.Provider<WorkSyncScheduler> workSyncSchedulerProvider) {
        this.accountUtilsProvider = accountUtilsProvider;
        this.syncRunnerProvider = syncRunnerProvider;
        this.workSyncSchedulerProvider = workSyncSchedulerProvider;
    }

    @Override
    public void injectMembers(SyncWorker instance) {
        // Each provider is asked once per injection; whether the worker shares these instances
        // with other objects depends on how each provider is bound.
        injectAccountUtils(instance, accountUtilsProvider.get());
        injectSyncRunner(instance, syncRunnerProvider.get());
        injectWorkSyncScheduler(instance, workSyncSchedulerProvider.get());
    }



    /**
     * Writes the accountUtils field directly, so that field must be accessible from this class; no
     * null check is made.
     */
    public static void injectAccountUtils(SyncWorker instance, AccountUtils accountUtils) {
        instance.accountUtils = accountUtils;
    }

    public static void injectSyncRunner(SyncWorker instance, SyncRunner syncRunner) {
        instance.syncRunner = syncRunner;
    }

    /**
     * The WorkSyncScheduler instance is stored in the workSyncScheduler field.
     */
    public static void injectWorkSyncScheduler(SyncWorker instance, WorkSyncScheduler workSyncScheduler) {
        instance.workSyncScheduler = workSyncScheduler;
    }
}

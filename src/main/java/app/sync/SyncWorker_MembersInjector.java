package app.sync;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.ray.service.SyncWorker;

import app.consultation.data.SyncRunner;
import app.consultation.data.SyncScheduler2;

import dagger.MembersInjector;

/**
 * Field setters for SyncWorker. Each assigns one field directly, with no null check.
 */
public final class SyncWorker_MembersInjector implements MembersInjector<SyncWorker> {

    public static void injectAccountUtils(SyncWorker instance, AccountUtils accountUtils) {
        instance.accountUtils = accountUtils;
    }

    public static void injectSyncRunner(SyncWorker instance, SyncRunner syncRunner) {
        instance.syncServiceHelper = syncRunner;
    }

    /**
     * The SyncScheduler2 instance is stored in the syncWorkerUtils field.
     */
    public static void injectSyncHelper(SyncWorker instance, SyncScheduler2 syncHelper) {
        instance.syncWorkerUtils = syncHelper;
    }
}

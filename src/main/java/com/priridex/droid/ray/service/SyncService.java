/*
 * Runs background sync jobs for the Firebase job library. onCreate injects the runner, the
 * scheduler and the account helper. onStartJob then drops periodic jobs when no user is logged in.
 * Otherwise onRunJob either performs the sync with the job's extras or just reports the sync as
 * finished.
 */
package com.priridex.droid.ray.service;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.SimpleJobService;
import com.priridex.droid.account.utils.AccountUtils;

import app.consultation.data.SyncRunner;
import app.consultation.data.SyncScheduler;
import app.util.CrashLogger;
import app.util.NetworkUtils;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class SyncService extends SimpleJobService {
    @Inject public SyncRunner jobRunner;
    @Inject public SyncScheduler syncManager;
    @Inject public AccountUtils accountUtils;

    @Override
    public boolean onStartJob(JobParameters job) {
        // Periodic jobs are not run once the user is logged out.
        if (job.getTag().equalsIgnoreCase("periodic") && !accountUtils.isLoggedIn()) {
            if (job.getTag().equalsIgnoreCase("periodic")) {
                CrashLogger.logException(new Exception("User logged out in sync service " + job.getTag()));
                // Cancelling the periodic schedule stops further runs while logged out; returning
                // false tells the library no work remains.
                syncManager.cancelPeriodicSync();
            }

            return false;
        }

        return super.onStartJob(job);
    }

    @Override
    public int onRunJob(JobParameters job) {
        // A sync runs only when the job has a tag and the network is connected; every other branch
        // still calls reportSyncDone, so the runner learns the attempt ended.
        if (job.getTag() != null && NetworkUtils.isConnected(this)) {
            jobRunner.performSync(job.getExtras());
        } else if (job.getTag() == null) {
            CrashLogger.logException(new Exception("Empty job tag"));
            jobRunner.reportSyncDone();
        } else {
            jobRunner.reportSyncDone();
        }

        return 0;
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so the fields are set before any job callback
        // reads accountUtils or the runner.
        AndroidInjection.inject(this);
        super.onCreate();
    }
}

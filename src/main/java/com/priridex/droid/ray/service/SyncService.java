package com.priridex.droid.ray.service;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.SimpleJobService;
import com.priridex.droid.account.utils.AccountUtils;

import com.app.core.helper.util.NetworkUtils;
import com.app.core.helper.util.ErrorReporter;
import com.app.core.sync.job.JobRunner;
import com.app.core.sync.job.SyncManager;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class SyncService extends SimpleJobService {
    @Inject public JobRunner jobRunner;
    @Inject public SyncManager syncManager;
    @Inject public AccountUtils accountUtils;

    @Override
    public boolean c(JobParameters job) {
        // Periodic jobs are not run once the user is logged out.
        if (job.getTag().equalsIgnoreCase("periodic") && !accountUtils.isLoggedIn()) {
            if (job.getTag().equalsIgnoreCase("periodic")) {
                ErrorReporter.logException(new Exception("User logged out in sync service " + job.getTag()));
                syncManager.onUserLoggedOut();
            }

            // A periodic job seen after logout returns false without reaching the base class,
            // after telling the sync manager about the logout.
            return false;
        }

        return super.c(job);
    }

    @Override
    public int onRunJob(JobParameters job) {
        // A job runs only when it has a tag and the device is connected; every other case calls
        // skipJob, and a missing tag is also reported.
        if (job.getTag() != null && NetworkUtils.isConnected(this)) {
            jobRunner.runJob(job.c());
        } else if (job.getTag() == null) {
            ErrorReporter.logException(new Exception("Empty job tag"));
            jobRunner.skipJob();
        } else {
            jobRunner.skipJob();
        }

        // Returns 0 on every path, whether the job ran or was skipped.
        return 0;
    }

    @Override
    public void onCreate() {
        // Injects before super.onCreate so the fields are set before the base service starts
        // handling jobs.
        AndroidInjection.inject(this);
        super.onCreate();
    }
}

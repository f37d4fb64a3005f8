// Stand-in for Firebase JobDispatcher's JobService (firebase-jobdispatcher, not served). Started as a
// plain service, it runs the job named by the intent's "tag" extra (its extras are the job's extras)
// and stops itself once every started job has finished.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashSet;
import java.util.Set;

public abstract class JobService extends Service {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL_NORETRY = 1;
    public static final int RESULT_FAIL_RETRY = 2;

    /** The extra that names the job's tag when the service is started directly. */
    public static final String EXTRA_TAG = "tag";

    private final Set<JobParameters> running = new HashSet<>();
    private int lastStartId;

    /** Starts the job; true when work goes on in the background and jobFinished will follow. */
    public abstract boolean onStartJob(JobParameters job);

    /** The job was stopped before it finished; true to run it again. */
    public abstract boolean onStopJob(JobParameters job);

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        synchronized (running) {
            running.remove(job);
            if (running.isEmpty()) {
                stopSelf(lastStartId);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        final Bundle extras = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        final String tag = extras.getString(EXTRA_TAG);
        final String service = getClass().getName();
        JobParameters job = new JobParameters() {
            @Override
            public String getService() {
                return service;
            }

            @Override
            public String getTag() {
                return tag;
            }

            @Override
            public Bundle getExtras() {
                return extras;
            }
        };
        synchronized (running) {
            running.add(job);
        }
        if (!onStartJob(job)) {
            jobFinished(job, false);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

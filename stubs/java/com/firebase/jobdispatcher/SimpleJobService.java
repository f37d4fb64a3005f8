// Stand-in for Firebase JobDispatcher's SimpleJobService (firebase-jobdispatcher, not served): runs
// onRunJob off the main thread, then finishes the job (asking a retry for RESULT_FAIL_RETRY).
package com.firebase.jobdispatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class SimpleJobService extends JobService {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<JobParameters, Future<?>> runningJobs = new HashMap<>();

    public abstract int onRunJob(JobParameters job);

    @Override
    public boolean onStartJob(final JobParameters job) {
        synchronized (runningJobs) {
            runningJobs.put(job, executor.submit(() -> {
                int result = onRunJob(job);
                synchronized (runningJobs) {
                    runningJobs.remove(job);
                }
                jobFinished(job, result == RESULT_FAIL_RETRY);
            }));
        }
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        synchronized (runningJobs) {
            Future<?> future = runningJobs.remove(job);
            if (future != null) {
                future.cancel(true);
            }
        }
        // Returns false even when it stopped a running job. The library's SimpleJobService returns
        // true in that case, which asks for the job to be rescheduled.
        return false;
    }

    @Override
    public void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }
}

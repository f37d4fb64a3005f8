package com.priridex.droid.testsupport;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Test host: Robolectric's JobScheduler drops the work that JobIntentService.enqueueWork hands the
 * platform; this one also keeps it, so that a test can run a service's queued work as the
 * platform would.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class QueuedWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    private static final List<Intent> WORK = new ArrayList<>();

    /** Kept under the job's service, where the platform delivers it whatever the intent names. */
    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        WORK.add(new Intent(work.getIntent()).setComponent(job.getService()));
        return super.enqueue(job, work);
    }

    /** The oldest work queued for the service, taken off the queue; null when there is none. */
    public static Intent take(Class<?> service) {
        for (Iterator<Intent> queued = WORK.iterator(); queued.hasNext(); ) {
            Intent work = queued.next();
            if (work.getComponent() != null && service.getName().equals(work.getComponent().getClassName())) {
                queued.remove();
                return work;
            }
        }
        return null;
    }

    @Resetter
    public static void reset() {
        WORK.clear();
    }
}

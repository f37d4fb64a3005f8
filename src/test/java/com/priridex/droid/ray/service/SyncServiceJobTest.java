package com.priridex.droid.ray.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.firebase.jobdispatcher.JobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The job dispatcher's sync service (SyncService, injected through the application) after sign-out:
 * its periodic job ends at once, without running the sync. (A periodic job of a signed-in account
 * runs the sync: ray.sync.PracticeSyncJobsTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceJobTest {

    @Test
    public void aPeriodicJobAfterSignOutRunsNoSync() {
        Context context = ApplicationProvider.getApplicationContext();
        SyncService service = Robolectric.buildService(SyncService.class, new Intent(context, SyncService.class)
                .putExtra(JobService.EXTRA_TAG, "periodic")).create().startCommand(0, 1).get();

        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}

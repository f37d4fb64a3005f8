/*
 * Checks the Intent that SyncScheduler.syncPatient starts for patient "501" with "profile" and
 * true: it goes straight to SyncForegroundService with the action patient_sync, and each extra,
 * flags included, is read back as a string.
 */
package com.priridex.droid.ray.sync;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.consultation.data.SyncScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What a patient sync request hands the sync service: its action and the special command, as strings. */
@RunWith(RobolectricTestRunner.class)
public class SyncCommandTest {

    @Test
    public void patientSyncGoesStraightToTheServiceWithItsCommand() {
        Application app = ApplicationProvider.getApplicationContext();
        new SyncScheduler(app).syncPatient("profile", "501", true);
        // Idling the main looper runs anything the scheduler posted before the shadow application
        // is asked for the started service.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.priridex.droid.ray.service.SyncForegroundService", started.getComponent().getClassName());
        assertEquals("patient_sync", started.getAction());
        // The caller's "profile" is joined to PATIENT_SYNC with a colon.
        assertEquals("profile:PATIENT_SYNC", started.getStringExtra("bundle_is_special_sync_command"));
        // These extras are read with getStringExtra, so a flag stored as a boolean would read back
        // as null and fail.
        assertEquals("true", started.getStringExtra("bundle_is_special_sync"));
        assertEquals("501", started.getStringExtra("bundle_patient_id"));
        assertEquals("true", started.getStringExtra("bundle_invoice_sync_required"));
    }
}

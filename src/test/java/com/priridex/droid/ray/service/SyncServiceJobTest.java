package com.priridex.droid.ray.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import app.data.provider.AppDataProvider;
import app.data.tables.DoctorTable;

import com.firebase.jobdispatcher.JobService;
import com.priridex.droid.account.utils.AccountUtils;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import replacement.server.ReplacementServer;

/**
 * The job dispatcher's sync service (SyncService, injected through the application): a job runs
 * the sync engine with the job's extras; a periodic job after sign-out runs nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceJobTest {

    private Context context;

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("account_preferences", 0).edit().putBoolean("is_logged_in", true).commit();
        AccountUtils.newInstance(context).setServiceEnabledRay(true);
        context.getContentResolver().delete(AppDataProvider.PRACTICES_URI, null, null);
        context.getContentResolver().delete(AppDataProvider.APPOINTMENTS_URI, null, null);
        context.getContentResolver().delete(AppDataProvider.PATIENTS_URI, null, null);
        ContentValues practice = new ContentValues();
        practice.put("practice_id", 8102);
        practice.put("user_role_id", 9);
        practice.put("role_name", "Doctor");
        practice.put("name", "Hillside Clinic");
        practice.put("auth_token", "practice-token");
        practice.put("has_ray_subscription", 1);
        practice.put("practice_subscription_status", "INFINITE");
        context.getContentResolver().insert(AppDataProvider.PRACTICES_URI, practice);
        context.getContentResolver().delete(DoctorTable.CONTENT_URI, "priridex_id = ?", new String[]{"72"});
        ContentValues doctor = new ContentValues();
        doctor.put("priridex_id", 72);
        doctor.put("practice_id", 8102);
        doctor.put("name", "Dr Lena Park");
        doctor.put("soft_deleted", 0);
        context.getContentResolver().insert(DoctorTable.CONTENT_URI, doctor);
        ContentValues patient = new ContentValues();
        patient.put("name", "Ravi Menon");
        patient.put("practice_id", 8102);
        patient.put("priridex_id", 62);
        patient.put("soft_deleted", 0);
        patient.put("synced", 1);
        Uri patientUri = context.getContentResolver().insert(AppDataProvider.PATIENTS_URI, patient);
        ContentValues appointment = new ContentValues();
        appointment.put("practice_id", 8102);
        appointment.put("patient_id", ContentUris.parseId(patientUri));
        appointment.put("patient_priridex_id", 62);
        appointment.put("doctor_id", 72);
        appointment.put("scheduled_at", "2026-12-23 10:00:00");
        appointment.put("scheduled_till", "2026-12-23 10:15:00");
        appointment.put("status", "Scheduled");
        appointment.put("soft_deleted", 0);
        appointment.put("synced", 0);
        context.getContentResolver().insert(AppDataProvider.APPOINTMENTS_URI, appointment);
    }

    private void runJob(String tag, String command) {
        Intent intent = new Intent(context, SyncService.class)
                .putExtra(JobService.EXTRA_TAG, tag);
        if (command != null) {
            intent.putExtra("bundle_is_special_sync", "true")
                    .putExtra("bundle_is_special_sync_command", command);
        }
        Robolectric.buildService(SyncService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void aJobPostsTheSavedAppointment() throws Exception {
        runJob("post_appointments", "8102:POST_APPOINTMENTS");

        long until = System.currentTimeMillis() + 20_000;
        while (ReplacementServer.all("appointments").isEmpty() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        List<Map<String, Object>> posted = ReplacementServer.all("appointments");
        assertEquals(1, posted.size());
        assertEquals("2026-12-23 10:00:00", posted.get(0).get("scheduled_at"));
    }

    @Test
    public void aPeriodicJobAfterSignOutRunsNoSync() throws Exception {
        context.getSharedPreferences("account_preferences", 0).edit().putBoolean("is_logged_in", false).commit();
        runJob("periodic", null);

        Thread.sleep(1_000);
        ShadowLooper.idleMainLooper();
        assertTrue(ReplacementServer.all("appointments").isEmpty());
    }
}

package com.priridex.droid.ray.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import app.consultation.data.SyncScheduler;
import app.data.provider.AppDataProvider;
import app.data.tables.DoctorTable;

import com.priridex.droid.account.utils.AccountUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import replacement.server.ReplacementServer;

/**
 * A saved appointment's sync request (SyncScheduler.postAppointments, as the appointment form asks
 * it) runs WorkManager's SyncWorker, injected through the application, which posts the unsynced
 * appointment to the server and stores the server's id.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentPostSyncTest {

    private Context context;
    private long appointmentLocalId;

    @Before
    public void setUp() throws Exception {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        context = ApplicationProvider.getApplicationContext();
        // WorkManager as initialized for this test's application (an earlier test's instance would
        // run the worker against that test's application), with the default process named as on a
        // device.
        for (String instance : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(instance);
            field.setAccessible(true);
            field.set(null, null);
        }
        WorkManager.initialize(context, new Configuration.Builder()
                .setDefaultProcessName(context.getPackageName()).build());
        // WorkManager runs the network-bound sync only on a validated network.
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        context.getSharedPreferences("account_preferences", 0).edit().putBoolean("is_logged_in", true).commit();
        AccountUtils.newInstance(context).setServiceEnabledRay(true);
        context.getContentResolver().delete(AppDataProvider.PRACTICES_URI, null, null);
        context.getContentResolver().delete(AppDataProvider.APPOINTMENTS_URI, null, null);
        context.getContentResolver().delete(AppDataProvider.PATIENTS_URI, null, null);

        ContentValues practice = new ContentValues();
        practice.put("practice_id", 8101);
        practice.put("user_role_id", 9);
        practice.put("role_name", "Doctor");
        practice.put("name", "Lakeview Dental");
        practice.put("auth_token", "practice-token");
        practice.put("has_ray_subscription", 1);
        // Only a practice with a valid subscription posts its records.
        practice.put("practice_subscription_status", "INFINITE");
        context.getContentResolver().insert(AppDataProvider.PRACTICES_URI, practice);
        context.getContentResolver().delete(DoctorTable.CONTENT_URI, "priridex_id = ?", new String[]{"71"});
        ContentValues doctor = new ContentValues();
        doctor.put("priridex_id", 71);
        doctor.put("practice_id", 8101);
        doctor.put("name", "Dr Omar Haddad");
        doctor.put("soft_deleted", 0);
        context.getContentResolver().insert(DoctorTable.CONTENT_URI, doctor);
        ContentValues patient = new ContentValues();
        patient.put("name", "Nina Shah");
        patient.put("practice_id", 8101);
        patient.put("priridex_id", 61);
        patient.put("soft_deleted", 0);
        patient.put("synced", 1);
        Uri patientUri = context.getContentResolver().insert(AppDataProvider.PATIENTS_URI, patient);
        ContentValues appointment = new ContentValues();
        appointment.put("practice_id", 8101);
        appointment.put("patient_id", ContentUris.parseId(patientUri));
        appointment.put("patient_priridex_id", 61);
        appointment.put("doctor_id", 71);
        appointment.put("scheduled_at", "2026-12-22 09:00:00");
        appointment.put("scheduled_till", "2026-12-22 09:20:00");
        appointment.put("status", "Scheduled");
        appointment.put("soft_deleted", 0);
        appointment.put("synced", 0);
        appointmentLocalId = ContentUris.parseId(
                context.getContentResolver().insert(AppDataProvider.APPOINTMENTS_URI, appointment));
    }

    @Test
    public void theWorkerPostsTheSavedAppointment() throws Exception {
        new SyncScheduler(context).postAppointments("8101");

        long until = System.currentTimeMillis() + 20_000;
        while (ReplacementServer.all("appointments").isEmpty() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        List<Map<String, Object>> posted = ReplacementServer.all("appointments");
        assertEquals(1, posted.size());
        assertEquals("2026-12-22 09:00:00", posted.get(0).get("scheduled_at"));
        assertEquals(8101L, ((Number) posted.get(0).get("practice_id")).longValue());

        Cursor cursor = null;
        while (System.currentTimeMillis() < until) {
            cursor = context.getContentResolver().query(AppDataProvider.APPOINTMENTS_URI,
                    new String[]{"priridex_id", "synced"}, "_id = ?",
                    new String[]{String.valueOf(appointmentLocalId)}, null);
            assertTrue(cursor.moveToFirst());
            if (cursor.getInt(1) == 1) {
                break;
            }
            cursor.close();
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(((Number) posted.get(0).get("id")).intValue(), cursor.getInt(0));
        assertEquals(1, cursor.getInt(1));
        cursor.close();
    }
}

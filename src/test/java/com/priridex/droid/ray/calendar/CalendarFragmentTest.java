package com.priridex.droid.ray.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.home.RayHomeActivity;

import app.data.provider.AppDataProvider;
import app.data.tables.DoctorTable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/** The Ray calendar lists today's appointments of the practice: the patient and the time. */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Test
    public void listsTodaysAppointment() {
        ReplacementServer.reset();
        Context context = ApplicationProvider.getApplicationContext();
        shadowOf(context.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);
        // The home shows the current practice; practices other tests left in the database are removed.
        context.getContentResolver().delete(AppDataProvider.PRACTICES_URI, null, null);
        ContentValues practice = new ContentValues();
        practice.put("practice_id", 7302);
        practice.put("user_role_id", 9);
        practice.put("role_name", "Doctor");
        practice.put("name", "Riverside Clinic");
        practice.put("practice_subscription_status", "ACTIVE");
        practice.put("practice_subscription_plan", "Ray-Professional");
        practice.put("practice_subscription_enddate", "2030-01-31");
        practice.put("role_ray_subscription_active", 1);
        context.getContentResolver().insert(AppDataProvider.PRACTICES_URI, practice);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("current_practice_id", "7302").putString("current_patient_label", "Patient").commit();
        ContentValues doctor = new ContentValues();
        doctor.put("priridex_id", 7072);
        doctor.put("practice_id", 7302);
        doctor.put("name", "Dr Maya Ellis");
        doctor.put("color_in_calendar", "blue,#1E5AA8");
        context.getContentResolver().insert(DoctorTable.CONTENT_URI, doctor);
        ContentValues patient = new ContentValues();
        patient.put("name", "Ravi Kumar");
        patient.put("practice_id", 7302);
        patient.put("soft_deleted", 0);
        Uri patientUri = context.getContentResolver().insert(AppDataProvider.PATIENTS_URI, patient);
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 11);
        at.set(Calendar.MINUTE, 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        ContentValues appointment = new ContentValues();
        appointment.put("practice_id", 7302);
        appointment.put("doctor_id", 7072);
        appointment.put("patient_id", Integer.parseInt(patientUri.getLastPathSegment()));
        appointment.put("scheduled_at", format.format(at.getTime()));
        at.add(Calendar.MINUTE, 15);
        appointment.put("scheduled_till", format.format(at.getTime()));
        appointment.put("status", "Scheduled");
        appointment.put("soft_deleted", 0);
        context.getContentResolver().insert(AppDataProvider.APPOINTMENTS_URI, appointment);

        Intent intent = new Intent(context, RayHomeActivity.class)
                .setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS");
        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class, intent).setup().get();
        awaitTrue(() -> home.currentFragment instanceof CalendarFragment);
        CalendarFragment calendar = (CalendarFragment) home.currentFragment;
        RecyclerView list = calendar.recyclerView;
        awaitTrue(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View row = list.getChildAt(0);
        assertEquals("Ravi Kumar", ((TextView) row.findViewById(R.id.text_view_patient_name)).getText().toString());
        assertEquals("11:00 am", ((TextView) row.findViewById(R.id.text_view_scheduled_at)).getText().toString());
    }

    private static void awaitTrue(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("the screen did not settle", condition.getAsBoolean());
    }
}

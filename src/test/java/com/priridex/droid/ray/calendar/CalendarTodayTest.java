package com.priridex.droid.ray.calendar;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.testsupport.SeededPractice;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.consultation.data.SyncScheduler;
import app.data.provider.AppDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/** The practice's appointment of the day, which the calendar's sync brings from the server, is listed in the calendar. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTodayTest {

    @Test
    public void theSyncedAppointmentOfTheDayIsListed() {
        Context context = ApplicationProvider.getApplicationContext();
        SeededPractice.signInAndPay(context);
        context.getContentResolver().delete(AppDataProvider.APPOINTMENTS_URI, null, null);
        ReplacementServer.put("doctors", "1", new LinkedHashMap<>(Map.of("id", 1, "practice_id", 1,
                "name", "Maya Ellis", "color_in_calendar", "blue,#1E5AA8", "soft_deleted", false)));
        ReplacementServer.put("patients", "61", new LinkedHashMap<>(Map.of("id", 61, "practice_id", 1,
                "name", "Ravi Kumar", "soft_deleted", false, "modified_at", ReplacementServer.now())));
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 23);
        at.set(Calendar.MINUTE, 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Map<String, Object> appointment = new LinkedHashMap<>();
        appointment.put("id", 91);
        appointment.put("practice_id", 1);
        appointment.put("doctor_id", 1);
        appointment.put("patient_id", 0);
        appointment.put("patient_priridex_id", 61);
        appointment.put("scheduled_at", format.format(at.getTime()));
        at.add(Calendar.MINUTE, 15);
        appointment.put("scheduled_till", format.format(at.getTime()));
        appointment.put("status", "Scheduled");
        appointment.put("soft_deleted", false);
        appointment.put("modified_at", ReplacementServer.now());
        ReplacementServer.put("appointments", "91", appointment);

        new SyncScheduler(context).requestCalendarSync(SeededPractice.PRACTICE_ID);
        SeededSignIn.waitFor(() -> {
            try (Cursor stored = context.getContentResolver().query(AppDataProvider.APPOINTMENTS_URI, null,
                    "priridex_id = ?", new String[]{"91"}, null)) {
                return stored.getCount() == 1;
            }
        });
        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class,
                new Intent(context, RayHomeActivity.class).setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS")).setup().get();
        SeededSignIn.waitFor(() -> home.currentFragment instanceof CalendarFragment);
        RecyclerView list = ((CalendarFragment) home.currentFragment).recyclerView;
        SeededSignIn.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewById(R.id.text_view_patient_name) != null;
        });
        assertEquals("Ravi Kumar", ((TextView) list.findViewById(R.id.text_view_patient_name)).getText().toString());
    }
}

package com.priridex.droid.ray.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;

import app.data.tables.DoctorTable;
import app.data.tables.EventTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A blocked slot's details: its title, time and doctor, and Edit opens the event editor on it. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailActivityTest {

    @Test
    public void showsTheEventAndEditsIt() {
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("current_practice_id", "5").commit();
        ContentValues doctor = new ContentValues();
        doctor.put("priridex_id", 71);
        doctor.put("practice_id", 5);
        doctor.put("name", "Dr Maya Ellis");
        context.getContentResolver().insert(DoctorTable.CONTENT_URI, doctor);
        ContentValues event = new ContentValues();
        event.put("priridex_id", 901);
        event.put("practice_profile_id", 5);
        event.put("practice_doctor_profile_id", 71);
        event.put("title", "Conference");
        event.put("scheduled_at", "2026-12-22 09:00:00");
        event.put("scheduled_till", "2026-12-22 13:00:00");
        event.put("available", 0);
        event.put("slot_type", "in_clinic");
        context.getContentResolver().insert(EventTable.contentUri, event);

        Intent intent = new Intent(context, EventDetailActivity.class)
                .putExtra("bundle_event_priridex_id", 901L)
                .putExtra("bundle_extra_event_type", "block_calendar");
        EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Conference", ((TextView) activity.findViewById(R.id.text_view_event_title)).getText().toString());
        assertEquals("2026-12-22 09:00:00 to 2026-12-22 13:00:00",
                ((TextView) activity.findViewById(R.id.text_view_event_time)).getText().toString());
        assertEquals("Dr Maya Ellis", ((TextView) activity.findViewById(R.id.text_view_event_doctor)).getText().toString());

        activity.findViewById(R.id.toolbar_button).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalendarEventActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("event_mode", 0));
        assertEquals(901L, edit.getLongExtra("bundle_event_priridex_id", 0));
    }
}
